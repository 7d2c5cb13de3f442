// Stand-in for the video ad SDK's fallback video player (scrambled name as the launcher calls it): plays nothing.
package com.applovin.impl.a;

import android.app.Activity;
import com.applovin.b.c_2;
import com.applovin.b.m;

public class w {
	public Activity c;
	public c_2 d;
	public Object e;
	public Object f;
	public cw g;

	public w(m sdk, cv ad) {
	}
}
