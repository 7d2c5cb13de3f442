// Stand-in for the video ad SDK's fallback video task (scrambled name as the launcher calls it): does nothing.
package com.applovin.impl.a;

public class x implements Runnable {
	public x(w player) {
	}

	@Override
	public void run() {
	}
}
