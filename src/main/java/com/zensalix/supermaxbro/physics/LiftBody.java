package com.zensalix.supermaxbro.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.zensalix.supermaxbro.actor.Lift;

/**
 * A moving platform's kinematic body; positions, sizes, range (world units) and speed (world
 * units a second). UP and DOWN travel the range once and stop; the others go back and forth
 * over it, starting the way their name begins. A lift given no direction goes UP_DOWN.
 */
public class LiftBody {
	public enum Direction {
		UP, DOWN, UP_DOWN, DOWN_UP, LEFT_RIGHT, RIGHT_LEFT
	}

	public float speed = 1.5f;
	public Direction direction = Direction.UP_DOWN;
	public Lift liftActor;
	private final Body body;
	private final float width;
	private final float height;
	private float range;
	private float min;
	private float max;
	private float sign;

	public LiftBody(Body body, float width, float height) {
		this.body = body;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return body.getPosition().x;
	}

	public float getY() {
		return body.getPosition().y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setRange(Direction direction, float range) {
		this.direction = direction;
		this.range = range;
	}

	/**
	 * Starts from where the lift stands now.
	 */
	public void startMoving(Direction direction) {
		this.direction = direction;
		boolean forward = direction == Direction.UP || direction == Direction.UP_DOWN || direction == Direction.LEFT_RIGHT;
		float position = position();
		min = forward ? position : position - range;
		max = forward ? position + range : position;
		sign = forward ? 1 : -1;
		update();
	}

	/**
	 * Turns back, or stops, at the ends of the range; called before each world step.
	 */
	public void update() {
		float position = position();
		if (sign > 0 && position >= max || sign < 0 && position <= min) {
			sign = direction == Direction.UP || direction == Direction.DOWN ? 0 : -sign;
		}
		body.setLinearVelocity(vertical() ? 0 : sign * speed, vertical() ? sign * speed : 0);
	}

	private boolean vertical() {
		return direction.ordinal() < 4;
	}

	private float position() {
		return vertical() ? getY() : getX();
	}
}
