/*
 * The screens ScreenManager can show; asking for SPLASH leaves the current screen in place.
 */
package com.velbebex.screen;

public enum Screens {
	SPLASH, MAIN_MENU, GAME
}
