/*
 * Picks a fullscreen ad through AdService. showAd returns early for an ad-free profile or a call
 * within the gap. Otherwise it orders admob, startapp and vungle, shows the first one the service
 * reports ready, and stamps the time. The order is weighted random by the three ratios, except
 * that vungle leads while it has not been shown once and the initial delay after firstLaunchMillis
 * has passed. Config values replace the defaults once, when the singleton is first built.
 */
package com.zensalix.supermaxbro.support;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.Random;

/**
 * Orders three ad types and shows the first one ready, with a minimum gap between shows. Config
 * and showing apply only when Gdx.app.getType() is ApplicationType.Android.
 */
public final class AdManager {
	// Minimum seconds between two fullscreen ads
	private int fullscreenGapSeconds = 20;
	/**
	 * Starting at 0 lets the first showAd pass the gap check.
	 */
	private long lastAdShownMillis = 0;

	private int initialDelaySeconds = 60;
	/**
	 * Start of the initial delay; vungle is never available before firstLaunchMillis plus
	 * initialDelaySeconds.
	 */
	public long firstLaunchMillis = 0;


	/**
	 * Relative weights. The defaults total 9, so admob leads with chance 4/9, startapp with 2/9
	 * and vungle with 3/9.
	 */
	private float admobRatio = 4;
	private float startappRatio = 2;
	private float vungleRatio = 3;
	private boolean vungleShownOnce = false;
	private static AdManager instance = null;


	private AdManager() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
	        //Load config value
	        AdService as = AdService.getInstance();
	        String tmp = as.getConfigValue("FULLSCREEN_GAP");
	        // The gap is kept only if StringUtil accepts the value as an integer.
	        if (StringUtil.isInteger(tmp)) {
	            fullscreenGapSeconds = Integer.parseInt(tmp);
	        }
	        
	        String admobRatioString = as.getConfigValue("admob_ratio");
	        String startappRatioString = as.getConfigValue("stratapp_ratio");
	        String vungleRatioString = as.getConfigValue("vungle_ratio");
	        // The three ratios are replaced together or not at all, so one bad value keeps all the
	        // defaults.
	        if (StringUtil.isFloat(admobRatioString) && StringUtil.isFloat(startappRatioString) && StringUtil.isFloat(vungleRatioString)) {
	            admobRatio = Float.parseFloat(admobRatioString);
	            startappRatio = Float.parseFloat(startappRatioString);
	            vungleRatio = Float.parseFloat(vungleRatioString);
	        }        
        }
    }


	public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

	/**
	 * Asks the service to load the interstitial and logs the show event; showAd calls this only
	 * after isInterstitialLoaded returned true.
	 */
	public static void showInterstitial() {
		AdService as = AdService.getInstance();
		as.loadInterstitial();
		as.logMessage(AdService.showInterstitial);	
		System.out.println("debugad play admob intersititial");
	}

	public static void showStartappWall() {
		AdService as = AdService.getInstance();
		as.showInterstitial(); 
		as.logMessage(AdService.showStartappWall);
	}

	public final void showAd() {

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
	        AdService as = AdService.getInstance();
			if (PlayDb.getInstance().profile.removeAd) {			
				as.logMessage(AdService.adFree);
				return;
			} else if (System.currentTimeMillis() - lastAdShownMillis <= fullscreenGapSeconds * 1000) {
				as.logMessage(AdService.timeGapShowNothing);
				return;
			}
			
			String[] adTypes = new String[3];
			boolean adTaken = false;
			if (vungleShownOnce || System.currentTimeMillis() <= firstLaunchMillis + initialDelaySeconds * 1000) {			
				//Let's split the ratio
				float totalRatio = admobRatio + startappRatio + vungleRatio;
				Random ran = new Random();
				float picked = ran.nextFloat() * totalRatio;
				if (picked <= admobRatio) {
					adTypes[0] = "admob";
					// Second place is weighted between the two remaining types: after admob leads,
					// vungle is second with chance vungleRatio / (startappRatio + vungleRatio),
					// which is 3/5 with the defaults.
					if (ran.nextFloat() * (startappRatio + vungleRatio) <= vungleRatio) {
						adTypes[1] = "vungle";
						adTypes[2] = "startapp";
					} else {
						adTypes[1] = "startapp";
						adTypes[2] = "vungle";
					}
				} else if (picked <= admobRatio + startappRatio) {
					adTypes[0] = "startapp";
					if (ran.nextFloat() * (admobRatio + vungleRatio) <= admobRatio) {
						adTypes[1] = "admob";
						adTypes[2] = "vungle";
					} else {
						adTypes[1] = "vungle";
						adTypes[2] = "admob";
					}
				} else {
					adTypes[0] = "vungle";
					if (ran.nextFloat() * (admobRatio + startappRatio) <= admobRatio) {
						adTypes[1] = "admob";
						adTypes[2] = "startapp";
					} else {
						adTypes[1] = "startapp";
						adTypes[2] = "admob";
					}
				}
			} else {
				// Vungle goes first until it has been shown once.
				System.out.println("play vungle first");
				adTypes[0] = "vungle";
				adTypes[1] = "admob";
				adTypes[2] = "startapp";
			}

			
			//Now trigger
			for (int i = 0; i < adTypes.length; i++) {
				if ("vungle".equals(adTypes[i])) {
					if (isVungleAvaialableToPlay()) {
						as.showVungle(0);
						as.logMessage(AdService.showVungleVideo);
						System.out.println("debugad play vungle");
						adTaken = true;
						vungleShownOnce = true;
						break;
					}
				} else if ("admob".equals(adTypes[i])) {
					if (as.isInterstitialLoaded()) {
						showInterstitial();
						adTaken = true;
						break;
					}
				} else if ("startapp".equals(adTypes[i])) {
					if (as.isStartappLoaded()) {
						showStartappWall();
						adTaken = true;
						break;
					}
				}
			}
			
			if (adTaken) {
				lastAdShownMillis = System.currentTimeMillis();
			} else {
				as.logMessage(AdService.showNothing);
				if (!as.isNetworkAvailable()) {
					as.logMessage(AdService.noNetShowNothing);
				}				
			}
        }
    }


	/**
	 * False below API level 9, before the initial delay ends, or while the service reports vungle
	 * not loaded.
	 */
	private boolean isVungleAvaialableToPlay() {
        AdService adService = AdService.getInstance();
        boolean available = false;
        if (adService.getAndroidApiLevel() < 9) {
            System.out.print("debugad low android version");
        } else if (System.currentTimeMillis() < firstLaunchMillis + initialDelaySeconds * 1000) {
            System.out.println("not enough time gap");
        } else if (!adService.isVungleLoaded()) {
            System.out.println("debugad  vungle is not loaded");
        } else {
            available = true;
        }

        return available;
    }


}
