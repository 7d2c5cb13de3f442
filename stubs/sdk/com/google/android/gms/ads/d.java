// Stand-in for the ad SDK's interstitial (scrambled name as the launcher calls it): nothing ever loads unless a test says so.
package com.google.android.gms.ads;

import android.content.Context;

public class d {
	private a_2 listener;
	private boolean loaded;

	public d(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(b_2 request) {
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		loaded = false;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
		if (loaded && listener != null) listener.a();
	}
}
