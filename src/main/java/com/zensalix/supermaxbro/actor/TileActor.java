package com.zensalix.supermaxbro.actor;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.zensalix.supermaxbro.game.TileInfo;

/**
 * An actor built from a map object. It is its body's user data, so WorldUtils tells it of the
 * body's contacts.
 */
public abstract class TileActor extends GameActor {
	public TileActor(TileInfo tileInfo) {
		super(tileInfo);
		if (tileInfo.body != null) {
			tileInfo.body.body.setUserData(this);
		}
	}

	public void reset() {
	}

	public void beginContact(Contact contact, Fixture self, Fixture other) {
	}

	public void preSolve(Contact contact, Fixture self, Fixture other) {
	}
}
