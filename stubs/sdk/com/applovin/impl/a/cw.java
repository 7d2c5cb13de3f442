// Stand-in for the video ad SDK's display listener (scrambled name as the launcher calls it).
package com.applovin.impl.a;

public class cw {
	public cw(cv ad) {
	}
}
