// Stand-in for the video ad SDK's incentivized ad controller (scrambled name as the launcher calls it): never ready unless a test says so.
package com.applovin.impl.a;

import android.app.Activity;
import android.util.Log;
import com.applovin.b.c_2;
import com.applovin.b.m;

public class cv {
	public static class Zone {
		public String d() {
			return null;
		}
	}

	public final m a;
	public final Zone c = new Zone();
	private boolean loaded;

	public cv(m sdk) {
		a = sdk;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean a() {
		return loaded;
	}

	public void a(Activity activity, cw display, Object click, c_2 reward, Object playback) {
		Log.d("AppLovin", "Show incentivized ad: nothing to play.");
	}

	public void b() {
	}
}
