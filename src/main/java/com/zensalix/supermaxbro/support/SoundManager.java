package com.zensalix.supermaxbro.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

/**
 * Plays the sound files by path, each loaded once.
 */
public final class SoundManager {
	private static SoundManager instance = null;
	private final HashMap<String, Sound> sounds = new HashMap<String, Sound>();

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * Returns the sound played, or null when sound is off in Settings.
	 */
	public Sound play(String path) {
		if (!Settings.getInstance().soundEnabled) {
			return null;
		}
		Sound sound = sounds.get(path);
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal(path));
			sounds.put(path, sound);
		}
		sound.play();
		return sound;
	}
}
