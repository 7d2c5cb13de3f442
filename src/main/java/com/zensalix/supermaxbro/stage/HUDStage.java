/*
 * Turns touches on the level's controls into the player's move and jump flags, and redraws the
 * coin and life digits each frame. Each touch pointer holds at most one control: touchDown and
 * touchUp go through hold, which releases the old control before pressing the new one. Pausing, by
 * the pause control or the back key, first releases every pointer and then asks GameManager's game
 * stage to show the pause board.
 */
package com.zensalix.supermaxbro.stage;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.zensalix.supermaxbro.actor.Player;
import com.zensalix.supermaxbro.actor.widget.ButtonActor;
import com.zensalix.supermaxbro.actor.widget.ImageActor;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;
import com.zensalix.supermaxbro.support.PlayDb;

/**
 * A level's controls: left, right and jump are held down, pause shows the pause board. Shows the
 * level's coins and the lives.
 */
public class HUDStage extends StackStage {
	/**
	 * The control each pointer holds, or null.
	 */
	private final String[] held = new String[20];
	/**
	 * Three digit images, most significant first, that show the level's coins.
	 */
	private final Array<ImageActor> coinDigits = new Array<ImageActor>();
	private final ImageActor lifeDigit;
	/**
	 * Digit regions in index order, so figures.get(n) shows the digit n.
	 */
	private final Array<TextureAtlas.AtlasRegion> figures;

	public HUDStage() {
		setAttribute(TRANSPARENT);
		setAttribute(INPUT);
		NewAssetsManager am = NewAssetsManager.getInstance();
		figures = am.getTextureRegionArray(TexturePath.digit_array);
		addActor(new ButtonActor(am.getTextureRegion(TexturePath.leftBtn), "left", 20, 20, 80, 80, null));
		addActor(new ButtonActor(am.getTextureRegion(TexturePath.rightBtn), "right", 120, 20, 80, 80, null));
		addActor(new ButtonActor(am.getTextureRegion(TexturePath.jumpBtn), "jump", 700, 20, 80, 80, null));
		addActor(new ButtonActor(am.getTextureRegion(TexturePath.pauseBtn), "pause", 700, 380, 80, 80, null));
		addActor(new ImageActor(am.getTextureRegion(TexturePath.coinIcon), "coin", 20, 430, 32, 32));
		for (int i = 0; i < 3; i++) {
			coinDigits.add(new ImageActor(figures.get(0), "digit", 56 + i * 20, 431, 20, 30));
			addActor(coinDigits.get(i));
		}
		addActor(new ImageActor(am.getTextureRegion(TexturePath.lifeIcon), "life", 140, 430, 32, 32));
		lifeDigit = new ImageActor(figures.get(0), "digit", 176, 431, 20, 30);
		addActor(lifeDigit);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		int coins = GameManager.getInstance().coins;
		// Fills the digits from the right: 47 coins gives 7, then 4, then 0, which shows 047.
		// Above 999, only the last three digits appear.
		for (int i = 2; i >= 0; i--) {
			coinDigits.get(i).setRegion(figures.get(coins % 10));
			coins /= 10;
		}
		// Lives are a float; the cast shows only the whole part, so 2.6 lives show as 2.
		lifeDigit.setRegion(figures.get((int) PlayDb.getInstance().playData.life));
	}

	/**
	 * Releases every held control.
	 */
	public void reset() {
		for (int i = 0; i < held.length; i++) {
			hold(i, null);
		}
	}

	/**
	 * Releases what pointer holds and makes it hold control (null holds nothing).
	 */
	private void hold(int pointer, String control) {
		// Releasing first means a pointer that is given a new control never leaves its old flag
		// set.
		if (held[pointer] != null) {
			press(held[pointer], false);
		}
		held[pointer] = control;
		if (control != null) {
			press(control, true);
		}
	}

	private void press(String control, boolean on) {
		Player player = GameManager.getInstance().player;
		if (control.equals("left")) {
			player.moveLeft = on;
		} else if (control.equals("right")) {
			player.moveRight = on;
		} else {
			// Any tag other than left or right lands here; touchDown passes only jump, since pause
			// is handled separately.
			player.jump = on;
		}
	}

	private void pause() {
		// Clears every move and jump flag before the board appears, so none is still set when play
		// resumes.
		reset();
		GameManager.getInstance().gameStage.pauseLevel();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector2 t = screenToStageCoordinates(new Vector2(screenX, screenY));
		Actor a = hit(t.x, t.y, true);
		if (a instanceof ButtonActor) {
			if (((ButtonActor) a).tag.equals("pause")) {
				pause();
			} else {
				hold(pointer, ((ButtonActor) a).tag);
			}
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Any lift of a pointer releases its control, wherever the pointer ends.
		hold(pointer, null);
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) {
			pause();
		}
		return true;
	}
}
