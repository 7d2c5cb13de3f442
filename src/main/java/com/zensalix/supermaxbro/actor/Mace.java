package com.zensalix.supermaxbro.actor;

import com.badlogic.gdx.graphics.g2d.b_2;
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
		// The body is centred on the tile, while the sprite sits at the tile corner shifted 8
		// along c.
		maceBody = WorldUtils.createMace(tileInfo.bounds.c + tileInfo.bounds.e * 0.5f, tileInfo.bounds.d + tileInfo.bounds.f * 0.5f, maceLength, maceWidth);
		maceBody.maceActor = this;
		if (tileInfo.properties.a("Clockwise")) {
			maceBody.setClockwise(true);
		} else if (tileInfo.properties.a("AntiClockwise")){
			maceBody.setClockwise(false);
		}
		
		screenRectangle.c = tileInfo.bounds.c + 8;
		screenRectangle.d = tileInfo.bounds.d;
		screenRectangle.e = maceLength;
		screenRectangle.f = maceWidth;
		
		// Pivot at 8% of the length and mid-width: 0.08 × 100 = 8 along, 35 × 0.5 = 17.5 across.
		setOrigin(screenRectangle.e * 0.08f, screenRectangle.f * 0.5f);
	}
	
	@Override
	public void act(float delta) {
		if (active) {
			// radians to degrees
			setRotation(maceBody.rotor.getAngle() * 57.295776f);
		}
	}

	@Override
	public void draw(b_2 batch, float parentAlpha) {
		if (active) {
			// Z index follows the player's each frame.
			setZIndex(GameManager.getInstance().player.getZIndex());
			batch.a(NewAssetsManager.getInstance().getTextureRegion(TexturePath.mace), screenRectangle.c, screenRectangle.d, getOriginX(), getOriginY(), screenRectangle.e, screenRectangle.f, getScaleX(), getScaleY(), getRotation());
		}
	}
}
