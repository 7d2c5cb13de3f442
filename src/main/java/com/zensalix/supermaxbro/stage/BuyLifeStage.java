/*
 * Offers to refill lives for coins. The constructor lays out a background, a buy control and a
 * close control, and logs the offer. On a touch of the buy control, touchDown either spends coins,
 * sets lives and saves, or opens the coin shop over this stage when the coins are short.
 */
package com.zensalix.supermaxbro.stage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zensalix.supermaxbro.actor.widget.ButtonActor;
import com.zensalix.supermaxbro.actor.widget.ImageActor;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;
import com.zensalix.supermaxbro.support.AdService;
import com.zensalix.supermaxbro.support.PlayDb;

/**
 * Shown when no life is left: five lives for PRICE coins; with fewer coins the buy control opens
 * the coin shop.
 */
public class BuyLifeStage extends StackStage {
	/**
	 * With 50 coins a buy leaves 0 coins and 5 lives; with 49 it opens the shop and changes
	 * nothing.
	 */
	private static final int PRICE = 50;

	public BuyLifeStage() {
		setAttribute(TRANSPARENT);
		setAttribute(INPUT);
		setAttribute(BACK);
		NewAssetsManager am = NewAssetsManager.getInstance();
		addActor(new ImageActor(am.getTextureRegion(TexturePath.buyLifeBg), "bg", 240, 120, 320, 240));
		addActor(new ButtonActor(am.getTextureRegion(TexturePath.buyLifeBtn), "buy", 340, 160, 120, 60, null));
		addActor(new ButtonActor(am.getTextureRegion(TexturePath.closeBtn), "close", 510, 310, 40, 40, null));
		AdService.getInstance().logMessage(AdService.buyRevive);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector2 t = screenToStageCoordinates(new Vector2(screenX, screenY));
		Actor a = hit(t.x, t.y, true);
		if (a instanceof ButtonActor) {
			PlayDb db = PlayDb.getInstance();
			if (((ButtonActor) a).tag.equals("close")) {
				back();
			} else if (db.profile.coins >= PRICE) {
				db.addCoins(-PRICE);
				// The life is written while holding PlayDb.lock, so it does not interleave with
				// other code synchronized on that lock.
				synchronized (PlayDb.lock) {
					db.playData.life = 5;
				}
				// Saved only after both coins and life have changed, so a restart sees the two
				// together.
				db.saveDB();
				AdService.getInstance().logMessage(AdService.buyReviveDone);
				back();
			} else {
				getScreen().createDialog(BuyCoinStage.class, null).install();
			}
		}
		return true;
	}
}
