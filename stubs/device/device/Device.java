package device;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.zensalix.supermaxbro.android.AndroidLauncher;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.screen.StageScreen;
import com.zensalix.supermaxbro.support.PlayDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device under Robolectric: starts AndroidLauncher (create, start, resume), gives
 * libGDX a GL that answers as a GPU would, an 800x480 surface and frames of 1/60 s, and passes
 * touches and keys to the game view as the screen would. `mvn -B test -Dtest=Device -Dscript=FILE`
 * plays a script: frames N, touch X Y, down X Y, up X Y, key NAME, wait SECONDS.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
	private static final String[] SINGLETONS = {"support.PlayDb", "support.Settings", "support.AdManager",
			"support.SoundManager", "game.GameManager", "resource.NewAssetsManager", "resource.MapOrder", "resource.MapRegistry"};

	public ActivityController<AndroidLauncher> controller;
	public AndroidLauncher launcher;
	private AndroidGraphics graphics;
	private GL10 gl10;
	private View view;
	private final List<float[]> held = new ArrayList<float[]>();
	private long downTime;
	private int toasts;
	private AlertDialog alert;
	private int notifications;

	@Test
	public void play() throws Exception {
		String script = System.getProperty("script");
		if (script == null || script.isEmpty()) {
			return;
		}
		Device device = start();
		System.out.println(device.state());
		for (String line : Files.readAllLines(Paths.get(script))) {
			if (!line.trim().isEmpty()) {
				device.run(line.trim());
				System.out.println("> " + line.trim() + "\n" + device.state());
			}
		}
	}

	/**
	 * Starts the game as a fresh process would, with its surface and a first frame.
	 */
	public static Device start() throws Exception {
		for (String name : SINGLETONS) {
			Field instance = Class.forName("com.zensalix.supermaxbro." + name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Device device = new Device();
		device.controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		device.launcher = device.controller.get();
		device.graphics = (AndroidGraphics) Gdx.graphics;
		device.view = device.graphics.getView();
		device.graphics.setGL20((GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
				(proxy, method, args) -> gl(method.getName(), method.getReturnType(), args)));
		device.gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
				(proxy, method, args) -> null);
		// The surface is always 800x480, unlike a real device, whose surface takes the display's
		// size.
		device.graphics.onSurfaceChanged(device.gl10, 800, 480);
		device.frames(1);
		return device;
	}

	private static int ids;

	private static Object gl(String name, Class<?> type, Object[] args) {
		// Integer glGet queries write 1 for compile, link and validate status and 0 for every
		// other query, such as a size limit, unlike a real driver, which reports the real outcome
		// and its limits.
		if (args != null && args.length > 0 && args[args.length - 1] instanceof IntBuffer && name.startsWith("glGet")) {
			int pname = (Integer) args[args.length - 2];
			boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS || pname == GL20.GL_VALIDATE_STATUS;
			((IntBuffer) args[args.length - 1]).put(0, ok ? 1 : 0);
			return null;
		}
		// Location lookups never give -1 here, unlike a real driver asked for a name the program
		// lacks.
		if (name.startsWith("glGen") || name.startsWith("glCreate") || name.endsWith("Location")) {
			return ++ids;
		}
		// Every framebuffer reports complete, whatever is attached to it, unlike real GL.
		if (name.equals("glCheckFramebufferStatus")) {
			return GL20.GL_FRAMEBUFFER_COMPLETE;
		}
		// All other calls return empty or zero values and draw nothing, unlike a real GPU.
		if (type == String.class) {
			return "";
		}
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == float.class) {
			return 0f;
		}
		return null;
	}

	/**
	 * Runs n frames of 1/60 s on the device's clock: the UI thread's messages, then libGDX's frame
	 * (posted runnables, input events, render).
	 */
	public void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(16666667L));
			graphics.onDrawFrame(gl10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs frames for seconds of real time, so that timers and threads keep pace.
	 */
	public void waitSeconds(float seconds) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			frames(1);
			Thread.sleep(15);
		}
	}

	public void touch(float x, float y) throws Exception {
		down(x, y);
		up(x, y);
		frames(1);
	}

	/**
	 * Puts a finger down at (x, y), screen pixels with y down; the fingers already down stay.
	 */
	public void down(float x, float y) {
		if (held.isEmpty()) {
			downTime = SystemClock.uptimeMillis();
		}
		held.add(new float[]{x, y});
		int index = held.size() - 1;
		motion(index == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	}

	/**
	 * Lifts the finger held at (x, y).
	 */
	public void up(float x, float y) {
		for (int index = 0; index < held.size(); index++) {
			if (held.get(index)[0] == x && held.get(index)[1] == y) {
				motion(held.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
				held.remove(index);
				return;
			}
		}
	}

	private void motion(int action) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[held.size()];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[held.size()];
		for (int i = 0; i < held.size(); i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = held.get(i)[0];
			coords[i].y = held.get(i)[1];
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, held.size(), properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		((View.OnTouchListener) Gdx.input).onTouch(view, event);
		event.recycle();
	}

	/**
	 * Presses and releases a key, named as in KeyEvent (BACK, B, ...).
	 */
	public void key(String name) throws Exception {
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		((View.OnKeyListener) Gdx.input).onKey(view, code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		((View.OnKeyListener) Gdx.input).onKey(view, code, new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(1);
	}

	public void run(String line) throws Exception {
		String[] w = line.split("\\s+");
		switch (w[0]) {
			case "frames":
				frames(Integer.parseInt(w[1]));
				break;
			case "touch":
				touch(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "down":
				down(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				frames(1);
				break;
			case "up":
				up(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				frames(1);
				break;
			case "key":
				key(w[1]);
				break;
			case "wait":
				waitSeconds(Float.parseFloat(w[1]));
				break;
			default:
				throw new IllegalArgumentException("unknown script line: " + line);
		}
	}

	/**
	 * The stage stack, top last.
	 */
	public List<String> stack() throws Exception {
		Field stages = StageScreen.class.getDeclaredField("stages");
		stages.setAccessible(true);
		List<String> names = new ArrayList<String>();
		for (Object stage : (List<?>) stages.get(((Game) Gdx.app.getApplicationListener()).getScreen())) {
			names.add(stage.getClass().getSimpleName());
		}
		return names;
	}

	public String top() throws Exception {
		List<String> stack = stack();
		return stack.get(stack.size() - 1);
	}

	/**
	 * The stack, level, lives, coins and player, then any toast, alert or notification shown
	 * since the last call.
	 */
	public String state() throws Exception {
		GameManager gm = GameManager.getInstance();
		PlayDb db = PlayDb.getInstance();
		StringBuilder s = new StringBuilder("stack " + stack() + " level " + gm.getLevel()
				+ String.format(" lives %.2f coins %d+%d", db.playData.life, db.profile.coins, gm.coins));
		if (gm.player != null) {
			s.append(String.format(" player %s at %.0f,%.0f", gm.isPlayerSmall() ? "small" : "big",
					gm.player.screenRectangle.x, gm.player.screenRectangle.y));
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			s.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
		}
		AlertDialog latest = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		if (latest != null && latest != alert) {
			alert = latest;
			s.append("\nalert: ").append(shadowOf(latest).getMessage());
		}
		List<Notification> all = shadowOf((NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		for (; notifications < all.size(); notifications++) {
			s.append("\nnotification: ").append(all.get(notifications).extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		return s.toString();
	}
}
