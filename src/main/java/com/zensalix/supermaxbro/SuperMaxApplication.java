package com.zensalix.supermaxbro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Timer;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.screen.GameScreen;
import com.zensalix.supermaxbro.support.AdProvider;
import com.zensalix.supermaxbro.support.AdService;
import com.zensalix.supermaxbro.support.PlayDb;
import com.zensalix.supermaxbro.support.SaveTask;

/**
 * The game. The platform's AdProvider serves AdService.
 */
public class SuperMaxApplication extends Game {
	public SuperMaxApplication(AdProvider adProvider) {
		AdService.getInstance().delegate = adProvider;
	}

	/**
	 * Loads the play data, starts life recovery (one thread a process) and the periodic save, then
	 * shows the game screen with its menu.
	 */
	@Override
	public void create() {
		PlayDb db = PlayDb.getInstance();
		if (db.lifeRecoveryThread == null) {
			db.lifeRecoveryThread = db.new LifeRecoveryThread();
			db.lifeRecoveryThread.setDaemon(true);
			db.lifeRecoveryThread.start();
		}
		new SaveTask().schedule(new Timer());
		NewAssetsManager.getInstance();
		setScreen(new GameScreen());
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0.36f, 0.58f, 0.99f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		super.render();
	}
}
