package com.zensalix.supermaxbro.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Which map holds a level (two levels a map), the map shown, and the history level: the highest
 * level unlocked, kept in preferences.
 */
public final class MapOrder {
	private static MapOrder instance = null;
	private final Preferences prefs = Gdx.app.getPreferences("map");
	private int histLevel = prefs.getInteger("histLevel", 1);
	public int currentMapOrder = getMapOrder(histLevel);

	public static MapOrder getInstance() {
		if (instance == null) {
			instance = new MapOrder();
		}
		return instance;
	}

	public int getMapOrder(int level) {
		return (level + 1) / 2;
	}

	public int getHistLevel() {
		return histLevel;
	}

	/**
	 * Only raises the history level.
	 */
	public void setHistLevel(int level) {
		if (level > histLevel) {
			histLevel = level;
			prefs.putInteger("histLevel", level);
			prefs.flush();
		}
	}
}
