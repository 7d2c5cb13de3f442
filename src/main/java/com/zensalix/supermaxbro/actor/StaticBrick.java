package com.zensalix.supermaxbro.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.zensalix.supermaxbro.game.TileInfo;

/**
 * A solid tile: its region repeated at its own size over the bounds.
 */
public class StaticBrick extends TileActor {
	public StaticBrick(TileInfo tileInfo) {
		super(tileInfo);
		image = tileInfo.region;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float w = image.getRegionWidth();
		float h = image.getRegionHeight();
		for (float x = 0; x < screenRectangle.width; x += w) {
			for (float y = 0; y < screenRectangle.height; y += h) {
				batch.draw(image, screenRectangle.x + x, screenRectangle.y + y, w, h);
			}
		}
	}
}
