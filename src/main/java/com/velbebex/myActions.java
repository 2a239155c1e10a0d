package com.velbebex;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class myActions {

	// One blink, in and out again. Actions.forever repeats it.
	public static Action getAlphaBlink() {

		return Actions.sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f));
	}
}
