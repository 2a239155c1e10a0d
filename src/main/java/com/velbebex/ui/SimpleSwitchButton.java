package com.velbebex.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A button with an on and an off region. A tap flips it, then runs the callback.
 */
public class SimpleSwitchButton extends SimpleButton {

	private TextureRegion on, off;
	private boolean value;

	public SimpleSwitchButton(TextureRegion on, TextureRegion off) {

		super(on);
		this.on = on;
		this.off = off;
	}

	public void setValue(boolean value) {

		this.value = value;
		region = value ? on : off;
	}

	@Override
	protected void press() {

		setValue(!value);
		super.press();
	}
}
