package com.zensalix.supermaxbro.stage;

import com.badlogic.gdx.math.Vector2;

/**
 * A transparent, input-handling stage drawn over the stages below. size is its world size; null
 * keeps 800x480.
 */
public class DialogStage extends StackStage {
	public DialogStage(Vector2 size) {
		setAttribute(TRANSPARENT);
		setAttribute(INPUT);
		if (size != null) {
			getViewport().setWorldSize(size.x, size.y);
		}
	}
}
