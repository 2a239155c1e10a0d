package com.velbebex.gameObject;

/**
 * The win frame's stars. Every screen here passes null for the frame, so it is never shown.
 */
public class GameMenuFrame {

	public static int countStar;

	public static void setCountStar(int count) {

		countStar = count;
	}

	public static void show() {

	}
}
