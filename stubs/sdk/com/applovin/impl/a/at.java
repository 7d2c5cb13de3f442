// Stand-in for the video ad SDK's setting key (scrambled name as the launcher calls it).
package com.applovin.impl.a;

public class at {
	public static final at ah = new at();

	private at() {
	}
}
