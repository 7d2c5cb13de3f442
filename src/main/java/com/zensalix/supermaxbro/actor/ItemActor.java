/*
 * Base for item actors. Setting removed makes act destroy and detach the actor on its next frame.
 * Setting contact stops drawing while the actor keeps acting. Subclasses supply reset, pop and
 * eaten.
 */
package com.zensalix.supermaxbro.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.zensalix.supermaxbro.game.TileInfo;

public abstract class ItemActor extends GameActor{
	public Vector2 bodyInitPos;
	public boolean contact;
	public boolean removed;

	public ItemActor() {
		contact = false;
		removed = false;
	}
	
	public ItemActor(TileInfo tileInfo) {
		super(tileInfo);
		contact = false;
		removed = false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (removed) {
			destroy();
			remove();
		}
	}

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		if(!contact)
			super.draw(spriteBatch, parentAlpha);
	}

	public abstract void reset();
	public abstract void pop();
	public abstract void eaten();
}
