package com.zensalix.supermaxbro.actor.item;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zensalix.supermaxbro.actor.ItemActor;
import com.zensalix.supermaxbro.resource.NewAssetsManager;

/**
 * An item that comes out of a box: drawn with its region at x, y, it rises out of the box and
 * stays above it until the player takes it. Taking it applies the item's effect.
 */
public abstract class BoxItem extends ItemActor {
	public BoxItem(String region, float x, float y, float width, float height) {
		image = NewAssetsManager.getInstance().getTextureRegion(region);
		setBounds(x, y, width, height);
		bodyInitPos = new Vector2(x, y);
	}

	@Override
	public void reset() {
		clearActions();
		setPosition(bodyInitPos.x, bodyInitPos.y);
		contact = false;
		removed = false;
	}

	@Override
	public void pop() {
		setY(getY() - getHeight());
		addAction(Actions.moveBy(0, getHeight(), 0.3f));
	}

	@Override
	public void eaten() {
		effect();
		contact = true;
		removed = true;
	}

	protected abstract void effect();
}
