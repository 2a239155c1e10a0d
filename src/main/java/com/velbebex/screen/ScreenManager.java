package com.velbebex.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * Switches the game between its screens. Each show makes the screen anew and disposes the one
 * it leaves.
 */
public class ScreenManager {

	private static ScreenManager instance;
	private Game game;

	public static ScreenManager getInstance() {

		if (instance == null)
			instance = new ScreenManager();
		return instance;
	}

	public void initialize(Game game) {

		this.game = game;
	}

	public void show(Screens screen) {

		Screen old = game.getScreen();

		switch (screen) {
		case MAIN_MENU:
			game.setScreen(new GameMenu());
			break;
		case GAME:
			game.setScreen(new GamePlay());
			break;
		default:
			// No splash screen exists.
			return;
		}

		if (old != null)
			old.dispose();
	}
}
