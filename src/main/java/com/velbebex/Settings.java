package com.velbebex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's switches, kept in libGDX Preferences so they survive a restart.
 */
public class Settings {

	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	// True once the puzzles are in local storage.
	public static boolean contentLoad = false;

	public static void load() {

		Preferences prefs = Gdx.app.getPreferences("settings");
		soundEnabled = prefs.getBoolean("soundEnabled", true);
		musicEnabled = prefs.getBoolean("musicEnabled", true);
		contentLoad = prefs.getBoolean("contentLoad", false);
	}

	public static void save() {

		Preferences prefs = Gdx.app.getPreferences("settings");
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.putBoolean("musicEnabled", musicEnabled);
		prefs.putBoolean("contentLoad", contentLoad);
		prefs.flush();
	}
}
