// Stand-in for the ad SDK's ad listener (scrambled name as the launcher calls it): every callback is a no-op.
package com.google.android.gms.ads;

public abstract class a_2 {
	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void a(int errorCode) {
	}
}
