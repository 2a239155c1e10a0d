/*
 * Loads one TextureAtlas from an internal file when constructed, and getTexture looks its regions
 * up by name.
 */
package com.velbebex.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One texture atlas from the packed assets.
 */
public class AssetsLoader {

	private TextureAtlas atlas;

	public AssetsLoader(String pack) {

		atlas = new TextureAtlas(Gdx.files.internal(pack));
	}

	public TextureRegion getTexture(String name) {

		// findRegion gives null for a name the atlas lacks.
		return atlas.findRegion(name);
	}
}
