package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;

/**
 * Stand-in for the device's GPU thread under libGDX's Android graphics: the host has no EGL, so
 * the GL 2.0 check passes, and a pause is carried out at once as the GL thread would.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@RealObject
	private Object graphics;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void pause() throws ReflectiveOperationException {
		Field running = AndroidGraphics.class.getDeclaredField("running");
		Field pause = AndroidGraphics.class.getDeclaredField("pause");
		running.setAccessible(true);
		pause.setAccessible(true);
		if (!running.getBoolean(graphics)) {
			return;
		}
		running.setBoolean(graphics, false);
		pause.setBoolean(graphics, true);
		((AndroidGraphics) graphics).onDrawFrame(null);
	}
}
