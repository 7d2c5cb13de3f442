/*
 * Dialog that offers free coins through ads plus four coin-purchase buttons. The constructor
 * places images at fixed positions, and touchDown unprojects the touch, hit-tests it and branches
 * on the hit actor's name. Video buttons try AppLovin, then Vungle within a capped "video"
 * counter, then an interstitial or StartApp wall that grants 2 coins while the "inter" counter
 * allows. Purchase buttons pass their amount to AdService.buyCoins. A touch on any other actor, or
 * on nothing, calls back(), and every touch is consumed.
 */
package com.zensalix.supermaxbro.stage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.zensalix.supermaxbro.support.AdManager;
import com.zensalix.supermaxbro.support.AdService;
import com.zensalix.supermaxbro.support.PlayDb;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;

public class BuyCoinStage extends DialogStage {
	public BuyCoinStage() {
		// Delegates with no nine-patch background.
		this(null);
	}
	public BuyCoinStage(Vector2 ninePatchBg) {
		super(ninePatchBg);
		
		Image iconActor = new Image(NewAssetsManager.getInstance().getTextureRegion(TexturePath.buyCoinBg));
		iconActor.setPosition(201, 11);
		addActor(iconActor);
		
		// The close image has no name, so a touch on it falls to the final else and calls back().
		Image close = new Image(NewAssetsManager.getInstance().getTextureRegion(TexturePath.closeBtn));
		close.setPosition(532, 402);
		close.setSize(25,28);
		addActor(close);
		
		TextureRegion video_icon = NewAssetsManager.getInstance().getTextureRegion(TexturePath.freeCoinVideo);
		Image videoActor = new Image(video_icon);
        videoActor.setName("videoBtn");
        videoActor.setSize(145,81);
        videoActor.setPosition(246, 22);
        addActor(videoActor);
		
		
		// Both ad buttons run the same branch in touchDown, so their names only need to differ
		// from the buy buttons.
		TextureRegion vungle_icon = NewAssetsManager.getInstance().getTextureRegion(TexturePath.freeCoinWall);
		Image vungleActor = new Image(vungle_icon);
		vungleActor.setName("buyVungle");
		vungleActor.setSize(145,81);
		vungleActor.setPosition(405, 22);
		addActor(vungleActor);
		
		TextureRegion buy_button = NewAssetsManager.getInstance().getTextureRegion(TexturePath.buyBtn);
		// All four buy buttons share one region and differ only by name and y position.
		Image buy500 = new Image(buy_button);
		buy500.setName("buy500");
		buy500.setSize(97,61);
		buy500.setPosition(458, 307);
		addActor(buy500);
		
		Image buy1000 = new Image(buy_button);
		buy1000.setName("buy1000");
		buy1000.setSize(97,61);
		buy1000.setPosition(458, 242);
		addActor(buy1000);
		
		Image buy2000 = new Image(buy_button);
		buy2000.setName("buy2000");
		buy2000.setSize(97,61);
		buy2000.setPosition(458, 176);
		addActor(buy2000);
		
		Image buy5000 = new Image(buy_button);
		buy5000.setName("buy5000");
		buy5000.setSize(97,61);
		buy5000.setPosition(458, 107);
		addActor(buy5000);
	}
	
	/**
	 * Creates the "video" counter with a cap of 10 on first use, then reads it back from PlayDb.
	 */
	private PlayDb.CappedCounter getAdCap(){
		PlayDb.CappedCounter cc = PlayDb.getInstance().getCounter("video");
		if (cc == null){
			PlayDb.getInstance().createCounter("video", 10);
			cc = PlayDb.getInstance().getCounter("video");
		}
		
		
		
		return cc;
	} 
	/**
	 * Same lazy creation for the "inter" counter, with a cap of 50.
	 */
	private PlayDb.CappedCounter getIntersititialAdCap(){
		PlayDb.CappedCounter cc = PlayDb.getInstance().getCounter("inter");
		if (cc == null){
			PlayDb.getInstance().createCounter("inter", 50);
			cc = PlayDb.getInstance().getCounter("inter");
		}
		
		
		
		return cc;
	} 
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 t = new Vector3(screenX, screenY, 0);
		getViewport().getCamera().unproject(t);
		Actor controlIcon = hit(t.x, t.y, true);
		
		if(controlIcon != null){
			String name = controlIcon.getName();
			AdService as  =AdService.getInstance();
			boolean shown = false;
			// Fetched on every hit, so the counter is created even when the touch is a purchase.
			PlayDb.CappedCounter video_cap = getAdCap();
			if("videoBtn".equals(name) || "buyVungle".equals(name)){
				
				// The AppLovin path uses no cap; only the Vungle path consumes a "video" use.
				if(as.isAppLovinReady()){
					AdService.getInstance().showAppLovin();
					AdService.getInstance().logMessage("FREECOIN_SHOWAPPLOVIN");
				}else if (as.isVungleLoaded()){
					if (video_cap.tryUse()){
						AdService.getInstance().showVungle(20);
						AdService.getInstance().logMessage("FREECOIN_SHOWVUNGLE");
					}else{
						as.showToast("video is not playable,pls try later or tomorrow");
						AdService.getInstance().logMessage("FREECOIN_BUYVIDEO_NOCAP");
					}
					
				}else{//show static ads
					AdService.getInstance().logMessage("FREECOIN_BUYVIDEO_NOAD");
					if (!PlayDb.getInstance().profile.removeAd){
						AdManager  am = AdManager.getInstance();
						if (AdService.getInstance().isInterstitialLoaded()){
							am.showInterstitial();
							shown = true;
						}else if (AdService.getInstance().isStartappLoaded()){
							am.showStartappWall();
							shown = true;
						}else{
							shown = false;
						}
						
						// Short-circuit order means an "inter" use is consumed only when a static
						// ad was shown, and the 2 coins follow only if that use succeeds.
						if (shown && getIntersititialAdCap().tryUse()){
							PlayDb.getInstance().addCoins(2);
							as.showToast("video is not playable, and ,thanks for watch the static ads, you win 2 coin");
						}
						
					}else{
						// With ads removed, no static ad is tried and no coins are granted.
						as.showToast("video only play in wifi , pls check your wifi  and try again later ");
					}
				}
				
				// Logged on every ad-button touch, whatever the outcome above.
				AdService.getInstance().logMessage("FREECOIN_BUYVIDEO");
			}else if("buy500".equals(name)){
				AdService.getInstance().buyCoins(500);
				System.out.print("buy 500");
			}else if("buy1000".equals(name)){
				AdService.getInstance().buyCoins(1000);
				System.out.println("buy1000");
			}else if("buy2000".equals(name)){
				AdService.getInstance().buyCoins(2000);
				System.out.println("buy2000");
			}else if("buy5000".equals(name)){
				AdService.getInstance().buyCoins(5000);
				System.out.println("buy5000");
			}else{
				back();
			}
		}else{
			back();
		}
		
		
		// Returns true on every path, so touches never pass to stages below.
		return true;
	}
}
