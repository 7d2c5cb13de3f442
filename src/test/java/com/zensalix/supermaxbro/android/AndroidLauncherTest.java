package com.zensalix.supermaxbro.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.zensalix.supermaxbro.support.AdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@Test
	public void startsToTheMenuWithHiddenBannerAndBillingAlert() throws Exception {
		Device device = Device.start();
		AndroidLauncher launcher = device.launcher;
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
		assertSame(launcher.bannerAd, layout.getChildAt(1));
		assertEquals(View.GONE, launcher.bannerAd.getVisibility());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Problem setting up in-app billing"));
		assertEquals("MenuStage", device.top());
		assertSame(launcher, AdService.getInstance().delegate);
	}
}
