package com.zensalix.supermaxbro.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.Rectangle;
import com.zensalix.supermaxbro.physics.TileBody;

/**
 * One object of a level map: its bounds in screen units, its body, its region and its custom
 * properties.
 */
public class TileInfo {
	public Rectangle bounds;
	public TileBody body;
	public TextureRegion region;
	public MapProperties properties;

	/**
	 * A string property, or null when the object has none.
	 */
	public String getProperty(String key) {
		return (String) properties.get(key);
	}
}
