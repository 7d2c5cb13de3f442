/*
 * A box item that adds one life when taken.
 */
package com.zensalix.supermaxbro.actor.item;

import com.zensalix.supermaxbro.resource.TexturePath;
import com.zensalix.supermaxbro.support.PlayDb;

/**
 * Holy water that gives one life, up to 5.
 */
public class HolyWaterItem extends BoxItem {
	public HolyWaterItem(float x, float y, float width, float height) {
		super(TexturePath.holyWater, x, y, width, height);
	}

	@Override
	protected void effect() {
		PlayDb db = PlayDb.getInstance();
		synchronized (PlayDb.lock) {
			// Capped at five, so 3 becomes 4 and 5 stays 5; done under PlayDb.lock so the read and
			// the write happen as one step.
			db.playData.life = Math.min(5, db.playData.life + 1);
		}
	}
}
