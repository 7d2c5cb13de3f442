/*
 * Timer task that saves PlayDb every 10 seconds, first after 10 seconds.
 */
package com.zensalix.supermaxbro.support;

import com.badlogic.gdx.utils.Timer;

public class SaveTask extends Timer.Task {

	@Override
	public void run() {
		PlayDb.getInstance().saveDB();
	}
	
	public void schedule(Timer timer) {
		timer.scheduleTask(this, 10, 10);
	}

}
