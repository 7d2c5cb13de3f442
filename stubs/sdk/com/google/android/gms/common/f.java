// Stand-in for the play services availability check (scrambled name as the launcher calls it): always available.
package com.google.android.gms.common;

import android.content.Context;

public class f {
	public static int a(Context context) {
		return 0;
	}
}
