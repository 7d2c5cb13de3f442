// Stand-in for the ad SDK's banner view: an empty view, nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(c_2 size) {
	}

	public void a(b_2 request) {
	}
}
