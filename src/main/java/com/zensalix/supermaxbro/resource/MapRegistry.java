/*
 * Tells whether a map file for a given order is bundled in the internal assets, without loading
 * it.
 */
package com.zensalix.supermaxbro.resource;

import com.badlogic.gdx.Gdx;

/**
 * Which maps exist: map/map{order}.tmx.
 */
public final class MapRegistry {
	private static MapRegistry instance = null;

	public static MapRegistry getInstance() {
		if (instance == null) {
			instance = new MapRegistry();
		}
		return instance;
	}

	public boolean hasMap(int order) {
		return Gdx.files.internal("map/map" + order + ".tmx").exists();
	}
}
