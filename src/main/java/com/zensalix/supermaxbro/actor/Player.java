package com.zensalix.supermaxbro.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.zensalix.supermaxbro.game.TileInfo;
import com.zensalix.supermaxbro.physics.MaceBody;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;
import com.zensalix.supermaxbro.support.Settings;
import com.zensalix.supermaxbro.support.SoundManager;

/**
 * The player, 40x40 small or 40x72 big; HUDStage sets moveLeft, moveRight and jump while their
 * controls are held. It walks, jumps from the ground, rides what it stands on, hits item bricks
 * with its head and takes the items it touches. A mace makes a big player small and kills a small
 * one.
 */
public class Player extends TileActor {
	private static final float SPEED = 3f;
	private static final float JUMP = 10f;
	public boolean moveLeft;
	public boolean moveRight;
	public boolean jump;
	public boolean dead;
	public final Body body;
	private final Rectangle itemBounds = new Rectangle();
	private boolean small = true;
	private boolean shrink;
	private float hurtTime;

	public Player(TileInfo tileInfo) {
		super(tileInfo);
		body = WorldUtils.createBody(BodyType.DynamicBody, tileInfo.bounds.x, tileInfo.bounds.y, 40, 40);
		body.getFixtureList().first().setFriction(0);
		body.setFixedRotation(true);
		body.setSleepingAllowed(false);
		body.setUserData(this);
		screenRectangle.set(tileInfo.bounds.x, tileInfo.bounds.y, 40, 40);
	}

	public boolean isSmall() {
		return small;
	}

	public void grow() {
		if (small) {
			resize(true);
		}
	}

	/**
	 * Keeps the feet where they are.
	 */
	private void resize(boolean big) {
		small = !big;
		Vector2 p = body.getPosition();
		body.setTransform(p.x, p.y + (big ? 16 : -16) / WorldUtils.PPM, 0);
		WorldUtils.setBox(body, 40, big ? 72 : 40, 0).setFriction(0);
	}

	@Override
	public void act(float delta) {
		if (shrink) {
			shrink = false;
			resize(false);
		}
		hurtTime -= delta;
		Body ground = ground();
		float vx = (moveRight ? SPEED : 0) - (moveLeft ? SPEED : 0);
		float vy = body.getLinearVelocity().y;
		if (ground != null) {
			vx += ground.getLinearVelocity().x;
			if (jump) {
				vy = JUMP;
				SoundManager.getInstance().play("audio/jump.wav");
			}
		}
		body.setLinearVelocity(vx, vy);
		Vector2 p = body.getPosition();
		float h = small ? 40 : 72;
		screenRectangle.set(transformToScreen(p.x) - 20, transformToScreen(p.y) - h / 2, 40, h);
		Array<Actor> actors = getStage().getActors();
		for (int i = 0; i < actors.size; i++) {
			Actor a = actors.get(i);
			if (a instanceof ItemActor && !((ItemActor) a).contact
					&& screenRectangle.overlaps(itemBounds.set(a.getX(), a.getY(), a.getWidth(), a.getHeight()))) {
				((ItemActor) a).eaten();
			}
		}
	}

	/**
	 * The body the player stands on, or null in the air.
	 */
	private Body ground() {
		for (Contact c : WorldUtils.world.getContactList()) {
			if (c.isTouching() && c.isEnabled()) {
				float ny = c.getWorldManifold().getNormal().y;
				if (c.getFixtureA().getBody() == body && ny < -0.5f) {
					return c.getFixtureB().getBody();
				}
				if (c.getFixtureB().getBody() == body && ny > 0.5f) {
					return c.getFixtureA().getBody();
				}
			}
		}
		return null;
	}

	/**
	 * The head against a brick's bottom hits it.
	 */
	@Override
	public void beginContact(Contact contact, Fixture self, Fixture other) {
		Object o = other.getBody().getUserData();
		float ny = contact.getWorldManifold().getNormal().y;
		if (o instanceof ItemBrick && (contact.getFixtureA() == self ? ny : -ny) > 0.5f) {
			((ItemBrick) o).setHit(true);
		}
	}

	/**
	 * A mace passes through the player and hurts it, unless it is still blinking from a hurt.
	 */
	@Override
	public void preSolve(Contact contact, Fixture self, Fixture other) {
		if (other.getBody().getUserData() instanceof MaceBody) {
			contact.setEnabled(false);
			if (hurtTime <= 0 && !dead) {
				hurt();
			}
		}
	}

	private void hurt() {
		if (Settings.getInstance().vibrationEnabled) {
			Gdx.input.vibrate(300);
		}
		SoundManager.getInstance().play("audio/hurt.wav");
		if (small) {
			dead = true;
		} else {
			shrink = true;
			hurtTime = 2;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (hurtTime > 0 && (int) (hurtTime * 10) % 2 == 0) {
			return;
		}
		batch.draw(NewAssetsManager.getInstance().getTextureRegion(small ? TexturePath.playerSmall : TexturePath.playerBig),
				screenRectangle.x, screenRectangle.y, screenRectangle.width, screenRectangle.height);
	}
}
