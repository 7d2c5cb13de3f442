/*
 * Starts the game on a Robolectric device and checks what survives a restart, and how lives,
 * settings and notifications behave. The game is driven by scripted touches, keys, frames and
 * waits.
 */
package com.zensalix.supermaxbro;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.zensalix.supermaxbro.android.R;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.resource.MapOrder;
import com.zensalix.supermaxbro.stage.GameStage;
import com.zensalix.supermaxbro.support.PlayDb;
import com.zensalix.supermaxbro.support.Settings;
import com.zensalix.supermaxbro.support.SoundManager;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameStartTest extends GameTest {

	@Test
	public void startReadsTheSavedDataAndLivesRecoverWhileRunning() throws Exception {
		// Seeds 30 coins and 2 lives and saves them, so the next Device.start must read them back.
		PlayDb.getInstance().addCoins(30);
		PlayDb.getInstance().playData.life = 2;
		PlayDb.getInstance().saveDB();
		device = Device.start();
		assertEquals("MenuStage", device.top());
		assertEquals(30, PlayDb.getInstance().profile.coins);
		// Lives grow while the game runs: after 1.5 s they must be above 2.01.
		play("wait 1.5");
		assertTrue(PlayDb.getInstance().playData.life > 2.01f);

		File files = device.launcher.getFilesDir();
		// Replaces the newer save with a .playdb file and puts 31 coins in the preferences. The
		// restart must then report 40 coins, the value written to the file, and about 1 life.
		assertTrue(new File(files, ".playdbnew").delete());
		Files.write(new File(files, ".playdb").toPath(), ("{a:1,b:" + System.currentTimeMillis() + ",c:40}").getBytes());
		Gdx.app.getPreferences(".dame_gata").putInteger("coins", 31).flush();
		device = Device.start();
		assertEquals(1f, PlayDb.getInstance().playData.life, 0.1f);
		assertEquals(40, PlayDb.getInstance().profile.coins);
		// Spending every coin and saving must also persist, giving 0 coins after a restart.
		PlayDb.getInstance().addCoins(-40);
		PlayDb.getInstance().saveDB();
		device = Device.start();
		assertEquals(0, PlayDb.getInstance().profile.coins);
	}

	@Test
	public void menuOpensTheMapWhereOnlyUnlockedLevelsStartAndTakeALife() throws Exception {
		play(PLAY);
		assertEquals("MapStage", device.top());
		play("key BACK");
		assertEquals(Arrays.asList("MenuStage"), device.stack());
		// Screen point 560, 180 is where startLevel touches for even levels; here the map stays on
		// top and no life is spent.
		play(PLAY, "touch 560 180");
		assertEquals("MapStage", device.top());
		assertEquals(5f, PlayDb.getInstance().playData.life, 0.1f);
		// Starting level 1 pushes the game, HUD and intro stages and costs one life, taking lives
		// from 5 to 4.
		play("touch 240 300");
		assertEquals(Arrays.asList("MenuStage", "MapStage", "GameStage", "HUDStage", "NewLevelStage"), device.stack());
		assertEquals(1, GameManager.getInstance().getLevel());
		assertEquals(4f, PlayDb.getInstance().playData.life, 0.1f);
	}

	@Test
	public void historyLevelIsKeptAcrossRestarts() throws Exception {
		MapOrder.getInstance().setHistLevel(2);
		device = Device.start();
		play(PLAY, "touch 560 180");
		assertEquals(2, GameManager.getInstance().getLevel());
	}

	private boolean musicPlaying() throws Exception {
		// Reads GameStage's private music field by reflection.
		Field music = GameStage.class.getDeclaredField("music");
		music.setAccessible(true);
		return ((Music) music.get(GameManager.getInstance().gameStage)).isPlaying();
	}

	@Test
	public void settingsAreSavedAndHonouredBySoundMusicAndVibration() throws Exception {
		startLevel(3);
		assertTrue(musicPlaying());
		play(PAUSE, "frames 40", "touch 400 250");
		assertEquals("SettingStage", device.top());
		// On a 480-pixel-high screen, these touches land at stage y 310, 240 and 170: the sound,
		// music and vibration toggles. BACK then pops the settings stage, and the touch at 400,
		// 180 returns play to the HUD.
		play("touch 400 170", "touch 400 240", "touch 400 310", "key BACK", "touch 400 180", "frames 5");
		assertEquals("HUDStage", device.top());
		assertFalse(musicPlaying());
		assertNull(SoundManager.getInstance().play("audio/coin.wav"));
		// Moving the player and running 120 frames brings up a board; with vibration off, the
		// vibrator must report 0 ms.
		movePlayer(696, 116);
		play("frames 120");
		assertEquals("BoardStage", device.top());
		assertEquals(0, shadowOf((Vibrator) device.launcher.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		device = Device.start();
		Settings settings = Settings.getInstance();
		assertFalse(settings.soundEnabled || settings.musicEnabled || settings.vibrationEnabled);
	}

	@Test
	public void fullLivesAreNotifiedOnlyInTheBackground() throws Exception {
		NotificationManager manager = (NotificationManager) device.launcher.getSystemService(Context.NOTIFICATION_SERVICE);
		// In the foreground, lives reaching 5 post no notification. After the activity is paused
		// and stopped, the same refill must post one with the noti_life_full text.
		PlayDb.getInstance().playData.life = 4.99f;
		play("wait 1.5");
		assertTrue(PlayDb.getInstance().playData.life >= 5);
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
		PlayDb.getInstance().playData.life = 4.99f;
		device.controller.pause().stop();
		// A real 1.5 s sleep lets lives refill while the activity is stopped; idling the main
		// looper then runs what was posted to it.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> notifications = shadowOf(manager).getAllNotifications();
		assertFalse(notifications.isEmpty());
		assertEquals(device.launcher.getString(R.string.noti_life_full), notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
