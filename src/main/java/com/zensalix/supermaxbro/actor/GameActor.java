package com.zensalix.supermaxbro.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zensalix.supermaxbro.game.TileInfo;

/**
 * An actor of the level; screenRectangle is where it is drawn, in screen units. An actor with an
 * image draws it over its actor bounds.
 */
public class GameActor extends Actor {
	public Rectangle screenRectangle = new Rectangle();
	public boolean active = true;
	protected TextureRegion image;

	public GameActor() {
	}

	public GameActor(TileInfo tileInfo) {
		screenRectangle.set(tileInfo.bounds);
	}

	/**
	 * World units to screen units.
	 */
	public float transformToScreen(float world) {
		return world * WorldUtils.PPM;
	}

	public void destroy() {
		active = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (image != null) {
			batch.draw(image, getX(), getY(), getWidth(), getHeight());
		}
	}
}
