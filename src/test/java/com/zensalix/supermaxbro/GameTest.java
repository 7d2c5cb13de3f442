package com.zensalix.supermaxbro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.vungle.publisher.VunglePub;
import com.zensalix.supermaxbro.actor.WorldUtils;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.resource.MapOrder;
import com.zensalix.supermaxbro.screen.GameScreen;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import device.Device;

/**
 * Starts the game on the device before each test and plays it as a user would: touches at the
 * controls' screen positions (y down), keys and frames.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected static final String PLAY = "touch 400 300";
	protected static final String RIGHT_DOWN = "down 160 420";
	protected static final String RIGHT_UP = "up 160 420";
	protected static final String PAUSE = "touch 740 60";
	protected static final String BOARD_MAP = "touch 270 330";
	protected static final String BOARD_REPLAY = "touch 400 330";
	protected static final String BOARD_SHOP = "touch 530 330";

	protected Device device;

	@Before
	public void startGame() throws Exception {
		VunglePub.getInstance().setAdPlayable(false);
		device = Device.start();
	}

	protected void play(String... lines) throws Exception {
		for (String line : lines) {
			device.run(line);
		}
	}

	/**
	 * Holds jump for a few frames.
	 */
	protected void jump() throws Exception {
		play("down 740 420", "frames 3", "up 740 420");
	}

	protected GameScreen screen() {
		return (GameScreen) ((Game) Gdx.app.getApplicationListener()).getScreen();
	}

	/**
	 * From the menu: unlocks level, opens its map, touches its button and waits out the intro.
	 */
	protected void startLevel(int level) throws Exception {
		MapOrder.getInstance().setHistLevel(level);
		MapOrder.getInstance().currentMapOrder = MapOrder.getInstance().getMapOrder(level);
		play(PLAY, level % 2 == 1 ? "touch 240 300" : "touch 560 180", "frames 100");
	}

	/**
	 * Puts the player's centre at screen x, y.
	 */
	protected void movePlayer(float x, float y) {
		GameManager.getInstance().player.body.setTransform(x / WorldUtils.PPM, y / WorldUtils.PPM, 0);
	}

	/**
	 * Whether the analytics stand-in was given event.
	 */
	protected boolean logged(String event) {
		return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("event: " + event));
	}
}
