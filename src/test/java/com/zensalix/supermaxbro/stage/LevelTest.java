/*
 * Plays scripted runs through real levels on GameTest's device and checks their outcomes: coins
 * from boxes, growing and shrinking, deaths, the end board, replay, pause and map progress. Input
 * is given as held keys, frames, touches and real-time waits. movePlayer places the player
 * directly where walking there would take too long. Results are read from GameManager, PlayDb,
 * MapOrder, the stage stack and the board stage's named actors.
 */
package com.zensalix.supermaxbro.stage;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zensalix.supermaxbro.GameTest;
import com.zensalix.supermaxbro.actor.ItemBrick;
import com.zensalix.supermaxbro.actor.Lift;
import com.zensalix.supermaxbro.actor.item.BrickPiece;
import com.zensalix.supermaxbro.actor.widget.ImageActor;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.game.TileInfo;
import com.zensalix.supermaxbro.resource.MapOrder;
import com.zensalix.supermaxbro.support.AdService;
import com.zensalix.supermaxbro.support.PlayDb;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LevelTest extends GameTest {

	/**
	 * Looks an actor up by name in the board stage's root; libGDX's findActor gives null when the
	 * board is not showing that actor.
	 */
	private Actor board(String name) {
		return screen().boardStage.getRoot().findActor(name);
	}

	/**
	 * Reads the end board's four digits, which the coin count leaves on the level's coins. The
	 * count starts when the board has moved in (0.6 s of frames) and ticks in real time.
	 */
	private void assertBoardShows(int coins) throws Exception {
		Field region = ImageActor.class.getDeclaredField("region");
		region.setAccessible(true);
		String shown = "";
		// Each digit actor's image is an atlas region whose index is the digit it shows, read left
		// to right, so 15 coins must read 0015.
		for (int i = 0; i < 4; i++) {
			shown += ((TextureAtlas.AtlasRegion) region.get(board("digit" + i))).index;
		}
		assertEquals(String.format("%04d", coins), shown);
	}

	@Test
	public void coinBoxThenGoalShowTheCompleteBoardAndPayTheCoins() throws Exception {
		startLevel(1);
		assertEquals(Arrays.asList("MenuStage", "MapStage", "GameStage", "HUDStage"), device.stack());
		// Starting the level's coins at 14 makes the single coin from the box show as 15.
		GameManager.getInstance().coins = 14;
		play(RIGHT_DOWN, "frames 45");
		jump();
		play("frames 60");
		assertEquals(15, GameManager.getInstance().coins);
		play("frames 90");
		jump();
		// The second jump and 240 frames with right held bring the level to its end, which pushes
		// BoardStage.
		play("frames 240", RIGHT_UP);
		assertEquals("BoardStage", device.top());
		// The 40 frames let the board move in, and one second of real time lets the count finish.
		play("frames 40", "wait 1");
		assertNotNull(board("Completed"));
		assertBoardShows(15);
		// The level's 15 coins are paid into the profile, and the store is written to .playdbnew
		// in the app's files directory.
		assertEquals(15, PlayDb.getInstance().profile.coins);
		assertTrue(logged(AdService.showNothing));
		assertTrue(device.launcher.getFilesDir().toPath().resolve(".playdbnew").toFile().exists());
	}

	@Test
	public void fishMakesThePlayerBigAndABigPlayerShattersTheBrick() throws Exception {
		startLevel(1);
		play(RIGHT_DOWN, "frames 96");
		jump();
		play("frames 30", RIGHT_UP, "down 60 420", "frames 55", "up 60 420", RIGHT_DOWN);
		jump();
		play("frames 67");
		// The item has made the player big, so the next jump into the brick breaks it into
		// BrickPieces, while two ItemBricks remain.
		assertFalse(GameManager.getInstance().isPlayerSmall());
		jump();
		play("frames 10");
		assertTrue(Arrays.stream(GameManager.getInstance().stage.getActors().toArray()).anyMatch(a -> a instanceof BrickPiece));
		assertEquals(2, Arrays.stream(GameManager.getInstance().stage.getActors().toArray()).filter(a -> a instanceof ItemBrick).count());
	}

	@Test
	public void fallingShowsTryAgainAndReplayStartsTheLevelAgain() throws Exception {
		startLevel(1);
		GameManager.getInstance().coins = 155;
		// Holding right for 300 frames makes the player fall, and one second later the TryAgain
		// board is shown.
		play(RIGHT_DOWN, "frames 300", RIGHT_UP, "wait 1");
		assertNotNull(board("TryAgain"));
		// The longer wait lets the count of 155 coins finish ticking.
		play("frames 40", "wait 3.5");
		assertBoardShows(155);
		play(BOARD_REPLAY);
		// Replay pushes NewLevelStage over the level and leaves 3 lives; 130 more frames bring the
		// HUD back with the level's coins reset to 0.
		assertEquals(Arrays.asList("MenuStage", "MapStage", "GameStage", "HUDStage", "NewLevelStage"), device.stack());
		assertEquals(3f, PlayDb.getInstance().playData.life, 0.1f);
		play("frames 100", "frames 30");
		assertEquals("HUDStage", device.top());
		assertEquals(0, GameManager.getInstance().coins);
	}

	@Test
	public void replayWithoutLifeOpensBuyLifeOverTheMap() throws Exception {
		startLevel(1);
		// Half a life is not enough to start a level, so after leaving with BACK, choosing level 1
		// on the map opens BuyLifeStage instead.
		PlayDb.getInstance().playData.life = 0.5f;
		play("key BACK", "frames 40", "touch 400 320");
		assertEquals(Arrays.asList("MenuStage", "MapStage"), device.stack());
		play("touch 240 300");
		assertEquals(Arrays.asList("MenuStage", "MapStage", "BuyLifeStage"), device.stack());
		startLevel(1);
	}

	@Test
	public void mapAfterCompleteUnlocksTheNextLevelAndMovesToItsMap() throws Exception {
		startLevel(1);
		// Placing the player at 1720,116 completes level 1; going to the map then sets the history
		// level to 2 and the map order to 1, and a second completion gives 3 and 2.
		movePlayer(1720, 116);
		play("frames 30", "wait 1", BOARD_MAP);
		assertEquals(Arrays.asList("MenuStage", "MapStage"), device.stack());
		assertEquals(2, MapOrder.getInstance().getHistLevel());
		assertEquals(1, MapOrder.getInstance().currentMapOrder);
		play("touch 560 180", "frames 100");
		movePlayer(1720, 116);
		play("frames 30", "wait 1", BOARD_MAP);
		assertEquals(3, MapOrder.getInstance().getHistLevel());
		assertEquals(2, MapOrder.getInstance().currentMapOrder);
	}

	@Test
	public void pauseFreezesTheLevelWithTheBannerAndResumeGoesOn() throws Exception {
		startLevel(1);
		play(PAUSE, "frames 40");
		assertEquals("BoardStage", device.top());
		assertNotNull(board("PauseTitle"));
		assertEquals(View.VISIBLE, device.launcher.bannerAd.getVisibility());
		float x = GameManager.getInstance().player.screenRectangle.x;
		play(RIGHT_DOWN, "frames 30", RIGHT_UP);
		// While paused, 30 frames with right held move the player by less than half a pixel.
		assertEquals(x, GameManager.getInstance().player.screenRectangle.x, 0.5f);
		play("touch 400 180");
		assertEquals(Arrays.asList("MenuStage", "MapStage", "GameStage", "HUDStage"), device.stack());
		// Resuming pops the pause board and hides the banner again, and the player then moves more
		// than 50 px.
		assertEquals(View.GONE, device.launcher.bannerAd.getVisibility());
		play(RIGHT_DOWN, "frames 30", RIGHT_UP);
		assertTrue(GameManager.getInstance().player.screenRectangle.x > x + 50);
		// BACK and a touch open SettingStage, and two more BACKs leave the settings and the level
		// for the map.
		play("key BACK", "frames 40", "touch 400 250");
		assertEquals("SettingStage", device.top());
		play("key BACK", "key BACK");
		assertEquals(Arrays.asList("MenuStage", "MapStage"), device.stack());
	}

	@Test
	public void maceMakesABigPlayerSmallAndKillsASmallOne() throws Exception {
		startLevel(3);
		// grow() makes the player big before it reaches the mace, so the first hit only shrinks
		// it, vibrates for 300 ms and leaves the HUD on top; within 240 more frames the small
		// player dies and TryAgain shows.
		GameManager.getInstance().player.grow();
		movePlayer(696, 132);
		play("frames 60");
		assertTrue(GameManager.getInstance().isPlayerSmall());
		assertEquals("HUDStage", device.top());
		assertEquals(300, shadowOf((Vibrator) device.launcher.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		play("frames 240", "wait 1");
		assertNotNull(board("TryAgain"));
	}

	@Test
	public void liftCarriesThePlayer() throws Exception {
		startLevel(2);
		movePlayer(624, 116);
		play("frames 60");
		// Standing at 624 for 60 frames, the player is carried past x 660.
		assertTrue(GameManager.getInstance().player.screenRectangle.x > 660);
		assertEquals("HUDStage", device.top());
		// A Lift built from tile properties holding only Range must still construct without
		// throwing.
		TileInfo noDir = new TileInfo();
		noDir.bounds = new Rectangle(100, 300, 96, 16);
		noDir.properties = new MapProperties();
		noDir.properties.put("Range", "2");
		new Lift(noDir);
	}

	/**
	 * Puts the player under the box centred at x, jumps into it, then onto what came out.
	 */
	private void hitBoxAndTake(float x) throws Exception {
		movePlayer(x, 116);
		jump();
		play("frames 40");
		movePlayer(x, 270);
		play("frames 2");
	}

	@Test
	public void boxesGiveTheirItemsAndTakingThemHasItsEffect() throws Exception {
		startLevel(2);
		// Two lives leave room for the extra life from the third box, seen as 3; the boxes at 216,
		// 360, 504 and 1224 give growth, 5 coins, a life and an upward speed above 5.
		PlayDb.getInstance().playData.life = 2;
		hitBoxAndTake(216);
		assertFalse(GameManager.getInstance().isPlayerSmall());
		hitBoxAndTake(360);
		assertEquals(5, GameManager.getInstance().coins);
		hitBoxAndTake(504);
		assertEquals(3, PlayDb.getInstance().playData.life, 0.1f);
		hitBoxAndTake(1224);
		assertTrue(GameManager.getInstance().player.body.getLinearVelocity().y > 5);
	}
}
