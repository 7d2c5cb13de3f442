package com.zensalix.supermaxbro.actor.item;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.resource.TexturePath;

/**
 * A vine that grows up out of its box from x, y (the box's left edge) and throws the player
 * that touches it high up.
 */
public class VineItem extends BoxItem {
	public VineItem(float x, float y) {
		super(TexturePath.vine, x + 12, y, 24, 48);
	}

	@Override
	public void pop() {
		addAction(Actions.moveBy(0, getHeight(), 0.5f));
	}

	@Override
	protected void effect() {
		Body body = GameManager.getInstance().player.body;
		body.setLinearVelocity(body.getLinearVelocity().x, 14);
	}
}
