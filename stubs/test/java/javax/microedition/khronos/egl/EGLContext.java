package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-side stand-in for the device's EGL (test classes precede android-all on the class path).
 * The real class's static init calls a native method that the JVM lacks. getEGL() answers with a
 * proxy that reports one config (libGDX's checkGL20) and true for every call.
 */
public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (p, m, a) -> {
				if (m.getName().equals("eglChooseConfig")) ((int[]) a[4])[0] = 1;
				Class<?> r = m.getReturnType();
				return r == boolean.class ? (Object) true : r == int.class ? (Object) 0 : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
