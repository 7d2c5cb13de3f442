// Stand-in for the video ad SDK's incentivized ad (scrambled name as the launcher calls it): no ad ever loads.
package com.applovin.adview;

import com.applovin.b.m;
import com.applovin.impl.a.cv;

public class b_2 {
	public final cv a;

	public b_2(m sdk) {
		a = new cv(sdk);
	}

	public void a() {
	}
}
