/*
 * A no-argument action that SimpleButton runs on a tap.
 */
package com.velbebex.util;

public interface CallBack {

	public void run();
}
