package com.zensalix.supermaxbro.actor.item;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zensalix.supermaxbro.resource.TexturePath;

/**
 * A coin that flies up out of its box and vanishes; ItemBrick has already counted it.
 */
public class CoinItem extends BoxItem {
	public CoinItem(float x, float y, float width, float height) {
		super(TexturePath.coin, x, y, width, height);
	}

	@Override
	public void pop() {
		addAction(Actions.sequence(Actions.moveBy(0, 2 * getHeight(), 0.4f), Actions.run(() -> removed = true)));
	}

	@Override
	protected void effect() {
	}
}
