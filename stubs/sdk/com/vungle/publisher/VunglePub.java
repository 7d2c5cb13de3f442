// Stand-in for the Vungle publisher: no video is ever playable unless a test says so, and playing shows nothing.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
	private static final VunglePub INSTANCE = new VunglePub();
	private boolean playable;

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId) {
	}

	public void setEventListeners(EventListener... eventListeners) {
	}

	public void clearEventListeners() {
	}

	public boolean isAdPlayable() {
		return playable;
	}

	public void setAdPlayable(boolean playable) {
		this.playable = playable;
	}

	public void playAd() {
	}
}
