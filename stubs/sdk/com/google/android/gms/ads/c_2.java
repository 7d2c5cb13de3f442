// Stand-in for the ad SDK's ad size (scrambled name as the launcher calls it).
package com.google.android.gms.ads;

public class c_2 {
	public static final c_2 a = new c_2();

	private c_2() {
	}
}
