/*
 * A box item that adds five to the current level's coin count when the player takes it.
 */
package com.zensalix.supermaxbro.actor.item;

import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.resource.TexturePath;

/**
 * An axe worth 5 coins.
 */
public class AxeItem extends BoxItem {
	public AxeItem(float x, float y, float width, float height) {
		super(TexturePath.axe, x, y, width, height);
	}

	@Override
	protected void effect() {
		// GameManager's startLevel and restart set this count back to zero.
		GameManager.getInstance().coins += 5;
	}
}
