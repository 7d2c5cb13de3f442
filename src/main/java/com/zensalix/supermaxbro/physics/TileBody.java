package com.zensalix.supermaxbro.physics;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * A tile's Box2D body; positions are the body's centre in world units. A body flagged
 * pendingDestroy is destroyed after the world's step; replaced marks a box that became empty.
 */
public class TileBody {
	public final Body body;
	public boolean pendingDestroy;
	public boolean replaced;

	public TileBody(Body body) {
		this.body = body;
	}

	public float getX() {
		return body.getPosition().x;
	}

	public float getY() {
		return body.getPosition().y;
	}
}
