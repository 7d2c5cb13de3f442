package com.zensalix.supermaxbro.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

/**
 * The game atlas, loaded on the first getInstance. Regions are looked up by the names in
 * TexturePath and AnimationPath.
 */
public final class NewAssetsManager {
	private static NewAssetsManager instance = null;
	private final TextureAtlas atlas;
	private final HashMap<String, Animation<TextureRegion>> animations = new HashMap<String, Animation<TextureRegion>>();

	private NewAssetsManager() {
		atlas = new TextureAtlas(Gdx.files.internal("atlas/game.atlas"));
	}

	public static NewAssetsManager getInstance() {
		if (instance == null) {
			instance = new NewAssetsManager();
		}
		return instance;
	}

	public TextureAtlas.AtlasRegion getTextureRegion(String name) {
		return atlas.findRegion(name);
	}

	/**
	 * The regions of one name, in index order.
	 */
	public Array<TextureAtlas.AtlasRegion> getTextureRegionArray(String name) {
		return atlas.findRegions(name);
	}

	/**
	 * A looping animation over the regions of one name, 0.15 s a frame.
	 */
	public Animation<TextureRegion> getAnimation(String name) {
		Animation<TextureRegion> animation = animations.get(name);
		if (animation == null) {
			animation = new Animation<TextureRegion>(0.15f, atlas.findRegions(name), Animation.PlayMode.LOOP);
			animations.put(name, animation);
		}
		return animation;
	}
}
