package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in for tests: Android's EGLContext reaches EGL through native code that Robolectric
 * never loads. This one answers that one GL ES 2 config exists, so AndroidApplication starts.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL)Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
		new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
			// Reports one matching config through the num_config out array, args[4].
			if (method.getName().equals("eglChooseConfig")) ((int[])args[4])[0] = 1;
			Class<?> type = method.getReturnType();
			// Every boolean call succeeds, int calls report EGL_SUCCESS, and object calls return
			// null.
			if (type == boolean.class) return true;
			if (type == int.class) return EGL10.EGL_SUCCESS;
			return null;
		});

	public static EGL getEGL () {
		return EGL_INSTANCE;
	}

	public abstract GL getGL ();
}
