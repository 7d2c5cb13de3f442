// Stand-in for the analytics SDK (scrambled name as the launcher calls it): logs what it is given.
package com.c.a.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
	private static final String TAG = "Analytics";

	public static void a(Context context) {
		Log.d(TAG, "pause");
	}

	public static void b(Context context) {
		Log.d(TAG, "resume");
	}

	public static void c(Context context) {
		Log.d(TAG, "start");
	}

	public static void d(Context context) {
		Log.d(TAG, "init");
	}

	public static void a(String adType) {
		Log.d(TAG, "ad shown: " + adType);
	}

	public static void b(String adType) {
		Log.d(TAG, "ad cancelled: " + adType);
	}

	public static void c(String adType) {
		Log.d(TAG, "ad hidden: " + adType);
	}

	public static void d(String item) {
		Log.d(TAG, "item purchased: " + item);
	}

	public static void a(int adType) {
		Log.d(TAG, "ad requested: " + adType);
	}

	public static void a(double coins) {
		Log.d(TAG, "reward: " + coins);
	}

	public static void a(double dollars, double coins) {
		Log.d(TAG, "purchase: " + dollars + " for " + coins);
	}

	public static void a(String event, int type, int revenue) {
		Log.d(TAG, "event total: " + event + " " + type + " " + revenue);
	}

	public static void b(String event, int count, int dailyCap) {
		Log.d(TAG, "event count: " + event + " " + count + "/" + dailyCap);
	}
}
