/*
 * Draws one swappable region with the actor's colour, origin, scale and rotation; setRegion
 * changes the image without touching the bounds.
 */
package com.zensalix.supermaxbro.actor.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one region over its bounds, with its colour, scale and rotation.
 */
public class ImageActor extends Actor {
	private TextureRegion region;

	public ImageActor(TextureRegion region, String name, float x, float y, float width, float height) {
		this.region = region;
		setName(name);
		setBounds(x, y, width, height);
	}

	public ImageActor(TextureRegion region, String name, Rectangle bounds) {
		this(region, name, bounds.x, bounds.y, bounds.width, bounds.height);
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// Multiplying by parentAlpha makes a fading parent group fade this image too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Scale and rotation turn about the actor's origin.
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		// Resets the batch to white so later draws on the same batch are not tinted by this
		// actor's colour.
		batch.setColor(Color.WHITE);
	}
}
