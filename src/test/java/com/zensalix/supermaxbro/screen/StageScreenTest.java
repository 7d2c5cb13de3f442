/*
 * Checks StageScreen's stack of stages: which stages are drawn, which one receives input, and what
 * back() does. The subclasses below count draw calls and record disposal instead of drawing.
 */
package com.zensalix.supermaxbro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.zensalix.supermaxbro.GameTest;
import com.zensalix.supermaxbro.stage.DialogStage;
import com.zensalix.supermaxbro.stage.StackStage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StageScreenTest extends GameTest {

	/**
	 * A plain StackStage with the INPUT attribute; draw is replaced by a counter, and dispose
	 * records the call before the real disposal runs.
	 */
	public static class Counted extends StackStage {
		int draws;
		boolean disposed;

		public Counted() {
			setAttribute(INPUT);
		}

		@Override
		public void draw() {
			draws++;
		}

		@Override
		public void dispose() {
			disposed = true;
			super.dispose();
		}
	}

	public static class CountedDialog extends DialogStage {
		int draws;
		boolean disposed;

		public CountedDialog(Vector2 size) {
			super(size);
		}

		@Override
		public void draw() {
			draws++;
		}

		@Override
		public void dispose() {
			disposed = true;
			super.dispose();
		}
	}

	@Test
	public void opaqueStagesHideWhatLiesBelowAndInputReturnsOnPop() throws Exception {
		StageScreen screen = screen();
		Counted below = (Counted) screen.createStage(Counted.class);
		below.install();
		CountedDialog dialog = (CountedDialog) screen.createDialog(CountedDialog.class, null);
		dialog.install();
		play("frames 1");
		// A dialog does not hide the stage beneath it: both are drawn once in the frame, and the
		// dialog takes input.
		assertEquals(1, below.draws);
		assertEquals(1, dialog.draws);
		assertSame(dialog, Gdx.input.getInputProcessor());
		// back() pops the dialog, gives input back to the stage below and disposes the dialog.
		dialog.back();
		assertSame(below, Gdx.input.getInputProcessor());
		assertTrue(dialog.disposed);

		Counted above = (Counted) screen.createStage(Counted.class);
		above.setAttribute(StackStage.KEPT);
		above.install();
		play("frames 1");
		// A plain stage on top does hide the one beneath it, so below keeps its single draw from
		// the earlier frame.
		assertEquals(1, below.draws);
		assertEquals(1, above.draws);
		above.back();
		// A KEPT stage is popped by back() without being disposed.
		assertFalse(above.disposed);
	}

	@Test
	public void transparentStagesAloneAreNotDrawnButAct() throws Exception {
		// show and hide are emptied so the screen can be rendered without being shown.
		StageScreen screen = new StageScreen() {
			@Override
			public void show() {
			}

			@Override
			public void hide() {
			}
		};
		Counted lower = (Counted) screen.createStage(Counted.class);
		lower.setAttribute(StackStage.TRANSPARENT);
		lower.install();
		lower.addAction(Actions.delay(1));
		Counted upper = (Counted) screen.createStage(Counted.class);
		upper.setAttribute(StackStage.TRANSPARENT);
		upper.install();
		// Half a second of render draws neither transparent stage but still acts them, so the
		// lower stage's 1 s delay has 0.5 s counted.
		screen.render(0.5f);
		assertEquals(0, lower.draws + upper.draws);
		assertEquals(0.5f, ((DelayAction) lower.getRoot().getActions().first()).getTime(), 0f);
	}
}
