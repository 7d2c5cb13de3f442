/*
 * Singleton holding sound, music and vibration switches and a player name, loaded once from the
 * local .setting JSON file; each setter writes the whole set back at once.
 */
package com.zensalix.supermaxbro.support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

public final class Settings {

	private Settings() { 

		// Any failure, such as a missing or unparsable file, is ignored and leaves the defaults:
		// all switches on and no player name. Field initializers run before this body, so loaded
		// values replace those defaults.
		try {
			FileHandle fileHandle = Gdx.files.local(".setting");
			System.out.println("read ok:" + fileHandle.readString());
			Json json = new Json();
			SettingsData data = json.fromJson(SettingsData.class, fileHandle.readString());
			this.playerName = data.a;
			this.musicEnabled = data.c;
			this.soundEnabled = data.b;
			this.vibrationEnabled = data.d;
		} catch (Throwable e) {
		}
	}

	// The field names are the keys in the saved settings file.
	private static class SettingsData {
		String a; // player name
		boolean b; // sound
		boolean c; // music
		boolean d; // vibration
	}
	
	public boolean soundEnabled = true;
	public boolean musicEnabled = true;
	public boolean vibrationEnabled = true;
	private String playerName;

	private static Settings instance = null;

    public void setMusicEnabled(boolean musicEnabled) {
        this.musicEnabled = musicEnabled;
        save();
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        save();
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
        save();
    }

	public static Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}
	
	/**
	 * playerName is written back as it was loaded, since no setter changes it.
	 */
	private void save() {
        Json json = new Json();
        SettingsData data = new SettingsData();
        data.a = playerName;
        data.c = musicEnabled;
        data.b = soundEnabled;
        data.d = vibrationEnabled;

        FileHandle fileHandle = Gdx.files.local(".setting");
        fileHandle.writeString( json.toJson(data), false);
	}
	

}
