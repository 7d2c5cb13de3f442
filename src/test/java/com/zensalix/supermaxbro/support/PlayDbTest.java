/*
 * Feeds PlayDb.loadDB stored texts in the new format, the legacy format or both, and checks the
 * play data that results. It then checks consumeLife and the capped counters.
 */
package com.zensalix.supermaxbro.support;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * PlayDb's rules on plain play data, without a device.
 */
public class PlayDbTest {
	/**
	 * now is taken when JUnit builds the test object, so a value of now stored as a means no time
	 * has passed since the save.
	 */
	private final PlayDb db = PlayDb.getUninitializedInstance();
	private final long now = System.currentTimeMillis();

	@Test
	public void newDataWinsOverLegacyAndEachLoadCountsAPlay() {
		// The new text wins: life is 3, not the legacy 1, and coins are 0 despite the legacy c:50;
		// d goes from 4 to 5, and thisplaySecond restarts at 0.
		db.loadDB("{life:3,a:" + now + ",d:4,thisplaySecond:9}", "{a:1,c:50}");
		assertEquals(3f, db.playData.life, 0.01f);
		assertEquals(5, db.playData.d);
		assertEquals(0, db.playData.thisplaySecond);
		assertEquals(0, db.playData.coins);
	}

	@Test
	public void legacyDataIsMappedToTheNewFields() {
		db.loadDB(null, "{a:2.5,b:" + now + ",c:12,e:77}");
		assertEquals(2.5f, db.playData.life, 0.01f);
		assertEquals(12, db.playData.coins);
		assertEquals(77, db.playData.lastOpenTimeNode);
	}

	@Test
	public void missingDataStartsWithFiveLives() {
		db.loadDB(null, null);
		assertEquals(5f, db.playData.life, 0f);
		assertTrue(db.playData.f.isEmpty());
	}

	@Test
	public void brokenDataIsSalvagedPairByPair() {
		// The unknown key and the bare token are dropped, while coins and life still load.
		db.loadDB("{coins:12,life:2,a:" + now + ",nofield:1,broken}", null);
		assertEquals(12, db.playData.coins);
		assertEquals(2f, db.playData.life, 0.01f);
	}

	@Test
	public void lifeRecoveredWhileClosedIsAddedUpToFive() {
		// 90 s closed brings 2.5 lives up to 4; 600 s from 4.5 stops at the cap of 5.
		db.loadDB("{life:2.5,a:" + (now - 90000) + "}", null);
		assertEquals(4f, db.playData.life, 0.01f);
		db.loadDB("{life:4.5,a:" + (now - 600000) + "}", null);
		assertEquals(5f, db.playData.life, 0f);
	}

	@Test
	public void consumeLifeNeedsAWholeLife() {
		db.loadDB("{life:0.99,a:" + now + "}", null);
		assertFalse(db.consumeLife());
		assertEquals(0.99f, db.playData.life, 0.01f);
		db.playData.life = 1.5f;
		assertTrue(db.consumeLife());
		assertEquals(0.5f, db.playData.life, 0.001f);
	}

	@Test
	public void cappedCounterAllowsCapUsesPerWindow() {
		db.loadDB(null, null);
		db.createCounter("video", 2);
		PlayDb.CappedCounter counter = db.getCounter("video");
		assertTrue(counter.tryUse());
		assertTrue(counter.tryUse());
		assertFalse(counter.tryUse());
		// Creating the counter again raises the cap of the same object and keeps its two uses, so
		// exactly one more use fits; a timeout of 0 opens a new window.
		db.createCounter("video", 3);
		assertTrue(counter.tryUse());
		assertFalse(counter.tryUse());
		counter.timeout = 0;
		assertTrue(counter.tryUse());
	}
}
