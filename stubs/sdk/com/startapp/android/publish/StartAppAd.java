// Stand-in for the StartApp interstitial: never ready unless a test says so.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	private boolean ready;

	public static void init(Context context, String devId, String appId) {
	}

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public void showAd() {
	}
}
