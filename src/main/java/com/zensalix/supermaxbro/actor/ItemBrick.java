/*
 * Draws a brick tile and decides what happens when the player hits it. The constructor calls
 * initItem once, which reads the tile's PropertyID to set breakable and the spawn counters and to
 * work out where spawned items appear. setHit either shatters a breakable brick for a player who
 * is not small, spawns an item through showItem, or plays a bump sound once the box is empty. Each
 * spawn lowers its counter, and at zero becomeEmptyBox switches drawing to the empty-box texture.
 * act keeps the drawn y tied to the physics body and advances the shine animation.
 */
package com.zensalix.supermaxbro.actor;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.game.TileInfo;
import com.zensalix.supermaxbro.actor.item.AxeItem;
import com.zensalix.supermaxbro.actor.item.BrickPiece;
import com.zensalix.supermaxbro.actor.item.CoinItem;
import com.zensalix.supermaxbro.actor.item.FishItem;
import com.zensalix.supermaxbro.actor.item.HolyWaterItem;
import com.zensalix.supermaxbro.actor.item.VineItem;
import com.zensalix.supermaxbro.physics.TileBody;
import com.zensalix.supermaxbro.resource.AnimationPath;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;
import com.zensalix.supermaxbro.support.SoundManager;

public class ItemBrick extends TileActor{
	float elapsed;
	/**
	 * Time fed to the brickShine animation's getKeyFrame in draw.
	 */
	float animTime;
	TileInfo tile;
	boolean empty;
	Vector2 itemSize;
	Vector2 itemPos;
	/**
	 * Spawns left per item kind. initItem sets at most one of them to 1, so a single hit reaches
	 * zero and empties the box.
	 */
	int coinCount;
	int powerupCount;
	int holyWaterCount;
	
	TileBody body;
	boolean breakable;
	boolean initialized;
	public ItemBrick(TileInfo tileInfo) {
		super(tileInfo);
		tile = tileInfo;
		
		screenRectangle.x = tileInfo.bounds.x;
		screenRectangle.y = tileInfo.bounds.y;
		animTime = 0;
		body = tileInfo.body;
		// initItem derives itemPos from screenRectangle, so x and y must be set before this call.
		initItem();
		initialized = false;
	}
	
	@Override
	public void reset() {
		
	}
	
	@Override
	public void act(float delta) {
		elapsed += delta;
		animTime += delta;
		
		// Only y follows the body each frame, 0.3 below its y; x stays at the tile's bounds.x.
		screenRectangle.y = transformToScreen(body.getY() - 0.3f);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Only bodies whose x lies inside the window checked by isInCamera are drawn.
		if(isInCamera()) {
			if (isOutLeftEdge()) {
				remove();
			}
			super.draw(batch, parentAlpha);
			// Plain Brick tiles draw their own tile region. Other tiles draw the empty-box texture
			// once emptied, the plain brick texture for a Vine tile, and the shine animation
			// otherwise.
			if (tile.getProperty("PropertyID").equals("Brick")) {
				batch.draw(tile.region, screenRectangle.x, screenRectangle.y, screenRectangle.width, screenRectangle.height);
			} else {
				if (empty) {
					batch.draw(NewAssetsManager.getInstance().getTextureRegion(TexturePath.TileSet1_EmptyBox), screenRectangle.x, screenRectangle.y, screenRectangle.width, screenRectangle.height);
				} else {
					if (tile.getProperty("PropertyID").equals("Vine")) {
						batch.draw(NewAssetsManager.getInstance().getTextureRegion(TexturePath.TileSet1_Brick), screenRectangle.x, screenRectangle.y, screenRectangle.width, screenRectangle.height);
					} else {
						batch.draw(NewAssetsManager.getInstance().getAnimation(AnimationPath.brickShine).getKeyFrame(animTime), screenRectangle.x, screenRectangle.y, screenRectangle.width, screenRectangle.height);
					}
				}
			}
		}
	}
	
	private boolean isInCamera() {
		// The visible window runs from 12.5 left of the screen edge position to 25.5 right of it;
		// for an edge of 100, a body x of 88 to 125.5 (exclusive) passes.
		if ((body.getX() < WorldUtils.getScreenEdgePosition() + 25.0f + 0.5f) && body.getX() > WorldUtils.getScreenEdgePosition() - 12.5f) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isOutLeftEdge() {
		if (body.getX() < WorldUtils.getScreenEdgePosition() - 12.5f) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void beginContact(Contact contact, Fixture self, Fixture other) {
	
	}
	
	@Override
	public void preSolve(Contact contact, Fixture self, Fixture other) {
		
	}

	public void showItem() {
		String item = null;
		ItemActor itemActor;
		// Without a PropertyID there is nothing to spawn, so the hit has no effect here.
		if (tile.getProperty("PropertyID") != null) {
			item = tile.getProperty("PropertyID");
		} else {
			return;
		}

		// a small player gets a fish, otherwise an axe
		if ("Fish".equals(item) || "Axe".equals(item)) {
			if (GameManager.getInstance().isPlayerSmall()) {
				item = "Fish";
			} else {
				item = "Axe";
			}
		}
		
		// Each branch adds the item to this actor's stage at the brick's z index and calls pop on
		// it. Coins also add to the GameManager coin total and play the coin sound.
		if (item.equals("Coin")) {
			itemActor = new CoinItem(itemPos.x, itemPos.y, itemSize.x, itemSize.y);
			getStage().addActor(itemActor);
			((CoinItem) itemActor).setZIndex(getZIndex());
			((CoinItem) itemActor).pop();
			coinCount --;
			
			if (coinCount == 0) {
				becomeEmptyBox();
			}
			GameManager.getInstance().addCoin();
			SoundManager.getInstance().play("audio/coin.wav");
		}
		else if (item.equals("Fish")) {
			// The fish is spawned at half the normal item height.
			itemActor = new FishItem(itemPos.x, itemPos.y, itemSize.x, itemSize.y * 0.5f);
			getStage().addActor(itemActor);
			((FishItem) itemActor).setZIndex(getZIndex());
			((FishItem) itemActor).pop();
			powerupCount --;
			if (powerupCount == 0) {
				becomeEmptyBox();
			}
			SoundManager.getInstance().play("audio/powerup.ogg");
		}
		else if (item.equals("Axe")) {
			itemActor = new AxeItem(itemPos.x, itemPos.y, itemSize.x, itemSize.y);
			getStage().addActor(itemActor);
			((AxeItem) itemActor).setZIndex(getZIndex());
			((AxeItem) itemActor).pop();
			powerupCount --;
			if (powerupCount == 0) {
				becomeEmptyBox();
			}
			SoundManager.getInstance().play("audio/powerup.ogg");
		}
		else if (item.equals("HolyWater")) {
			itemActor = new HolyWaterItem(itemPos.x, itemPos.y, itemSize.x, itemSize.y);
			getStage().addActor(itemActor);
			((HolyWaterItem) itemActor).setZIndex(getZIndex());
			((HolyWaterItem) itemActor).pop();
			holyWaterCount --;
			if (holyWaterCount == 0) {
				becomeEmptyBox();
			}
			SoundManager.getInstance().play("audio/powerup.ogg");
		}
		else if (item.equals("Vine")) {
			// A vine is placed from the tile bounds, 10 above bounds.y, and empties the box
			// without any counter.
			itemActor = new VineItem(tile.bounds.x, tile.bounds.y + 10.0f);
			getStage().addActor(itemActor);
			((VineItem) itemActor).setZIndex(getZIndex());
			((VineItem) itemActor).pop();
			becomeEmptyBox();
		}
	}
	/**
	 * Splits the brick's screen rectangle into four quarter pieces. For a 32x32 brick at
	 * (100,200), 16x16 pieces start at (100,200), (116,200), (100,216) and (116,216). Left pieces
	 * launch at x -5 and right pieces at +5; top pieces launch at y 15 and bottom pieces at 5, so
	 * the top halves fly higher.
	 */
	private void shatter() {	
		float width = screenRectangle.width;
		float height = screenRectangle.height;
		float posx = screenRectangle.x;
		float posy = screenRectangle.y;
		Stage stage = GameManager.getInstance().stage;
		// Pieces are only made when the GameManager stage exists. The break sound and the
		// pendingDestroy flag on the body happen either way.
		if (stage != null) {
			BrickPiece bottomLeft = new BrickPiece(tile.getProperty("Piece"),
				posx, posy, width/2, height/2);

			BrickPiece bottomRight = new BrickPiece(tile.getProperty("Piece"),
				posx + width/2, posy, width/2, height/2);

			BrickPiece topLeft = new BrickPiece(tile.getProperty("Piece"),
				posx , posy + height/2, width/2, height/2);
			BrickPiece topRight = new BrickPiece(tile.getProperty("Piece"),
				posx + width/2 , posy + height/2, width/2, height/2);					
			stage.addActor(bottomLeft);
			stage.addActor(bottomRight);
			stage.addActor(topLeft);
			stage.addActor(topRight);	
			
			bottomLeft.launch(-5, 5);
			bottomRight.launch(5, 5);
			topLeft.launch(-5, 15);
			topRight.launch(5, 15);
		}
		SoundManager.getInstance().play("audio/breakblock.wav");
		body.pendingDestroy = true;
	}
	
	/**
	 * Only tiles with a ReplaceID become empty. Otherwise empty stays false, and later hits keep
	 * going through showItem.
	 */
	public void becomeEmptyBox() {
		if (tile.getProperty("ReplaceID") != null) {
			empty = true;
			body.replaced = true;
		}
	}
	
	private void initItem() {
		empty = false;
		if (tile.getProperty("PropertyID").equals("Brick")) {
			breakable = true;
		} else {
			breakable = false;
		}
		// Items are 80% of the brick size and start just above it. For a 32x32 brick at (100,200):
		// size 25.6x25.6, x = 100 + 2.56 = 102.56, y = 200 + 35.2 = 235.2.
		float itemW = screenRectangle.width * 0.8f;
		float itemH = screenRectangle.height * 0.8f;
		float itemX = screenRectangle.x + itemW * 0.1f;
		float itemY = screenRectangle.y + screenRectangle.height * 1.1f;
		
		itemPos = new Vector2(itemX, itemY);
		itemSize = new Vector2(itemW, itemH);
		
		coinCount = 0;
		powerupCount = 0;
		holyWaterCount = 0;
		
		if ("Coin".equals(tile.getProperty("PropertyID"))) {
			coinCount = 1;
		} else if ("Fish".equals(tile.getProperty("PropertyID"))) {
			powerupCount = 1;
		} else if ("HolyWater".equals(tile.getProperty("PropertyID"))) {
			holyWaterCount = 1;
		} else if ("Axe".equals(tile.getProperty("PropertyID"))) {
			powerupCount = 1;
		} else if ("Brick".equals(tile.getProperty("PropertyID"))) {
			breakable = true;
		}
	}
	
	/**
	 * A breakable brick breaks only when the player is not small; a small player's hit on it does
	 * nothing here. Other tiles spawn their item, or bump once empty.
	 */
	public void setHit(boolean active) {
		if (breakable) {
			if (!GameManager.getInstance().isPlayerSmall()) {
				// breakable is cleared before shattering, so a second setHit call takes the
				// non-breakable branch instead of shattering again.
				breakable = false;
				shatter();
				remove();
			}
		} else {
			if (!empty) {
				showItem();
			} else {
				SoundManager.getInstance().play("audio/bump.wav");
			}
		}
	}
	
	public boolean isEmpty() {
		return empty;
	}
}
