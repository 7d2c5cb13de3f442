/*
 * Checks which ad AdManager.showAd chooses, read from the AdService names it logs: nothing when
 * ads are removed, a Vungle video rather than an interstitial when both are ready, and nothing
 * again straight after a show.
 */
package com.zensalix.supermaxbro.support;

import com.vungle.publisher.VunglePub;
import com.zensalix.supermaxbro.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdManagerTest extends GameTest {

	@Test
	public void showAdSkipsWhenAdsAreRemoved() {
		PlayDb.getInstance().removeAds();
		AdManager.getInstance().showAd();
		assertTrue(logged(AdService.adFree));
		assertFalse(logged(AdService.showNothing));
	}

	@Test
	public void showAdTriesTheVideoFirstThenKeepsTheGap() {
		AdManager ads = AdManager.getInstance();
		ads.showAd();
		assertTrue(logged(AdService.showNothing));
		device.launcher.interstitialAd.setLoaded(true);
		VunglePub.getInstance().setAdPlayable(true);
		ads.showAd();
		assertTrue(logged(AdService.showVungleVideo));
		assertFalse(logged(AdService.showInterstitial));
		ShadowLog.reset();
		ads.showAd();
		assertTrue(logged(AdService.timeGapShowNothing));
	}
}
