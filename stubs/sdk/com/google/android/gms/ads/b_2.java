// Stand-in for the ad SDK's ad request and its builder (scrambled names as the launcher calls them).
package com.google.android.gms.ads;

public class b_2 {
	public static final String a = "EMULATOR";

	public static class a_2 {
		public a_2 a(String testDevice) {
			return this;
		}

		public b_2 a() {
			return new b_2();
		}
	}

	private b_2() {
	}
}
