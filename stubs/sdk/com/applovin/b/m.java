// Stand-in for the video ad SDK's instance (scrambled name as the launcher calls it): settings, checks and logger.
package com.applovin.b;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.applovin.impl.a.at;

public class m {
	public static class Checker {
		public boolean a(String zone, Activity activity) {
			return true;
		}
	}

	public static class Logger {
		public void e(String tag, String msg) {
			Log.e(tag, msg);
		}
	}

	private static m instance;

	public final Checker h = new Checker();
	public final Logger c = new Logger();

	public static synchronized void a(Context context) {
		if (instance == null) instance = new m();
	}

	public static synchronized m b(Context context) {
		a(context);
		return instance;
	}

	public Object a(at key) {
		return Boolean.FALSE;
	}
}
