package com.zensalix.supermaxbro.support;

import java.util.Locale;

/**
 * Platform hooks for ads, statistics and config. AdService forwards to one implementation.
 */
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


    void initAds();

	void showAdOfType(int adType);

	void hideAdOfType(int adType);

	void cancelAdOfType(int adType);

	void requestAdOfType(int adType);

	void prepareAdOfType(int adType);

	void logMessage(String message);

	void recordEventCounts(String eventName, int stringName, int counts);

	void recordEventTotals(String eventName, int stringName, int totals);

    void sendStatistic(String event);

	void setAdSlot(int adslot);

	void setAdDelay(int delay);
	
	void setAdLimit(int capPerSession);
	
	int getAndroidApiLevel();
	
	void loadInterstitial();

	boolean isInterstitialLoaded();

	Locale getLocale();

	boolean isVungleLoaded();

	void showInterstitial();

	boolean isStartappLoaded();

	void loadStartapp();

	boolean isLeadboltLoaded();

	void refreshAds();

	boolean isAdFreePurchased();

	boolean isVideoAvailable();

	/**
	 * May return null or non-numeric text; AdManager validates before parsing.
	 */
	String getConfigValue(String string);

	void notifyLifeFull();

	boolean isNetworkAvailable();

	
}
