package com.zensalix.supermaxbro.stage;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.zensalix.supermaxbro.actor.widget.ImageActor;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;

/**
 * The level intro: the title and the level number for 1.5 s, then it pops itself.
 */
public class NewLevelStage extends StackStage {
	private static final float SHOW_TIME = 1.5f;
	private final Group number = new Group();
	private float time;

	public NewLevelStage() {
		setAttribute(INPUT);
		setAttribute(KEPT);
		addActor(new ImageActor(NewAssetsManager.getInstance().getTextureRegion(TexturePath.levelTitle), "title", 250, 260, 300, 60));
		addActor(number);
	}

	/**
	 * Shows the current level's number, restarts the time and installs this stage.
	 */
	public void reset() {
		time = 0;
		number.clear();
		String level = String.valueOf(GameManager.getInstance().getLevel());
		for (int i = 0; i < level.length(); i++) {
			number.addActor(new ImageActor(NewAssetsManager.getInstance().getTextureRegionArray(TexturePath.digit_array).get(level.charAt(i) - '0'),
					"digit", 400 + (i * 2 - level.length()) * 16, 180, 32, 48));
		}
		install();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		if (time >= SHOW_TIME) {
			back();
		}
	}
}
