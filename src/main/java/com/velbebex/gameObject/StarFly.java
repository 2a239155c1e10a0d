package com.velbebex.gameObject;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velbebex.util.AssetsLoader;

import java.util.Random;

/**
 * A short burst of stars flying out from a spot, shown when a piece snaps into place.
 */
public class StarFly {

	private Group stars = new Group();
	private TextureRegion star = new AssetsLoader("gameAtlass.pack").getTexture("star");
	private Random rnd = new Random();

	public StarFly() {

		// The stars fly over the pieces: they must not catch the touches meant for them.
		stars.setTouchable(Touchable.disabled);
	}

	public Group getStars() {

		return stars;
	}

	public void show(float x, float y) {

		for (int i = 0; i < 10; i++) {
			MyActor obj = new MyActor(star);
			obj.setPosition(x - obj.getWidth() / 2, y - obj.getHeight() / 2);
			// Each star flies off in its own direction, fades out and is removed.
			obj.addAction(Actions.sequence(
					Actions.parallel(Actions.moveBy(rnd.nextInt(200) - 100, rnd.nextInt(200) - 100, 0.6f),
							Actions.fadeOut(0.6f)),
					Actions.removeActor()));
			stars.addActor(obj);
		}
	}
}
