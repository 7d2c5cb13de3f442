/*
 * Shows the title and a Play control. Touching any button control, of which Play is the only one,
 * builds and installs the map stage on the screen.
 */
package com.zensalix.supermaxbro.stage;

import com.badlogic.gdx.math.Vector2;
import com.zensalix.supermaxbro.actor.widget.ButtonActor;
import com.zensalix.supermaxbro.actor.widget.ImageActor;
import com.zensalix.supermaxbro.resource.MapStage;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;

/**
 * The title and a Play control that installs the map.
 */
public class MenuStage extends StackStage {
	public MenuStage() {
		// Only INPUT is set, so the stage is opaque, is disposed when popped, and is not popped by
		// the back key.
		setAttribute(INPUT);
		NewAssetsManager am = NewAssetsManager.getInstance();
		addActor(new ImageActor(am.getTextureRegion(TexturePath.menuTitle), "title", 250, 280, 300, 80));
		addActor(new ButtonActor(am.getTextureRegion(TexturePath.playBtn), "play", 340, 150, 120, 60, null));
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector2 t = screenToStageCoordinates(new Vector2(screenX, screenY));
		if (hit(t.x, t.y, true) instanceof ButtonActor) {
			getScreen().createStage(MapStage.class).install();
		}
		return true;
	}
}
