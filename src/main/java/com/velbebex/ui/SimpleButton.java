/*
 * A tap on the actor reaches the click listener, which calls press; SimpleSwitchButton overrides
 * press to flip its region first, and press runs whatever setButtonPress last stored.
 */
package com.velbebex.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velbebex.gameObject.MyActor;
import com.velbebex.util.CallBack;

/**
 * A button drawn from one region. A tap runs its callback.
 */
public class SimpleButton extends MyActor {

	private CallBack buttonPress;

	public SimpleButton(TextureRegion region) {

		super(region);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				press();
			}
		});
	}

	public void setButtonPress(CallBack buttonPress) {

		this.buttonPress = buttonPress;
	}

	protected void press() {

		// With no callback set, a tap does nothing.
		if (buttonPress != null)
			buttonPress.run();
	}
}
