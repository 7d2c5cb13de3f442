/*
 * Draws a moving platform whose motion comes from a LiftBody built from the tile's bounds. The
 * constructor reads the optional tile properties Speed, Dir, Range and Texture, sets up the body
 * and starts it moving. Each frame while active, act copies the body's centre-based position into
 * screenRectangle, and draw renders the chosen texture there.
 */
package com.zensalix.supermaxbro.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zensalix.supermaxbro.game.TileInfo;
import com.zensalix.supermaxbro.physics.LiftBody;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;

public class Lift extends GameActor{
	private LiftBody liftBody;
	private TextureRegion region;
	/**
	 * Screen-space y offset, added after the body position is converted to screen.
	 */
	private float textureBias;
	public Lift(TileInfo tileInfo) {
		super(tileInfo);
		// Body built from the tile bounds. screenRectangle x and y are the body's centre minus
		// half its width and height, converted to screen.
		liftBody = WorldUtils.createLift(tileInfo.bounds.x, tileInfo.bounds.y, tileInfo.bounds.width, tileInfo.bounds.height);
		liftBody.liftActor = this;
		screenRectangle.x = transformToScreen(liftBody.getX() - liftBody.getWidth() * 0.5f);
		screenRectangle.y = transformToScreen(liftBody.getY() - liftBody.getHeight() * 0.5f);
		// Float.parseFloat throws on a non-numeric Speed string.
		if (tileInfo.properties.containsKey("Speed")) {
			liftBody.speed = Float.parseFloat(tileInfo.getProperty("Speed"));
		}
		
		// A missing Dir defaults to "", which matches no branch and leaves liftBody.direction
		// unchanged.
		String dir = tileInfo.properties.get("Dir", "", String.class);
		if (dir.equals("UP")) {
			liftBody.direction = LiftBody.Direction.UP;
		} else if (dir.equals("DOWN")) {
			liftBody.direction = LiftBody.Direction.DOWN;
		} else if (dir.equals("U_D")) {
			liftBody.direction = LiftBody.Direction.UP_DOWN;
		} else if (dir.equals("D_U")) {
			liftBody.direction = LiftBody.Direction.DOWN_UP;
		} else if (dir.equals("L_R")) {
			liftBody.direction = LiftBody.Direction.LEFT_RIGHT;
		} else if (dir.equals("R_L")) {
			liftBody.direction = LiftBody.Direction.RIGHT_LEFT;
		}
		
		// Range must be read after Dir because setRange takes the direction chosen above. A
		// missing Range means 0, and a present one must be a numeric String or the cast or parse
		// throws.
		Object range = tileInfo.properties.get("Range");
		if (range == null) {
			liftBody.setRange(liftBody.direction, 0);
		} else {
			liftBody.setRange(liftBody.direction, Float.parseFloat((String) range));
		}
		
		// Moving starts only after speed, direction and range are all set.
		liftBody.startMoving(liftBody.direction);
		
		// The default lift texture is used when Texture is absent or null. A custom texture adds
		// textureBias 4 to screenRectangle.y in act.
		if (!tileInfo.properties.containsKey("Texture")) {
			region = NewAssetsManager.getInstance().getTextureRegion(TexturePath.lift);
			textureBias = 0.0f;
		} else {
			if (tileInfo.properties.get("Texture") == null) {
				region = NewAssetsManager.getInstance().getTextureRegion(TexturePath.lift);
				textureBias = 0.0f;
			} else {
				region = NewAssetsManager.getInstance().getTextureRegion(tileInfo.getProperty("Texture"));
				textureBias = 4.0f;
			}
		}

	}

	public void reset() {

	}
	
	@Override
	public void act(float delta) {
		// While inactive, neither the drawn position nor the base act is updated.
		if (active) {
			screenRectangle.x = transformToScreen(liftBody.getX() - liftBody.getWidth() * 0.5f);
			screenRectangle.y = transformToScreen(liftBody.getY() - liftBody.getHeight() * 0.5f) + textureBias;
			super.act(delta);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (active) {
			super.draw(batch, parentAlpha);
			batch.draw(region, screenRectangle.x, screenRectangle.y, screenRectangle.width, screenRectangle.height);
		}
	}
}
