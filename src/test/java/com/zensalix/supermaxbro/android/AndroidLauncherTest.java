/*
 * Runs AndroidLauncher on GameTest's device and checks what it sets up at start, how its banner
 * answers showAd and hideAd, how rewarded video pays, and how its billing listeners credit
 * PlayDb's profile. The tests read the launcher's fields directly and check the profile, toasts
 * and logs. Where a launcher call is followed by one frame, that frame runs the main looper's
 * queue, and the check comes only after it.
 */
package com.zensalix.supermaxbro.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.a.a.a.a.d;
import com.a.a.a.a.e;
import com.a.a.a.a.f;
import com.a.a.a.a.g;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.zensalix.supermaxbro.GameTest;
import com.zensalix.supermaxbro.support.AdProvider;
import com.zensalix.supermaxbro.support.AdService;
import com.zensalix.supermaxbro.support.PlayDb;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AndroidLauncherTest extends GameTest {

	@Test
	public void startsToTheMenuWithHiddenBannerAndBillingAlert() throws Exception {
		AndroidLauncher launcher = device.launcher;
		// The content view's first child is a RelativeLayout with the GL surface at index 0 and
		// the banner at index 1, so the banner is added after the game view and drawn over it.
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
		assertSame(launcher.bannerAd, layout.getChildAt(1));
		assertEquals(View.GONE, launcher.bannerAd.getVisibility());
		// Billing setup does not succeed in this environment, and the launcher reports that in an
		// alert dialog.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Problem setting up in-app billing"));
		assertEquals("MenuStage", device.top());
		assertSame(launcher, AdService.getInstance().delegate);
	}

	@Test
	public void bannerShowsAtItsPlacementAndNeverWithoutAds() throws Exception {
		AndroidLauncher launcher = device.launcher;
		launcher.showAd(AdProvider.AdPlacement.BOTTOM);
		play("frames 1");
		assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
		// RelativeLayout.TRUE is -1 and an unset rule reads 0, so BOTTOM placement sets only the
		// align-bottom rule.
		assertEquals(RelativeLayout.TRUE, launcher.bannerLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(0, launcher.bannerLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		launcher.hideAd();
		play("frames 1");
		assertEquals(View.GONE, launcher.bannerAd.getVisibility());
		// Once ads are removed in PlayDb, showAd is ignored, and the banner stays GONE even for
		// TOP.
		PlayDb.getInstance().removeAds();
		launcher.showAd(AdProvider.AdPlacement.TOP);
		play("frames 1");
		assertEquals(View.GONE, launcher.bannerAd.getVisibility());
	}

	@Test
	public void videosRewardOrSayTheyAreNotReady() throws Exception {
		AndroidLauncher launcher = device.launcher;
		// With no video ready, showVungle only shows a toast; the 20 it was given is what the
		// later onVideoView(true, ...) call credits to the profile.
		launcher.showVungle(20);
		play("frames 1");
		assertEquals(launcher.getString(R.string.video_not_ready_toast), ShadowToast.getTextOfLatestToast());
		launcher.onVideoView(true, 30000, 30000);
		play("frames 1");
		assertEquals(20, PlayDb.getInstance().profile.coins);
		assertEquals("thanks for watching video , you earn 20 coins", ShadowToast.getTextOfLatestToast());
		launcher.onAdEnd(true);
		assertTrue(logged(AdService.showVungleComplete));
	}

	@Test
	public void purchasesHandedInAreProvisionedAndOwnedOnesConsumed() throws Exception {
		AndroidLauncher launcher = device.launcher;
		// The string handed to each g decides the reward: coin_500 and gem_20 give 500 coins and
		// 20 gems, and removeAd also ends up true.
		launcher.consumeListener.a(new g("coin_500"), new e(0, "ok"));
		launcher.consumeListener.a(new g("gem_20"), new e(0, "ok"));
		PlayDb db = PlayDb.getInstance();
		assertEquals(500, db.profile.coins);
		assertEquals(20, db.profile.gems);
		assertTrue(db.profile.removeAd);

		launcher.setAdLimit(10);
		play("frames 1");
		assertEquals("please  try later,thanks", ShadowToast.getTextOfLatestToast());
		// iabHelper is private, so reflection sets c on it before the inventory callback; the
		// coin_1000 entry then adds 1000 to the 500 already held, giving 1500.
		Field helper = AndroidLauncher.class.getDeclaredField("iabHelper");
		helper.setAccessible(true);
		((d) helper.get(launcher)).c = true;
		f inventory = new f();
		inventory.b.put("coin_1000", new g("coin_1000"));
		launcher.inventoryListener.a(new e(0, "ok"), inventory);
		assertEquals(1500, db.profile.coins);
	}
}
