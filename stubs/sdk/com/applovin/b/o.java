// Stand-in for the video ad SDK's string helper (scrambled name as the launcher calls it).
package com.applovin.b;

public class o {
	public static boolean c(String s) {
		return s != null && !s.isEmpty();
	}
}
