/*
 * Contract for the ad, logging and platform calls the game makes, such as readiness checks, config
 * values, locale and network state. AdService implements it by forwarding each call to a delegate
 * of the same type.
 */
package com.zensalix.supermaxbro.support;

import java.util.Locale;

public interface AdProvider {

	/**
	 * BOTTOM, TOP and PAUSE are set in a static block, so they are not compile-time constants and
	 * cannot be switch case labels.
	 */
	final class AdPlacement {
		public static final int BOTTOM;
		public static final int TOP;
		public static final int PAUSE;
		private static final int[] all;
		static {
			BOTTOM = 1;
			TOP = 2;
			PAUSE = 3;
			all = new int[]{BOTTOM, TOP, PAUSE};
		}
		protected AdPlacement() {
		}
	}


    void hideAd();

	void showAdOfType(int adType);

	void hideAdOfType(int adType);

	void cancelAdOfType(int adType);

	void requestAdOfType(int adType);

	void showAd(int placement);

	void logMessage(String message);

	void recordEventCounts(String eventName, int stringName, int counts);

	void recordEventTotals(String eventName, int stringName, int totals);

    void showToast(String message);

	void showVungle(int reward);

	void buyCoins(int coins);
	
	void setAdLimit(int capPerSession);
	
	/**
	 * AdManager treats a result below 9 as unable to play vungle.
	 */
	int getAndroidApiLevel();
	
	void loadInterstitial();

	boolean isInterstitialLoaded();

	Locale getLocale();

	boolean isVungleLoaded();

	void showInterstitial();

	boolean isStartappLoaded();

	void showAppLovin();

	boolean isAppLovinReady();

	void refreshAds();

	boolean isAdFreePurchased();

	boolean isVideoAvailable();

	/**
	 * AdManager reads FULLSCREEN_GAP and the ad ratio keys through this and keeps a value only if
	 * StringUtil accepts its format.
	 */
	String getConfigValue(String string);

	void notifyLifeFull();

	boolean isNetworkAvailable();

	
}
