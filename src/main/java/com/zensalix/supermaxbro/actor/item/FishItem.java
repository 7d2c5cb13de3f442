package com.zensalix.supermaxbro.actor.item;

import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.resource.TexturePath;

/**
 * A fish that makes a small player big.
 */
public class FishItem extends BoxItem {
	public FishItem(float x, float y, float width, float height) {
		super(TexturePath.fish, x, y, width, height);
	}

	@Override
	protected void effect() {
		GameManager.getInstance().player.grow();
	}
}
