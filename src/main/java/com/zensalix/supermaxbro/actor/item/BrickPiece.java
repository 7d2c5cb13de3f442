package com.zensalix.supermaxbro.actor.item;

import com.badlogic.gdx.math.Vector2;
import com.zensalix.supermaxbro.actor.GameActor;
import com.zensalix.supermaxbro.actor.WorldUtils;
import com.zensalix.supermaxbro.resource.NewAssetsManager;

/**
 * A falling shard of a shattered brick, drawn with the atlas region named region. It removes
 * itself once below the screen.
 */
public class BrickPiece extends GameActor {
	private final Vector2 velocity = new Vector2();

	public BrickPiece(String region, float x, float y, float width, float height) {
		image = NewAssetsManager.getInstance().getTextureRegion(region);
		setBounds(x, y, width, height);
	}

	/**
	 * Sets off at vx, vy world units a second.
	 */
	public void launch(float vx, float vy) {
		velocity.set(vx, vy).scl(WorldUtils.PPM);
	}

	@Override
	public void act(float delta) {
		velocity.y += WorldUtils.GRAVITY * WorldUtils.PPM * delta;
		moveBy(velocity.x * delta, velocity.y * delta);
		if (getY() < -getHeight()) {
			remove();
		}
	}
}
