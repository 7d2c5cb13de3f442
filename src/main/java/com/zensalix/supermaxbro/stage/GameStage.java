package com.zensalix.supermaxbro.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.zensalix.supermaxbro.actor.ItemBrick;
import com.zensalix.supermaxbro.actor.Lift;
import com.zensalix.supermaxbro.actor.Mace;
import com.zensalix.supermaxbro.actor.Player;
import com.zensalix.supermaxbro.actor.StaticBrick;
import com.zensalix.supermaxbro.actor.WorldUtils;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.game.TileInfo;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;
import com.zensalix.supermaxbro.screen.GameScreen;
import com.zensalix.supermaxbro.support.AdManager;
import com.zensalix.supermaxbro.support.PlayDb;
import com.zensalix.supermaxbro.support.Settings;

/**
 * The level stage: loads a level map, steps its world while the game is not paused, follows the
 * player with the camera and ends the level with a board. Music plays while the level runs and
 * music is on.
 */
public class GameStage extends StackStage {
	private static final float STEP = 1 / 60f;
	private final Music music;
	private boolean musicOn;
	private float accumulator;
	private Player player;
	private float goalX;

	public GameStage() {
		music = Gdx.audio.newMusic(Gdx.files.internal("audio/music.ogg"));
		music.setLooping(true);
	}

	/**
	 * Builds level's map, player and world afresh from map/level{level}.tmx. Its objects are
	 * rectangles named Ground, ItemBrick, Lift, Mace, Goal and Player.
	 */
	public void loadLevel(int level) {
		clear();
		WorldUtils.createWorld();
		accumulator = 0;
		music.stop();
		musicOn = false;
		getCamera().position.x = 400;
		NewAssetsManager assets = NewAssetsManager.getInstance();
		TiledMap map = new TmxMapLoader().load("map/level" + level + ".tmx");
		for (MapLayer layer : map.getLayers()) {
			for (MapObject object : layer.getObjects()) {
				TileInfo info = new TileInfo();
				info.bounds = ((RectangleMapObject) object).getRectangle();
				info.properties = object.getProperties();
				String name = object.getName();
				if ("Ground".equals(name)) {
					info.region = assets.getTextureRegion(TexturePath.ground);
					info.body = WorldUtils.createTile(info.bounds);
					addActor(new StaticBrick(info));
				} else if ("ItemBrick".equals(name)) {
					info.region = assets.getTextureRegion(TexturePath.TileSet1_Brick);
					info.body = WorldUtils.createTile(info.bounds);
					addActor(new ItemBrick(info));
				} else if ("Lift".equals(name)) {
					addActor(new Lift(info));
				} else if ("Mace".equals(name)) {
					addActor(new Mace(info));
				} else if ("Goal".equals(name)) {
					info.region = assets.getTextureRegion(TexturePath.goal);
					goalX = info.bounds.x;
					addActor(new StaticBrick(info));
				} else if ("Player".equals(name)) {
					player = new Player(info);
				}
			}
		}
		map.dispose();
		addActor(player);
		GameManager.getInstance().player = player;
	}

	@Override
	public void act(float delta) {
		if (GameManager.getInstance().isPaused()) {
			return;
		}
		playMusic(Settings.getInstance().musicEnabled);
		accumulator += Math.min(delta, 0.25f);
		while (accumulator >= STEP) {
			WorldUtils.step(STEP);
			accumulator -= STEP;
		}
		super.act(delta);
		getCamera().position.x = Math.max(400, player.screenRectangle.x);
		if (player.screenRectangle.x >= goalX) {
			showBoard(BoardStage.BOARD_TYPE.BOARD_COMPLETE);
		} else if (player.dead || player.screenRectangle.y + player.screenRectangle.height < 0) {
			showBoard(BoardStage.BOARD_TYPE.BOARD_TRYAGAIN);
		}
	}

	private void playMusic(boolean on) {
		if (on != musicOn) {
			musicOn = on;
			if (on) {
				music.play();
			} else {
				music.pause();
			}
		}
	}

	/**
	 * Pauses the level and shows the board; an ended level first gives its coins to the profile.
	 */
	private void showBoard(BoardStage.BOARD_TYPE type) {
		GameManager gm = GameManager.getInstance();
		gm.pause();
		playMusic(false);
		if (type != BoardStage.BOARD_TYPE.BOARD_PAUSE) {
			PlayDb.getInstance().addCoins(gm.coins);
			PlayDb.getInstance().saveDB();
			AdManager.getInstance().showAd();
		}
		BoardStage board = ((GameScreen) getScreen()).boardStage;
		board.configBoard(type);
		board.install();
		board.toggleBoard(true);
	}

	/**
	 * Pauses the level and shows the PAUSE board.
	 */
	public void pauseLevel() {
		showBoard(BoardStage.BOARD_TYPE.BOARD_PAUSE);
	}

	/**
	 * Called when the PAUSE board is left through Resume: the level goes on where it was, music
	 * included.
	 */
	public void resumeStage() {
		playMusic(Settings.getInstance().musicEnabled);
	}

	@Override
	public void dispose() {
		music.dispose();
		WorldUtils.disposeWorld();
		super.dispose();
	}
}
