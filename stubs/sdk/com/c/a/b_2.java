// Stand-in for the remote config/event SDK (scrambled name as the launcher calls it): logs events, no config value is configured.
package com.c.a;

import android.content.Context;
import android.util.Log;

public class b_2 {
	public static void a(Context context, String event) {
		Log.d("Analytics", "event: " + event);
	}

	public static String b(Context context, String key) {
		return null;
	}
}
