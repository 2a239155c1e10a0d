package com.velbebex;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.velbebex.screen.ScreenManager;
import com.velbebex.screen.Screens;

public class Puzzle_game extends Game {

	public static ActionResolver actionResolver;

	public Puzzle_game(ActionResolver actionResolver) {

		Puzzle_game.actionResolver = actionResolver;
	}

	@Override
	public void create() {

		Settings.load();

		// GamePlayground reads the puzzles from local storage. The packed ones are copied there
		// until the menu marks them loaded.
		if (!Settings.contentLoad)
			Gdx.files.internal("data").copyTo(Gdx.files.local("assets"));

		ScreenManager.getInstance().initialize(this);
		ScreenManager.getInstance().show(Screens.MAIN_MENU);
	}

	@Override
	public void resize(int width, int height) {

		// FillViewport scales the world by the larger ratio and crops what sticks out.
		float scale = Math.max(width / _G.width, height / _G.height);
		_G.scaleX = 1 / scale;
		_G.scaleY = 1 / scale;
		_G.shiftX = (_G.width - width / scale) / 2;

		super.resize(width, height);
	}

	public static void showBanner(ActionResolver actionResolver) {

		actionResolver.showBannerAd();
	}

	public static void loadFullBanner(ActionResolver actionResolver) {

		actionResolver.loadInterstitialAd();
	}

	public static void showFullBanner(ActionResolver actionResolver) {

		actionResolver.showInterstitialAd();
	}
}
