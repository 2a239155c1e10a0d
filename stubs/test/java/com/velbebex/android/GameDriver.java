package com.velbebex.android;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test-side stand-in for the device, which Robolectric lacks: launches the real AndroidLauncher
 * under Robolectric and plays the GL thread's part on a 1280 x 800 screen (surface created and
 * changed, frames, touches, keys), with a GL that draws nothing. The game's world is the same
 * 1280 x 800, so touches are given in stage coordinates, y up.
 */
public class GameDriver {

	public static final int WIDTH = 1280, HEIGHT = 800;

	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	private final AndroidGraphics graphics;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(p, m, a) -> m.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
	private final long downTime = SystemClock.uptimeMillis();

	/** Launches the game and plays a second, so the menu has faded in. */
	public GameDriver() {
		ShadowLog.stream = System.out;
		// Without media info Robolectric's MediaPlayer refuses the music file.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.setGL20(gl20());
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT); // the game's create() and resize()
		play(1);
	}

	/**
	 * A GL20 that lets Stage, SpriteBatch and Texture work: ids for shaders, programs and
	 * textures, compile and link succeed, "" for strings, 0 or false otherwise.
	 */
	private static GL20 gl20() {
		AtomicInteger ids = new AtomicInteger(1);
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (p, m, a) -> {
			String n = m.getName();
			if (n.equals("glCreateShader") || n.equals("glCreateProgram") || n.equals("glGenTexture")) return ids.getAndIncrement();
			if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
					&& ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) a[2]).put(0, 1);
			}
			Class<?> r = m.getReturnType();
			return r == int.class ? (Object) 0 : r == boolean.class ? (Object) false : r == String.class ? "" : null;
		});
	}

	/** One frame (queued input, then render), then the main looper's posted work. */
	public void frame() {
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays the given seconds of game time in frames of a tenth of a second. */
	public void play(float seconds) {
		for (float t = 0; t < seconds - 0.001f; t += 0.1f) {
			setField("lastFrameTime", System.nanoTime() - 100_000_000L);
			frame();
		}
	}

	/** A touch with one pointer for each (x, y) pair, in stage coordinates, handled in the next frame. */
	public void touch(int action, float... xy) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = HEIGHT - xy[2 * i + 1];
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Takes the actor near its corner, moves it by (dx, dy), holds still once, and lets go. */
	public void drag(Actor actor, float dx, float dy) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(5, 5));
		touch(MotionEvent.ACTION_DOWN, at.x, at.y);
		touch(MotionEvent.ACTION_MOVE, at.x + dx, at.y + dy);
		touch(MotionEvent.ACTION_MOVE, at.x + dx, at.y + dy);
		touch(MotionEvent.ACTION_UP, at.x + dx, at.y + dy);
	}

	/** A key pressed and released, handled in the next frame. */
	public void key(int keyCode) {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/**
	 * Finishes the activity as Android does after Gdx.app.exit(): pause, the GL thread's destroy
	 * (the game's dispose), stop and destroy.
	 */
	public void quit() throws Exception {
		if (!activity.isFinishing()) activity.finish();
		// destroy() waits for a frame that the GL thread never draws here: hand it one.
		Thread ack = new Thread(() -> {
			while (!getField("destroy")) Thread.yield();
			((GLSurfaceView) graphics.getView()).queueEvent(() -> graphics.onDrawFrame(gl));
		});
		ack.setDaemon(true);
		ack.start();
		controller.pause();
		ack.join(5000);
		awaitGlThread();
		controller.stop().destroy();
	}

	/** Game.pause() and the destroy run on the GL thread: waits for what is queued there. */
	public void awaitGlThread() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		((GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
		if (!done.await(5, TimeUnit.SECONDS)) throw new AssertionError("GL thread stuck");
	}

	private Field field(String name) throws NoSuchFieldException {
		Field f = AndroidGraphics.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private void setField(String name, long value) {
		try {
			field(name).setLong(graphics, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private boolean getField(String name) {
		try {
			return field(name).getBoolean(graphics);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
