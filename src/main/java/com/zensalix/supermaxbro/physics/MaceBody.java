package com.zensalix.supermaxbro.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.zensalix.supermaxbro.actor.Mace;

/**
 * A mace turning about its pivot at a constant rate, anticlockwise unless set clockwise; rotor
 * is the turning body and has this as its user data.
 */
public class MaceBody {
	private static final float SPIN = 2f;
	public Body rotor;
	public Mace maceActor;

	public MaceBody(Body rotor) {
		this.rotor = rotor;
		rotor.setUserData(this);
		rotor.setAngularVelocity(SPIN);
	}

	public void setClockwise(boolean clockwise) {
		rotor.setAngularVelocity(clockwise ? -SPIN : SPIN);
	}
}
