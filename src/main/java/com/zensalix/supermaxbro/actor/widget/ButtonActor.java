/*
 * An image with a tag; the same tag also becomes its actor name, and a listener is attached only
 * when one is given.
 */
package com.zensalix.supermaxbro.actor.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * An image that a stage hit-tests; tag tells the stage which button it is.
 */
public class ButtonActor extends ImageActor {
	public String tag;

	public ButtonActor(TextureRegion region, String tag, Rectangle bounds) {
		// This form attaches no listener, so the button reacts only through a stage's own hit
		// test.
		this(region, tag, bounds.x, bounds.y, bounds.width, bounds.height, null);
	}

	public ButtonActor(TextureRegion region, String tag, float x, float y, float width, float height, EventListener listener) {
		super(region, tag, x, y, width, height);
		this.tag = tag;
		if (listener != null) {
			addListener(listener);
		}
	}

	public Rectangle getBounds() {
		// A new Rectangle on each call, so the caller may change it without moving the button.
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}
}
