package com.velbebex.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start here: AndroidLauncher under Robolectric through GameDriver, drawing frames for a few
 * seconds (-Dseconds=N) with the log on stdout. Not a test: `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		GameDriver game = new GameDriver();
		long end = System.currentTimeMillis() + Long.getLong("seconds", 5) * 1000;
		while (System.currentTimeMillis() < end) {
			game.frame();
			Thread.sleep(16);
		}
		game.quit();
	}
}
