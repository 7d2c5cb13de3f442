/*
 * Hosts the game inside an Android activity and implements the game's AdProvider interface,
 * bridging game calls to ad SDKs, in-app billing and analytics. Calls that touch views become
 * message codes posted to uiHandler, which handles them on the thread that built it in onCreate: 0
 * and 1 hide and show the banner, 2, 13 and 16 show full-screen ads, 6 plays a rewarded video and
 * 12 shows a toast. Billing starts in onCreate by binding the Play billing service. Once setup
 * completes, inventoryListener and purchaseListener hand items to consumeListener, which credits
 * PlayDb and saves it. onDestroy tears the billing helper down and nulls iabHelper, and every
 * billing callback checks that field before acting.
 */
package com.zensalix.supermaxbro.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.a.a.a.a.d;
import com.a.a.a.a.d$1;
import com.a.a.a.a.d$2;
import com.a.a.a.a.e;
import com.a.a.a.a.f;
import com.a.a.a.a.g;
import com.applovin.adview.b_2;
import com.applovin.b.m;
import com.applovin.b.o;
import com.applovin.impl.a.at;
import com.applovin.impl.a.cv;
import com.applovin.impl.a.cw;
import com.applovin.impl.a.w;
import com.applovin.impl.a.x;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.zensalix.supermaxbro.SuperMaxApplication;
import com.zensalix.supermaxbro.support.AdProvider;
import com.zensalix.supermaxbro.support.AdService;
import com.zensalix.supermaxbro.support.DebugFlags;
import com.zensalix.supermaxbro.support.PlayDb;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.model.AdPreferences;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.Locale;

/**
 * Implements AdProvider for the game and the Vungle EventListener, so one instance serves both as
 * the game-facing service and as the video-ad callback target.
 */
public class AndroidLauncher extends AndroidApplication implements AdProvider,EventListener {
	/**
	 * Placement rules for the banner in the RelativeLayout. onCreate creates them aligned top and
	 * centre, and showAd changes them to switch between top and bottom.
	 */
	public RelativeLayout.LayoutParams bannerLayoutParams;
	// UI handler
	protected Handler uiHandler;
	private static final String TAG = "AndroidLauncher";
	/**
	 * Created hidden in onCreate. After that it only changes visibility through uiHandler messages
	 * 0 and 1, so those changes run on the handler's thread.
	 */
	public AdView bannerAd;
	public com.google.android.gms.ads.d interstitialAd;
	/**
	 * Set true by InterstitialAdListener.a(). Set false by a(int) and after message 2 shows the
	 * ad. isInterstitialLoaded returns it as is.
	 */
	boolean interstitialReady = false;
	final VunglePub vunglePub = VunglePub.getInstance();
	
	/**
	 * Coins granted by onVideoView for a completed view. It stays 20 until showVungle overwrites
	 * it, then keeps the last value passed.
	 */
	int rewardCoins = 20;
	/**
	 * True from onStop until onResume. notifyLifeFull posts only while it is set and clears it
	 * afterwards, so there is at most one notification per stay in the background.
	 */
	private boolean inBackground;

	// Play Store public key used to verify purchase signatures
	private static final String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
	// The helper object
	private d iabHelper;

	// Callback for when a purchase is finished
	d.c_2 purchaseListener = new d.c_2() {
		// Runs when a purchase flow ends. After the disposal check and the result.b() check, it
		// compares the SKU with the nine known ones. For a match it records ad removal in PlayDb,
		// then passes the purchase to iabHelper with consumeListener, whose callback does the
		// crediting. An unrecognised SKU is logged and nothing more.
		public void a(e result, g purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (iabHelper == null) return;

			if (result.b()) return;

			isBillingAvailable();
			Log.d(TAG, "Purchase successful.");
			String sku = purchase.d;
			if (sku.equals("remove_allad") || sku.equals("coin_500") || sku.equals("coin_1000")
					 || sku.equals("coin_2000") || sku.equals("coin_5000")
					|| sku.equals("gem_10") || sku.equals("gem_20") || sku.equals("gem_50")
					|| sku.equals("gem_100")) {
				PlayDb.getInstance().removeAds();
				iabHelper.a(purchase, consumeListener);
			}
		}
	};

	// Called when consumption is complete
	d.a_2 consumeListener = new d.a_2() {
		// Receives every purchase handed to iabHelper with this listener, whether from
		// purchaseListener or inventoryListener. When result.a() holds, each SKU maps to its
		// grant. For example, coin_1000 removes ads, adds 1000 coins, saves and reports 18.0 with
		// 1000.0. Gem SKUs add gems without touching ads, and remove_allad reports the item name
		// instead of an amount.
		public void a(g purchase, e result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
			if (iabHelper == null) return;
			if (result.a()) {
				String sku = purchase.d;
				if (sku.equals("remove_allad")) {
					Log.d(TAG, "Consumption successful. Provisioning.");
					PlayDb.getInstance().removeAds();
					AndroidLauncher.reportItemPurchased("remove_allad");

				} else if (sku.equals("coin_500")) {
					PlayDb.getInstance().removeAds();
					PlayDb.getInstance().addCoins(500);
					PlayDb.getInstance().saveDB();
					AndroidLauncher.reportPurchase(10.0, 500.0);

				} else if (sku.equals("coin_1000")) {
					PlayDb.getInstance().removeAds();
					PlayDb.getInstance().addCoins(1000);
					PlayDb.getInstance().saveDB();
					AndroidLauncher.reportPurchase(18.0, 1000.0);

				} else if (sku.equals("coin_2000")) {
					PlayDb.getInstance().removeAds();
					PlayDb.getInstance().addCoins(2000);
					PlayDb.getInstance().saveDB();
					AndroidLauncher.reportPurchase(32.0, 2000.0);
				} else if (sku.equals("coin_5000")) {
					PlayDb.getInstance().removeAds();
					PlayDb.getInstance().addCoins(5000);
					PlayDb.getInstance().saveDB();
					AndroidLauncher.reportPurchase(70.0, 5000.0);
				} else if (sku.equals("gem_10")) {
					PlayDb.getInstance().addGems(10);
					PlayDb.getInstance().saveDB();
					AndroidLauncher.reportPurchase(10.0, 10.0);

				} else if (sku.equals("gem_20")) {
					PlayDb.getInstance().addGems(20);
					PlayDb.getInstance().saveDB();
					AndroidLauncher.reportPurchase(18.0, 10.0);
				} else if (sku.equals("gem_50")) {
					PlayDb.getInstance().addGems(50);
					PlayDb.getInstance().saveDB();
					AndroidLauncher.reportPurchase(40.0, 10.0);
				} else if (sku.equals("gem_100")) {
					PlayDb.getInstance().addGems(100);
					PlayDb.getInstance().saveDB();
					AndroidLauncher.reportPurchase(70.0, 10.0);
				}
				// Runs after whichever branch matched, so PlayDb is saved even for an SKU no
				// branch recognises. Branches that already saved write it a second time.
				PlayDb.getInstance().saveDB();
			}
			Log.d(TAG, "End consumption flow.");
		}
	};

	/**
	 * Captured at the start of onCreate. isVideoAvailable and notifyLifeFull read it, so they
	 * cannot run before onCreate.
	 */
	private Context appContext;

	/**
	 * Order matters here. Window features come first, uiHandler exists before anything can post to
	 * it, and the banner and its params are built before the layout adds them. Billing is set up
	 * last, and only when isVideoAvailable returns true; otherwise iabHelper stays null and every
	 * purchase entry point does nothing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Keeps the screen from sleeping while the game runs.
		cfg.useWakelock = true;
		// Must be called before setContentView later in this method; the framework throws if
		// content was already added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// Created on the thread running onCreate, so handleMessage runs there. Callers on other
		// threads reach the views only by posting codes to this handler.
		uiHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Codes not handled below, such as 3 to 5, are ignored.
				switch (msg.what) {
					case 0: // hide banner
						bannerAd.setVisibility(View.GONE);
						break;
					case 1: // show banner
						bannerAd.setVisibility(View.VISIBLE);
						break;
					case 2: // show admob interstitial
						// With ads removed the message is dropped, and interstitialReady keeps its
						// value.
						if (PlayDb.getInstance().profile.removeAd) return;
						if (interstitialAd.a()) {
							interstitialAd.b();
							interstitialReady = false;
						}
						break;
					case 6: // play vungle reward video
						if (vunglePub.isAdPlayable()) {
							vunglePub.playAd();

						} else {
							Toast.makeText(AndroidLauncher.this, getResources().getString(R.string.video_not_ready_toast), Toast.LENGTH_SHORT).show();
						}

						break;
					case 12: { // toast message
						Bundle bundle = msg.getData();
						// The text travels in the message's Bundle under the key msg, as packed by
						// showToast.
						String ms = bundle.getString("msg");
						Toast.makeText(AndroidLauncher.this, ms, Toast.LENGTH_SHORT).show();
					}
					break;
					case 13: // show startapp ad
						// A new ad is requested right after showing, so isStartappLoaded can
						// become true again for the next call.
						if (startAppAd.isReady()) {
							startAppAd.showAd();
							startAppAd.loadAd();
						}
						break;
					case 16: // play applovin incentivized video
						// When incentivizedAd has not been assigned, the message is ignored.
						if(incentivizedAd==null) return;
						if (incentivizedAd.a.a()) {
							final AndroidLauncher launcher = AndroidLauncher.this;
							// Its b callback always grants a fixed 20 coins and does not use
							// rewardCoins. Its a_ callback calls incentivizedAd.a() again, as
							// onCreate does once at startup.
							final com.applovin.b.c_2 remoteListener = new com.applovin.b.c_2() {
								@Override
								public void b(com.applovin.b.a_2 a) {
									showToast("thanks for watching video , you earn "+ 20 +" coins");
									PlayDb.getInstance().addCoins(20);
								}

								@Override
								public void a_(com.applovin.b.a_2 a) {
									incentivizedAd.a();
								}
							};

							// Drives the incentivized ad through its own fields. If incent.a() is
							// false, it logs and calls incent.b(). Otherwise exactly one of three
							// paths ends the message: return when the o.c and h.a checks reject, a
							// direct incent.a call when the at.ah setting is false, or a w posted
							// through x.
							cv incent = incentivizedAd.a;
							final cw creativeAdDisplayListener = new cw(incent);
							if (incent.a()) {
								if (o.c(incent.c.d()) && !incent.a.h.a(incent.c.d(), launcher)) {
									return;
								}
								if (!((Boolean) incent.a.a(at.ah)).booleanValue()) {
									incent.a(launcher, creativeAdDisplayListener, null, remoteListener, null);
									return;
								}
								w fallBackVideoindcent = new w(incent.a, incent);
								fallBackVideoindcent.c = launcher;
								fallBackVideoindcent.d = remoteListener;
								fallBackVideoindcent.f = null;
								fallBackVideoindcent.e = null;
								fallBackVideoindcent.g = creativeAdDisplayListener;
								// runOnUiThread runs the action at once when called on the UI
								// thread, which is where this handler runs.
								fallBackVideoindcent.c.runOnUiThread(new x(fallBackVideoindcent));
								return;
							}
							incent.a.c.e("IncentivizedAdController", "Skipping incentivized video playback: user attempted to play an incentivized video before one was preloaded.");
							incent.b();
						}
						break;
				}
			}
		};

		String adMobBannerKey = getResources().getString(R.string.admob_banner_key);
		// Guarded so an existing banner is reused rather than replaced.
		if (bannerAd == null) {
			bannerAd = new AdView(this);
			bannerAd.setAdUnitId(adMobBannerKey);
			bannerAd.setAdSize(c_2.a);
			// With DebugFlags.lifeRecoveryLogging set, the ad request gets extra builder calls
			// with the listed strings; otherwise a plain request is built.
			if(DebugFlags.lifeRecoveryLogging) {
				bannerAd.a(new com.google.android.gms.ads.b_2.a_2()
						.a(com.google.android.gms.ads.b_2.a)
						.a("EB6A84F913798A3C16BEB0BA0A2AF21C")
						.a("B7B8D499ACAA46073A02424B47A7FE6F")
						.a());

			}else
			{
				bannerAd.a(new com.google.android.gms.ads.b_2.a_2().a());

			}
			// Starts hidden; only showAd, through message 1, makes it visible.
			bannerAd.setVisibility(View.GONE);
		}
		if (bannerLayoutParams == null) {
			bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		// Builds the interstitial and issues its first load before the game view exists.
		loadInterstitial2();
		StartAppAd.init(this, startAppDevId, startAppAppId);
		startAppAd = new StartAppAd(this);
		AdPreferences adPreferences = new AdPreferences();
		startAppAd.loadAd();

		m.a(getContext());
		m sdk_useIncent = m.b(this);
		incentivizedAd = new b_2(sdk_useIncent);
		// incentivizedAd is assigned here. isAppLovinReady and message 16 null-check it for calls
		// made before this point.
		incentivizedAd.a();

		// Starts the game with this launcher passed to it. The banner is added after the game
		// view, and RelativeLayout draws later children on top, so the banner overlays the game.
		View gameView = initializeForView(new SuperMaxApplication(this), cfg);
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(gameView);
		layout.addView(bannerAd, bannerLayoutParams);

		setContentView(layout);

		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
		// Registers this activity for the video callbacks implemented below; onDestroy clears
		// them.
		vunglePub.setEventListeners(this);
		com.c.a.a.a_2.d(this);
		com.c.a.a.a_2.c(this);

		if(isVideoAvailable()) {

			// Create the helper, passing it our context and the public key to verify signatures with
			iabHelper = new d(this, base64EncodedPublicKey);

			// enable debug logging
			iabHelper.a();
			iabHelper.a = DebugFlags.lifeRecoveryLogging;

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			d.d_2 setupListener = new d.d_2() {
				// On a failed result it shows an alert dialog and stops. On success, after
				// checking that iabHelper was not disposed, it starts a new Thread running d$2
				// with inventoryListener and a Handler created here.
				public void a(e result) {
					Log.d(TAG, "Setup finished.");

					if (!result.a()) {
						// There was a problem, tell the user.
						String message = "Problem setting up in-app billing: " + result;
						Log.e(TAG, "**** TrivialDrive Error: " + message);
						String alertMessage = "Error: " + message;
						AlertDialog.Builder builder = new AlertDialog.Builder(AndroidLauncher.this);
						builder.setMessage(alertMessage);
						builder.setNeutralButton("OK", null);
						Log.d(TAG, "Showing alert dialog: " + alertMessage);
						builder.create().show();
						return;
					}

					// Have we been disposed of in the meantime? If so, quit.
					if (iabHelper == null) return;

					// IAB is fully set up. Now, let's get an inventory of stuff we own.
					Log.d(TAG, "Setup successful. Querying inventory.");
					d helper = iabHelper;
					d.e listener = inventoryListener;
					Handler handler = new Handler();
					helper.a();
					helper.a("queryInventory");
					helper.b("refresh inventory");
					new Thread(new d$2(helper, listener, handler)).start();
				}
			};
			iabHelper.a();
			// If the helper's c flag is already true, this throws instead of binding a second
			// time. onDestroy sets that flag back to false.
			if (iabHelper.c) {
				throw new IllegalStateException("IAB helper is already set up.");
			}
			iabHelper.c("Starting in-app billing setup.");
			// The connection is stored on the helper so onDestroy can pass the same object to
			// unbindService.
			iabHelper.j = new d$1(iabHelper, setupListener);
			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			// Setting the package makes the intent explicit, which bindService requires for
			// service intents on newer API levels.
			serviceIntent.setPackage("com.android.vending");
			// When no service matches the intent, setupListener is called synchronously with code
			// 3 instead of binding.
			if (!iabHelper.h_3.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
				iabHelper.h_3.bindService(serviceIntent, iabHelper.j, Context.BIND_AUTO_CREATE);
			} else {
				setupListener.a(new e(3, "Billing service unavailable on device."));
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i(TAG, "AndroidLauncher onStop");
		inBackground = true;
	}

	// Listener that's called when we finish querying the items we own
	d.e inventoryListener = new d.e() {
		// Runs once the query started in setupListener finishes. It looks up each of the nine SKUs
		// by name in inventory.b and passes every one found to iabHelper with consumeListener.
		// Lookups are independent, so several owned items lead to several calls in one pass.
		public void a(e result, f inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (iabHelper == null) return;

			// Is it a failure?
			if (result.b()) {
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// Consume every owned item so it is provisioned
			g premiumPurchase = inventory.b.get("remove_allad");
			if (premiumPurchase != null) {
				iabHelper.a(premiumPurchase, consumeListener);
				System.out.println("do the consume" + premiumPurchase.d);
			}
			g coinPurchase500 = inventory.b.get("coin_500");
			if (coinPurchase500 != null) {
				iabHelper.a(coinPurchase500, consumeListener);
				System.out.println("do the consume" + coinPurchase500.d);
			}
			g coinPurchase1000 = inventory.b.get("coin_1000");
			if (coinPurchase1000 != null) {
				iabHelper.a(coinPurchase1000, consumeListener);
				System.out.println("do the consume" + coinPurchase1000.d);
			}
			g coinPurchase2000 = inventory.b.get("coin_2000");
			if (coinPurchase2000 != null) {
				iabHelper.a(coinPurchase2000, consumeListener);
				System.out.println("do the consume" + coinPurchase2000.d);
			}
			g coinPurchase5000 = inventory.b.get("coin_5000");
			if (coinPurchase5000 != null) {
				iabHelper.a(coinPurchase5000, consumeListener);
				System.out.println("do the consume" + coinPurchase5000.d);
			}

			g purchase10 = inventory.b.get("gem_10");
			if (purchase10 != null) {
				iabHelper.a(purchase10, consumeListener);
				System.out.println("do the consume" + purchase10.d);
			}
			g purchase20 = inventory.b.get("gem_20");
			if (purchase20 != null) {
				iabHelper.a(purchase20, consumeListener);
				System.out.println("do the consume" + purchase20.d);
			}
			g purchase50 = inventory.b.get("gem_50");
			if (purchase50 != null) {
				iabHelper.a(purchase50, consumeListener);
				System.out.println("do the consume" + purchase50.d);
			}
			g purchase100 = inventory.b.get("gem_100");
			if (purchase100 != null) {
				iabHelper.a(purchase100, consumeListener);
				System.out.println("do the consume" + purchase100.d);
			}

		}
	};

	@Override
	public void onResume() {
		super.onResume();
		com.c.a.a.a_2.b(this);
		// Cleared so notifyLifeFull stops posting notifications while the activity is visible.
		inBackground = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		com.c.a.a.a_2.a(this);
	}

	@Override
	public void onDestroy() {
		// Teardown order: video listeners are cleared first, then the helper is unbound and its
		// references nulled. iabHelper is set to null last, and the billing callbacks test it so
		// they can ignore late results.
		super.onDestroy();
		if (vunglePub != null) {
			vunglePub.clearEventListeners();
		}
		if (iabHelper != null) {
			// dispose the billing helper
			d helper = iabHelper;
			helper.c("Disposing.");
			helper.c = false;
			if (helper.j != null) {
				helper.c("Unbinding from service.");
				if (helper.h_3 != null) {
					helper.h_3.unbindService(helper.j);
				}
			}
			helper.d_3 = true;
			helper.h_3 = null;
			helper.j = null;
			helper.i = null;
			helper.n = null;
			iabHelper = null;
		}
	}

	/**
	 * Field initializers run at construction, before onCreate reads these for StartAppAd.init.
	 */
	private String startAppDevId = "YOUR_STARTAPP_DEV_ID";
	private String startAppAppId = "YOUR_STARTAPP_APP_ID";


	@Override
	public final void showAdOfType(int adType) {
		// Ad types are passed on as their decimal string; for example, 3 becomes "3".
		com.c.a.a.a_2.a(String.valueOf(adType));
	}

	@Override
	public final void hideAdOfType(int adType) {
		com.c.a.a.a_2.c(String.valueOf(adType));
	}

	@Override
	public final void cancelAdOfType(int adType) {
		com.c.a.a.a_2.b(String.valueOf(adType));
	}

	/**
	 * Also called internally by notifyLifeFull and onAdEnd to record events.
	 */
	@Override
	public final void logMessage(String message) {
		System.out.println("evenid: " + message);
		com.c.a.b_2.a(this, message);

	}

	@Override
	public final String getConfigValue(String configParameterKey) {
		return com.c.a.b_2.b(this, configParameterKey);
	}

	@Override
	public final void requestAdOfType(int adType) {
		// Unlike the show, hide and cancel calls, this passes the int unconverted.
		com.c.a.a.a_2.a(adType);
	}

	@Override
	public final void recordEventCounts(String eventName, int cnt, int dailyCap) {
		com.c.a.a.a_2.b(eventName, cnt, dailyCap);
	}

	/**
	 * Takes a dollar amount then a count; coin_500 passes 10.0 and 500.0.
	 */
	public static void reportPurchase(double aDollars, double aCoins) {
		com.c.a.a.a_2.a(aDollars, aCoins);
	}

	public static void reportItemPurchased(String productName) {
		com.c.a.a.a_2.d(productName);
	}

	@Override
	public final void recordEventTotals(String eventName, int eventType, int revenue) {
		com.c.a.a.a_2.a(eventName, eventType, revenue);
	}

	@Override
	public final int getAndroidApiLevel() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Assigned in onCreate; isStartappLoaded needs it non-null.
	 */
	StartAppAd startAppAd;

	/**
	 * Does nothing once ads are removed. BOTTOM removes the top rule (a subject of 0 removes a
	 * rule) and adds bottom alignment, TOP does the reverse, and any other value keeps the current
	 * placement. The params object is the one the banner was added with, and message 1 then makes
	 * the banner visible.
	 */
	@Override
	public final void showAd(int tapdaklogic) {
		if (!PlayDb.getInstance().profile.removeAd) {
			try {
				if (tapdaklogic == AdProvider.AdPlacement.BOTTOM) {
					bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
					bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				} else if (tapdaklogic == AdProvider.AdPlacement.TOP) {
					bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
					bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}
			} catch (Throwable t) {
				System.out.println("exception: " + t);
				Log.i("MAX", "showAdmobBanner failed: throwable was caught");
			}
			uiHandler.sendEmptyMessage(1);
		}

	}

	@Override
	public final void hideAd() {
		// Hides whether or not ads were removed.
		uiHandler.sendEmptyMessage(0);
	}

	@Override
	public final void showInterstitial() {
		// Posts message 13, the StartApp path, unless ads were removed.
		if (PlayDb.getInstance().profile.removeAd) return;
		uiHandler.sendEmptyMessage(13);

	}

	/**
	 * The ad object and its listener are built only on the first call, but a load request is
	 * issued on every call. InterstitialAdListener calls this again from c() and b(), so a fresh
	 * ad is requested after each of those events.
	 */
	private void loadInterstitial2() {
		if (interstitialAd == null) {
			String adMobInterstitialId = getResources().getString(R.string.admob_interstitial_key);
			interstitialAd = new com.google.android.gms.ads.d(this);
			interstitialAd.a(adMobInterstitialId);
			interstitialAd.a(new InterstitialAdListener());
		}
		if(DebugFlags.lifeRecoveryLogging) {
			interstitialAd.a(new com.google.android.gms.ads.b_2.a_2()
					.a(com.google.android.gms.ads.b_2.a)
					.a("EB6A84F913798A3C16BEB0BA0A2AF21C")
					.a("B7B8D499ACAA46073A02424B47A7FE6F")
					.a());

		}else
		{
			interstitialAd.a(new com.google.android.gms.ads.b_2.a_2().a());

		}
	}

	@Override
	public final void loadInterstitial() {
		// Posts message 2, which shows the interstitial when one is ready and ads are not removed.
		uiHandler.sendEmptyMessage(2);

	}

	@Override
	public final boolean isInterstitialLoaded() {
		return interstitialReady;
	}

	@Override
	public final boolean isStartappLoaded() {
		return startAppAd.isReady();
	}

	@Override
	public final boolean isVungleLoaded() {
		return vunglePub.isAdPlayable();
	}

	@Override
	public final boolean isAppLovinReady() {
		// Returns false before onCreate assigns incentivizedAd.
		if(incentivizedAd!=null)
		return incentivizedAd.a.a();
		else return false;
	}

	@Override
	public final void showAppLovin() {
		uiHandler.sendEmptyMessage(16);
	}

	@Override
	public final boolean isVideoAvailable() {
		// True only when the check returns 0; any other code gives false. onCreate uses the result
		// to decide whether billing is set up at all.
		int errorCode = com.google.android.gms.common.f.a(appContext);
		if (errorCode == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final Locale getLocale() {
		return getResources().getConfiguration().locale;
	}

	@Override
	public final void showVungle(int reward) {
		// Stored before posting so onVideoView credits this amount. A later call made before the
		// video ends replaces it.
		rewardCoins = reward;
		uiHandler.sendEmptyMessage(6);
	}

	com.applovin.adview.b_2 incentivizedAd;

	@Override
	public final void buyCoins(int index) {
		String sku = null;
		if (index == 500) {
			sku = "coin_500";
		} else if (index == 1000) {
			sku = "coin_1000";
		} else if (index == 2000) {
			sku = "coin_2000";
		}else if (index == 5000) {
			sku = "coin_5000";
		}
		if(sku==null) return;

		Log.d(TAG, "Launching purchase flow for buy coins");

		if(iabHelper != null) {
			try {
				iabHelper.a(this, sku, purchaseListener, "");
			}
			catch(Exception e) {
				showToast("please  try later,thanks");
				iabHelper.b();
			}
		}
	}

	@Override
	public final void setAdLimit(int limit) {
		String sku = null;

		if (limit == 10) {
			sku = "gem_10";
		} else if (limit == 20) {
			sku = "gem_20";
		} else if (limit == 50) {
			sku = "gem_50";
		} else if (limit == 100) {
			sku = "gem_100";
		}
		if(sku==null) return;
		Log.d(TAG, "Launching purchase flow for buy gems");

		if(iabHelper != null) {
			try {
				iabHelper.a(this, sku, purchaseListener, "");
			}catch(IllegalStateException e)
			{
				showToast("please  try later,thanks");
				iabHelper.b();
			}
			catch(NullPointerException i)
			{
				showToast("please  try later,thanks");
				iabHelper.b();
			}
		}
	}

	@Override
	public final void showToast(String message) {
		// Packs the text under key msg for code 12. If called before onCreate builds uiHandler,
		// the message is dropped.
		Message msg = new Message();
		msg.what = 12;
		Bundle bundle = new Bundle();
		bundle.putString("msg", message);
		msg.setData(bundle);
		if (uiHandler != null) {
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	public final boolean isAdFreePurchased() {
		// Reads the activity's own preferences, separate from PlayDb's removeAd flag; a missing
		// key counts as false.
		SharedPreferences getPrefs = getPreferences(Context.MODE_PRIVATE);
		boolean showAdFree = getPrefs.getBoolean("noad", false);
		return showAdFree;
	}

	@Override
	public final void notifyLifeFull() {
		// Posts only while the activity is stopped, then clears the flag so later calls stay quiet
		// until the next onStop.
		if(inBackground) {
			MyReceiver.showNotification(appContext, "SuperMax", appContext.getResources().getString(R.string.noti_life_full));
			logMessage("NOTI_LIFE_FULL");
			inBackground = false;
		}
	}

	@Override
	public final boolean isNetworkAvailable() {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network the result is false; otherwise the network's availability flag
		// decides.
		return activeNetworkInfo != null ? activeNetworkInfo.isAvailable() : false;
	}

	static boolean isBillingAvailable() {
		return true;
	}

	@Override
	public final void refreshAds() {  // buy remove all ads
		// Starts the purchase flow for remove_allad. It does nothing while iabHelper is null,
		// which includes when billing setup was skipped in onCreate and after onDestroy.
		Log.d(TAG, "Launching purchase flow for remove ad.");
		if(iabHelper != null) {
			try {
				iabHelper.a(this, "remove_allad", purchaseListener, "");
			}catch(Exception e) {
				showToast("please  try later,thanks");
				iabHelper.b();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// With iabHelper null the result is passed to neither the helper nor super. Otherwise the
		// helper sees it first, and super receives only results the helper does not handle.
		if (iabHelper == null) return;

		// Pass on the activity result to the helper for handling
		if (!iabHelper.a(requestCode, resultCode, data)) {
			// not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		}
		else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	public void onAdStart() {

	}

	@Override
	public void onAdEnd(boolean wasSuccessful) {
		// Logs the completion event whatever wasSuccessful holds; crediting happens in
		// onVideoView.
		logMessage(AdService.showVungleComplete);
	}

	@Override
	public void onAdUnavailable(String reason) {

	}

	@Override
	public void onAdPlayableChanged(boolean isAdPlayable) {

	}

	@Override
	public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
		// Coins are granted only for a completed view. For example, after showVungle(30) a
		// completed view adds 30 coins, reports 30.0 and shows a toast. With rewardCoins at 0 the
		// add still runs, but the report and the toast are skipped.
		if (isCompletedView) {
			// the user finished watching the ad
			// you can now reward the user
			PlayDb.getInstance().addCoins(rewardCoins);
			if (rewardCoins!=0) {
				com.c.a.a.a_2.a((double) rewardCoins);
				showToast("thanks for watching video , you earn " + rewardCoins + " coins");
			}
		}
	}


	/**
	 * Keeps interstitialReady in step with ad events: a() marks it ready and a(int) clears it. c()
	 * and b() request a new ad through loadInterstitial2, and d() does nothing.
	 */
	private final class InterstitialAdListener extends com.google.android.gms.ads.a_2 {
		private InterstitialAdListener() {

		}

		@Override
		public final void c() {
			loadInterstitial2();
		}

		public final void a(int errorCode) {
			interstitialReady = false;
		}

		@Override
		public final void d() {

		}

		@Override
		public final void b() {
			loadInterstitial2();
		}

		@Override
		public final void a() {
			interstitialReady = true;
		}
	}
}
