/*
 * Process-wide AdProvider that forwards every call unchanged to the public delegate. Each method
 * dereferences the delegate, so it must be assigned before first use or the call throws
 * NullPointerException. The static strings are event names that other code passes to logMessage,
 * as AdManager does when it shows an ad, skips one or finds none ready.
 */
package com.zensalix.supermaxbro.support;

import java.util.Locale;

public final class AdService implements AdProvider {

	/**
	 * AdManager logs showInterstitial, showVungleVideo, showStartappWall, showNothing,
	 * noNetShowNothing, timeGapShowNothing and adFree through logMessage.
	 */
	public static String rateMe = "rate_me";
    public static String replay = "replay";
    public static String pause = "pause";
    public static String buyVideo = "BUY_VIDEO";
    public static String buyVungle = "buyVungle";
    public static String buyLeadbolt = "buyLeadbolt";
    public static String showInterstitial = "SHOW_INTERSTITIAL";
    public static String showVungleVideo = "SHOW_VUNGLEVIDEO";
    public static String showNothing = "SHOW_NOTHING";
    public static String noNetShowNothing = "NO_NET_SHOWNOTHING";
    public static String showVungleComplete = "SHOW_VUNGLE_COMPLETE";
    public static String showVungleVideoFail = "SHOW_VUNGLE_VIDOE_FAIL";
    public static String showStartappWall = "SHOW_STARTAPP_WALL";
    public static String showLeadboltWall = "SHOW_LEADBOLT_WALL";
    public static String buyRevive = "BUY_REVIVE";
    public static String buyReviveDone = "BUY_REVIVE_DONE";
    public static String timeGapShowNothing = "TimeGAP_SHOWNOTHING";
    public static String adFree = "ADFREE";
	
	/**
	 * Platform implementation that receives every call; no method checks it for null.
	 */
	public AdProvider delegate;
	
	/**
	 * Created when the class loads, so getInstance returns this same object from the first call.
	 */
	private static AdService instance = new AdService();

    public static AdService getInstance() {
        if (instance == null) {
            instance = new AdService();
        }
        return instance;
    }
	
	@Override
	public final void hideAd() {        
		delegate.hideAd();
	}

	@Override
	public final void showAdOfType(int adType) {
		delegate.showAdOfType(adType);
		
	}

	@Override
	public final void requestAdOfType(int adType) {
		delegate.requestAdOfType(adType);
	}

	@Override
	public final void hideAdOfType(int adType) {
		delegate.hideAdOfType(adType);
	}

	@Override
	public final void cancelAdOfType(int adType) {
		delegate.cancelAdOfType(adType);		
	}

	/**
	 * Arguments pass through in the same order the interface declares them.
	 */
	@Override
	public final void recordEventCounts(String section, int count, int action) {
		delegate.recordEventCounts(section, count, action);		
	}

	@Override
	public final void recordEventTotals(String section, int count, int action) {
		delegate.recordEventTotals(section, count, action);				
	}

	@Override
	public final void showToast(String message) {
		delegate.showToast(message);
	}

	@Override
	public final boolean isNetworkAvailable() {
		return delegate.isNetworkAvailable();
	}

	@Override
	public final void showAd(int placement) {
		delegate.showAd(placement);
	}

	@Override
	public final void logMessage(String message) {
		delegate.logMessage(message);
	}


	@Override
	public final void showVungle(int reward) {
		delegate.showVungle(reward);
	}


	@Override
	public final void buyCoins(int coins) {
		delegate.buyCoins(coins);		
	}

	@Override
	public final void setAdLimit(int limitPerSession) {
		delegate.setAdLimit(limitPerSession);		
	}

	/**
	 * AdManager skips vungle when this is below 9.
	 */
	@Override
	public final int getAndroidApiLevel() {
		return delegate.getAndroidApiLevel();
	}

	@Override
	public final void loadInterstitial() {
		delegate.loadInterstitial();		
	}

	@Override
	public final boolean isInterstitialLoaded() {
		return delegate.isInterstitialLoaded();
	}

	@Override
	public final Locale getLocale() {
		return delegate.getLocale();
	}

	/**
	 * Polled by AdManager's vungle check just before showing.
	 */
	@Override
	public final boolean isVungleLoaded() {
		return delegate.isVungleLoaded();		
	}

	@Override
	public final void showInterstitial() {
		delegate.showInterstitial();		
	}

	@Override
	public final boolean isStartappLoaded() {
		return delegate.isStartappLoaded();
	}

	@Override
	public final void showAppLovin() {
		delegate.showAppLovin();
	}

	@Override
	public final boolean isAppLovinReady() {
		return delegate.isAppLovinReady();
	}

	/**
	 * GameScreen.refreshShop calls this before it updates the board's shop button.
	 */
	@Override
	public final void refreshAds() {
		delegate.refreshAds();
		
	}
	
	/**
	 * PlayDb.init calls this while loading, so the delegate must be set before the first
	 * PlayDb.getInstance.
	 */
	@Override
	public final boolean isAdFreePurchased() {
		return delegate.isAdFreePurchased();
	}

	@Override
	public final boolean isVideoAvailable() {
		return delegate.isVideoAvailable();
	}

	/**
	 * Read inside AdManager's constructor on Android, so the delegate must be set before the first
	 * AdManager.getInstance there.
	 */
	@Override
	public final String getConfigValue(String key) {
		return delegate.getConfigValue(key);
	}

	/**
	 * LifeRecoveryThread calls this from its own thread when life rises from below 5 to 5 or more.
	 */
	@Override
	public final void notifyLifeFull() {
		delegate.notifyLifeFull();
	}


}
