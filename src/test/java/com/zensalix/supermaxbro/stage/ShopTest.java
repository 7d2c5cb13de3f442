/*
 * Drives the buy-life shop, the coin shop and the end board's shop button through touches, and
 * checks lives, coins, the stage stack, logs and toasts. The free-coin buttons are pressed under
 * different ad states, set through the launcher's ad objects, VunglePub and PlayDb's counters.
 * Billing refuses in these tests with the same toast.
 */
package com.zensalix.supermaxbro.stage;

import com.applovin.adview.b_2;
import com.applovin.impl.a.cv;
import com.vungle.publisher.VunglePub;
import com.zensalix.supermaxbro.android.AndroidLauncher;
import com.zensalix.supermaxbro.GameTest;
import com.zensalix.supermaxbro.support.AdService;
import com.zensalix.supermaxbro.support.PlayDb;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopTest extends GameTest {
	private static final String VIDEO = "touch 318 418";
	private static final String WALL = "touch 477 418";

	/**
	 * With no life left, the map's level 1 opens BuyLifeStage.
	 */
	private void openBuyLife() throws Exception {
		PlayDb.getInstance().playData.life = 0.5f;
		play(PLAY, "touch 240 300");
	}

	/**
	 * incentivizedAd is private on the launcher, so reflection reaches it; the tests toggle
	 * setLoaded on its a.
	 */
	private cv appLovin() throws Exception {
		Field ad = AndroidLauncher.class.getDeclaredField("incentivizedAd");
		ad.setAccessible(true);
		return ((b_2) ad.get(device.launcher)).a;
	}

	@Test
	public void buyLifeOpensTheCoinShopWithoutCoinsAndRefillsLivesForCoins() throws Exception {
		openBuyLife();
		assertEquals("BuyLifeStage", device.top());
		assertTrue(logged(AdService.buyRevive));
		play("touch 400 290");
		assertEquals("BuyCoinStage", device.top());
		play("touch 100 100");
		assertEquals("BuyLifeStage", device.top());
		// With 60 coins the refill goes through and restores 5 lives. A fresh start then reads 10
		// coins, so the refill cost 50 and was stored without the test calling saveDB.
		PlayDb.getInstance().addCoins(60);
		play("touch 400 290");
		assertEquals(Arrays.asList("MenuStage", "MapStage"), device.stack());
		assertEquals(5f, PlayDb.getInstance().playData.life, 0f);
		assertTrue(logged(AdService.buyReviveDone));
		device = Device.start();
		assertEquals(10, PlayDb.getInstance().profile.coins);
	}

	@Test
	public void freeCoinButtonsTryTheVideosThenTheStaticAdsWithinTheirCaps() throws Exception {
		openBuyLife();
		play("touch 400 290", VIDEO);
		assertTrue(logged("FREECOIN_BUYVIDEO_NOAD"));
		assertEquals(0, PlayDb.getInstance().profile.coins);
		// A loaded interstitial makes the WALL button pay 2 coins, after which the inter counter
		// has a cap of 50.
		device.launcher.interstitialAd.setLoaded(true);
		play(WALL);
		assertEquals(2, PlayDb.getInstance().profile.coins);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("you win 2 coin"));
		assertEquals(50, PlayDb.getInstance().getCounter("inter").cap);

		VunglePub.getInstance().setAdPlayable(true);
		play(VIDEO);
		assertTrue(logged("FREECOIN_SHOWVUNGLE"));
		// Lowering the video counter's cap to 1 after the Vungle show makes the next WALL press
		// log FREECOIN_BUYVIDEO_NOCAP.
		PlayDb.getInstance().createCounter("video", 1);
		play(WALL);
		assertTrue(logged("FREECOIN_BUYVIDEO_NOCAP"));

		// A loaded AppLovin ad is shown for VIDEO, and the coin shop stays on top.
		appLovin().setLoaded(true);
		play(VIDEO);
		assertTrue(logged("FREECOIN_SHOWAPPLOVIN"));
		assertEquals("BuyCoinStage", device.top());

		// With no video ready and ads removed, VIDEO falls back to a toast about wifi.
		appLovin().setLoaded(false);
		VunglePub.getInstance().setAdPlayable(false);
		PlayDb.getInstance().removeAds();
		play(VIDEO);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("video only play in wifi"));
		play("touch 544 64");
		assertEquals("BuyLifeStage", device.top());
	}

	@Test
	public void coinPacksGoToBillingWhichRefuses() throws Exception {
		openBuyLife();
		// Choosing a coin pack goes to billing, which refuses with a toast, pays nothing and
		// leaves the shop open.
		play("touch 400 290", "touch 506 143");
		assertEquals("please  try later,thanks", ShadowToast.getTextOfLatestToast());
		assertEquals(0, PlayDb.getInstance().profile.coins);
		assertEquals("BuyCoinStage", device.top());
	}

	@Test
	public void endBoardShopButtonAsksForRemoveAdsAndBecomesAMapButtonWithoutAds() throws Exception {
		startLevel(1);
		movePlayer(1720, 116);
		play("frames 30", "wait 1", BOARD_SHOP);
		assertEquals("please  try later,thanks", ShadowToast.getTextOfLatestToast());
		assertEquals("BoardStage", device.top());

		// Device.start clears the singletons, so the ad removal must be stored to survive the
		// restart; after the restart the board's shop button leads to the map.
		PlayDb.getInstance().removeAds();
		PlayDb.getInstance().saveDB();
		device = Device.start();
		startLevel(1);
		movePlayer(1720, 116);
		play("frames 30", "wait 1", BOARD_SHOP);
		assertEquals(Arrays.asList("MenuStage", "MapStage"), device.stack());
	}
}
