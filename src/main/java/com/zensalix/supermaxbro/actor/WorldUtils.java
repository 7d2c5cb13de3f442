package com.zensalix.supermaxbro.actor;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.physics.LiftBody;
import com.zensalix.supermaxbro.physics.MaceBody;
import com.zensalix.supermaxbro.physics.TileBody;

/**
 * The level's Box2D world. PPM screen units make one world unit, so a 48 px tile is 0.6. The
 * create methods take screen units; bodies are placed by their centres.
 */
public final class WorldUtils {
	public static final float PPM = 80f;
	public static final float GRAVITY = -25f;
	public static World world;
	private static final Array<TileBody> tiles = new Array<TileBody>();
	private static final Array<LiftBody> lifts = new Array<LiftBody>();

	/**
	 * Replaces the world with an empty one. Contacts go to the TileActor that is a body's user
	 * data: beginContact and preSolve, once for each side.
	 */
	public static void createWorld() {
		disposeWorld();
		tiles.clear();
		lifts.clear();
		world = new World(new Vector2(0, GRAVITY), true);
		world.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact contact) {
				dispatch(contact, contact.getFixtureA(), contact.getFixtureB(), true);
				dispatch(contact, contact.getFixtureB(), contact.getFixtureA(), true);
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
				dispatch(contact, contact.getFixtureA(), contact.getFixtureB(), false);
				dispatch(contact, contact.getFixtureB(), contact.getFixtureA(), false);
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		});
	}

	private static void dispatch(Contact contact, Fixture self, Fixture other, boolean begin) {
		Object actor = self.getBody().getUserData();
		if (actor instanceof TileActor) {
			if (begin) {
				((TileActor) actor).beginContact(contact, self, other);
			} else {
				((TileActor) actor).preSolve(contact, self, other);
			}
		}
	}

	public static void disposeWorld() {
		if (world != null) {
			world.dispose();
			world = null;
		}
	}

	/**
	 * Moves the lifts, steps the world by dt seconds, then destroys the tile bodies flagged
	 * pendingDestroy.
	 */
	public static void step(float dt) {
		for (LiftBody lift : lifts) {
			lift.update();
		}
		world.step(dt, 6, 2);
		for (int i = tiles.size - 1; i >= 0; i--) {
			if (tiles.get(i).pendingDestroy) {
				world.destroyBody(tiles.removeIndex(i).body);
			}
		}
	}

	/**
	 * The left edge of the level camera, in world units.
	 */
	public static float getScreenEdgePosition() {
		Camera camera = GameManager.getInstance().stage.getCamera();
		return (camera.position.x - camera.viewportWidth / 2) / PPM;
	}

	/**
	 * A body holding one box of w by h with its lower left corner at x, y.
	 */
	public static Body createBody(BodyType type, float x, float y, float w, float h) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set((x + w / 2) / PPM, (y + h / 2) / PPM);
		Body body = world.createBody(def);
		setBox(body, w, h, 0);
		return body;
	}

	/**
	 * Replaces the body's fixtures with one box of w by h, its centre dx along the body's x axis.
	 */
	public static Fixture setBox(Body body, float w, float h, float dx) {
		while (body.getFixtureList().size > 0) {
			body.destroyFixture(body.getFixtureList().first());
		}
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(w / 2 / PPM, h / 2 / PPM, new Vector2(dx / PPM, 0), 0);
		Fixture fixture = body.createFixture(shape, 1);
		shape.dispose();
		return fixture;
	}

	/**
	 * A static body over bounds.
	 */
	public static TileBody createTile(Rectangle bounds) {
		TileBody tile = new TileBody(createBody(BodyType.StaticBody, bounds.x, bounds.y, bounds.width, bounds.height));
		tiles.add(tile);
		return tile;
	}

	public static LiftBody createLift(float x, float y, float width, float height) {
		LiftBody lift = new LiftBody(createBody(BodyType.KinematicBody, x, y, width, height), width / PPM, height / PPM);
		lifts.add(lift);
		return lift;
	}

	/**
	 * A kinematic rotor at the centre; its bar reaches 8% of length behind the centre and the rest
	 * ahead of it along the rotor's x axis.
	 */
	public static MaceBody createMace(float centerX, float centerY, float length, float width) {
		Body rotor = createBody(BodyType.KinematicBody, centerX - length / 2, centerY - width / 2, length, width);
		setBox(rotor, length, width, length * 0.42f);
		return new MaceBody(rotor);
	}
}
