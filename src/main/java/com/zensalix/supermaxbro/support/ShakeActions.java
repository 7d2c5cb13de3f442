/*
 * Builds repeating move actions whose every cycle ends where it started.
 */
package com.zensalix.supermaxbro.support;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ShakeActions {

	/**
	 * Each cycle is four 0.02-second moves (right, back, up, back), so 0.08 seconds; repeatCount 5
	 * lasts 0.4 seconds.
	 */
	public static Action shakeAction(float shakeStrength, int repeatCount) {
		return Actions.repeat(repeatCount, Actions.sequence(
				Actions.moveBy(shakeStrength, 0, 0.02f),
	            Actions.moveBy(-shakeStrength, 0, 0.02f),
	            Actions.moveBy(0, shakeStrength, 0.02f),
	            Actions.moveBy(0, -shakeStrength, 0.02f)
				));
	}
	
	/**
	 * Each cycle moves up then down, 1/freq seconds each, so freq 4 gives 0.5 seconds per cycle.
	 */
	public static Action bounceAction(float bounceStrength, int repeatCount, float freq) {
		return Actions.repeat(repeatCount, Actions.sequence(
				Actions.moveBy(0, bounceStrength, 1f/freq),
	            Actions.moveBy(0, -bounceStrength, 1f/freq)
				));
		
	}
	

}
