package com.velbebex;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.velbebex.screen.Screens;

/**
 * Values the screens share. Positions are in world units: the world is 1280 x 800 and
 * screenWidth/screenHeight are its size, screenWidth2/screenHeight2 its halves.
 */
public class _G {

	public static float width = 1280, height = 800;
	public static float screenWidth = width, screenHeight = height;
	public static float screenWidth2 = width / 2, screenHeight2 = height / 2;

	// What FillViewport crops off each side, and world units per screen pixel.
	public static float shiftX = 0;
	public static float scaleX = 1, scaleY = 1;

	public static Viewport viewport;
	public static Screens currentScreen;

	// True while a puzzle piece is held.
	public static boolean partSelected = false;
}
