package com.zensalix.supermaxbro.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.zensalix.supermaxbro.screen.StageScreen;

/**
 * A Stage on StageScreen's stack, on an 800x480 stretched viewport. setAttribute takes bit
 * flags: 1 transparent (the stages below stay drawn), 2 handles input while on top, 4 kept (not
 * disposed on pop), 8 popped by the back key.
 */
public class StackStage extends Stage {
	public static final int TRANSPARENT = 1;
	public static final int INPUT = 2;
	public static final int KEPT = 4;
	public static final int BACK = 8;

	private int attributes;
	private StageScreen screen;

	public StackStage() {
		super(new ScalingViewport(Scaling.stretch, 800, 480));
	}

	public void setAttribute(int attribute) {
		attributes |= attribute;
	}

	public boolean isTransparent() {
		return (attributes & TRANSPARENT) != 0;
	}

	public boolean hasInputHandler() {
		return (attributes & INPUT) != 0;
	}

	/**
	 * A managed stage is disposed when popped.
	 */
	public boolean isManaged() {
		return (attributes & KEPT) == 0;
	}

	/**
	 * Called when the stage comes on top of the stack.
	 */
	public void showMe() {
	}

	/**
	 * Called when the stage is popped or an opaque stage covers it.
	 */
	public void beHidden() {
	}

	/**
	 * Called when the screen resumes.
	 */
	public void restore() {
	}

	public void setScreen(StageScreen screen) {
		this.screen = screen;
	}

	public StageScreen getScreen() {
		return screen;
	}

	/**
	 * Fits the viewport to the screen and pushes this stage on its screen.
	 */
	public void install() {
		getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		screen.pushStage(this);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK && (attributes & BACK) != 0) {
			back();
			return true;
		}
		return super.keyDown(keycode);
	}

	/**
	 * Pops the top stage of the screen.
	 */
	public void back() {
		screen.popStage();
	}
}
