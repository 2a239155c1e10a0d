package com.velbebex;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sounds {

	public static Music music;
	public static Sound winSound, pushSound;
	private static Audio loadedFor;

	/**
	 * Every menu calls this, but it loads once per application: a relaunch in the same process
	 * brings a new Gdx.audio, and the old one's sounds are disposed.
	 */
	public static void load() {

		if (loadedFor == Gdx.audio) return;
		loadedFor = Gdx.audio;

		music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.ogg"));
		music.setLooping(true);
		if (Settings.musicEnabled)
			music.play();

		winSound = Gdx.audio.newSound(Gdx.files.internal("sounds/win.ogg"));
		pushSound = Gdx.audio.newSound(Gdx.files.internal("sounds/push.ogg"));
	}

	// Effects are silent while sound is off.
	public static void playSound(Sound sound) {

		if (Settings.soundEnabled)
			sound.play();
	}
}
