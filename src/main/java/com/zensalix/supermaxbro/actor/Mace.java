/*
 * Draws a rotating mace whose spin comes from a MaceBody centred on the tile. act copies the
 * rotor's angle into the actor's rotation, and draw renders the mace texture rotated by that
 * amount about an origin near one end.
 */
package com.zensalix.supermaxbro.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.game.TileInfo;
import com.zensalix.supermaxbro.physics.MaceBody;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;

public class Mace extends StaticBrick{
	private MaceBody maceBody;
	private float maceLength = 100;
	private float maceWidth = 35;
	
	public Mace(TileInfo tileInfo) {
		super(tileInfo);
		maceBody = WorldUtils.createMace(tileInfo.bounds.x + tileInfo.bounds.width * 0.5f, tileInfo.bounds.y + tileInfo.bounds.height * 0.5f, maceLength, maceWidth);
		maceBody.maceActor = this;
		// Clockwise wins if both keys are present. With neither key, the MaceBody's own default
		// spin direction is kept.
		if (tileInfo.properties.containsKey("Clockwise")) {
			maceBody.setClockwise(true);
		} else if (tileInfo.properties.containsKey("AntiClockwise")){
			maceBody.setClockwise(false);
		}
		
		screenRectangle.x = tileInfo.bounds.x + 8;
		screenRectangle.y = tileInfo.bounds.y;
		screenRectangle.width = maceLength;
		screenRectangle.height = maceWidth;
		
		// With a 100x35 rectangle the pivot is at (8, 17.5): 8% along the length and mid-width, so
		// the mace turns about a point near one end.
		setOrigin(screenRectangle.width * 0.08f, screenRectangle.height * 0.5f);
	}
	
	@Override
	public void act(float delta) {
		if (active) {
			// radians to degrees
			setRotation(maceBody.rotor.getAngle() * 57.295776f);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (active) {
			// The z index is reset to the player's on every draw.
			setZIndex(GameManager.getInstance().player.getZIndex());
			batch.draw(NewAssetsManager.getInstance().getTextureRegion(TexturePath.mace), screenRectangle.x, screenRectangle.y, getOriginX(), getOriginY(), screenRectangle.width, screenRectangle.height, getScaleX(), getScaleY(), getRotation());
		}
	}
}
