package com.zensalix.supermaxbro.game;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zensalix.supermaxbro.actor.Player;
import com.zensalix.supermaxbro.screen.GameScreen;
import com.zensalix.supermaxbro.stage.GameStage;
import com.zensalix.supermaxbro.stage.HUDStage;
import com.zensalix.supermaxbro.stage.NewLevelStage;

/**
 * The level being played: its stage, its player and the coins taken in it.
 */
public final class GameManager {
	private static GameManager instance = null;

	public Stage stage;
	public GameStage gameStage;
	public Player player;
	public int coins;
	private int level;
	private boolean paused;

	public static GameManager getInstance() {
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}

	/**
	 * Installs the level stage and the HUD for level on screen, then shows the level intro over
	 * them.
	 */
	public void startLevel(GameScreen screen, int level) {
		this.level = level;
		coins = 0;
		paused = false;
		gameStage = (GameStage) screen.createStage(GameStage.class);
		stage = gameStage;
		screen.hudStage = (HUDStage) screen.createStage(HUDStage.class);
		screen.newLevelStage = (NewLevelStage) screen.createStage(NewLevelStage.class);
		gameStage.loadLevel(level);
		gameStage.install();
		screen.hudStage.install();
		screen.newLevelStage.reset();
	}

	public void addCoin() {
		coins++;
	}

	public boolean isPlayerSmall() {
		return player == null || player.isSmall();
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Plays the level again from its start, with no coins taken.
	 */
	public void restart() {
		coins = 0;
		paused = false;
		gameStage.loadLevel(level);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}
}
