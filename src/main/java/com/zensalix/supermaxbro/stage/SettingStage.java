/*
 * Lets the player flip the sound, music and vibration settings from a dialog over the stage below.
 * Each toggle is a button whose region mirrors its Settings value. showValues sets these regions
 * in the constructor and again after every touch, so a flip shows at once.
 */
package com.zensalix.supermaxbro.stage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zensalix.supermaxbro.actor.widget.ButtonActor;
import com.zensalix.supermaxbro.actor.widget.ImageActor;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;
import com.zensalix.supermaxbro.support.Settings;

/**
 * Toggles sound, music and vibration; each toggle shows its current value.
 */
public class SettingStage extends StackStage {
	private final ButtonActor sound;
	private final ButtonActor music;
	private final ButtonActor vibration;

	public SettingStage() {
		setAttribute(TRANSPARENT);
		setAttribute(INPUT);
		setAttribute(BACK);
		NewAssetsManager am = NewAssetsManager.getInstance();
		addActor(new ImageActor(am.getTextureRegion(TexturePath.settingBg), "bg", 240, 120, 320, 240));
		// Made with no region; showValues gives them one before the stage is drawn.
		sound = new ButtonActor(null, "sound", 340, 280, 120, 60, null);
		music = new ButtonActor(null, "music", 340, 210, 120, 60, null);
		vibration = new ButtonActor(null, "vibration", 340, 140, 120, 60, null);
		addActor(sound);
		addActor(music);
		addActor(vibration);
		addActor(new ButtonActor(am.getTextureRegion(TexturePath.closeBtn), "close", 510, 310, 40, 40, null));
		showValues();
	}

	private void showValues() {
		NewAssetsManager am = NewAssetsManager.getInstance();
		Settings s = Settings.getInstance();
		sound.setRegion(am.getTextureRegion(s.soundEnabled ? TexturePath.soundOn : TexturePath.soundOff));
		music.setRegion(am.getTextureRegion(s.musicEnabled ? TexturePath.musicOn : TexturePath.musicOff));
		vibration.setRegion(am.getTextureRegion(s.vibrationEnabled ? TexturePath.vibrationOn : TexturePath.vibrationOff));
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector2 t = screenToStageCoordinates(new Vector2(screenX, screenY));
		Actor a = hit(t.x, t.y, true);
		Settings s = Settings.getInstance();
		// Toggles are matched by identity, so the only other button, close, falls to the
		// ButtonActor case and pops the stage.
		if (a == sound) {
			s.setSoundEnabled(!s.soundEnabled);
		} else if (a == music) {
			s.setMusicEnabled(!s.musicEnabled);
		} else if (a == vibration) {
			s.setVibrationEnabled(!s.vibrationEnabled);
		} else if (a instanceof ButtonActor) {
			back();
		}
		// Runs even after back or a miss; it only reads Settings and sets the same regions again.
		showValues();
		return true;
	}
}
