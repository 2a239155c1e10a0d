/*
 * Shared base for the game's screens, building an orthographic camera, a FillViewport stored in
 * _G.viewport, a stage and a full-size white cover actor that fades out each time the screen is
 * shown. Input goes through a multiplexer that asks this class first and then the stage; every
 * InputProcessor method here returns false, so events always reach the stage. The back key is
 * handled only after setActiveBackButton(true), and keyBackPressed maps it to exit or to a return
 * to the main menu, depending on _G.currentScreen.
 */
package com.velbebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.velbebex.Puzzle_game;
import com.velbebex._G;
import com.velbebex.gameObject.MyActor;

public class BaseScreen implements Screen,InputProcessor {

	public MyActor fon;
	OrthographicCamera camera;
	public Stage stage;
	final public InputMultiplexer inputMultiplexer;
	boolean isBackButtonActive;
	public boolean isChangeScreen = false;
	Texture coverTexture;

	public BaseScreen() {

		System.out.println("-----------base screen init-------------");
		camera = new OrthographicCamera();
		camera.setToOrtho(false, _G.width, _G.height);
		// Each new screen replaces the shared _G.viewport with its own.
		_G.viewport = new FillViewport(_G.width, _G.height, camera);

		coverTexture = new Texture(Gdx.files.internal("white.png"));

		fon = new MyActor(new TextureRegion(coverTexture));
		fon.setSize(_G.width, _G.height);

		stage = new Stage(_G.viewport);
		inputMultiplexer = new InputMultiplexer(this);
		inputMultiplexer.addProcessor(stage);
		
		// Added first, so subclass actors cover it until show raises it.
		stage.addActor(fon);
	}

	@Override
	public void render(float delta) {
		// Clears to opaque red before the stage draws.
		Gdx.gl20.glClearColor(1, 0, 0, 1);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		stage.getCamera().update();

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The true argument recentres the camera on the virtual size after every window change.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Subclasses set _G.currentScreen before calling super.show(), so the tracker gets this
		// screen's name.
		Puzzle_game.actionResolver.setTrackerScreenName(_G.currentScreen
				.toString() + " ChristianPuzzles");

		// The cover starts opaque on top of everything, fades out over 0.5 s, then drops to the
		// back of the stage.
		fon.setZIndex(stage.getActors().size);
		fon.addAction(new SequenceAction(Actions.alpha(1), Actions.fadeOut(0.5f),Actions.run(new Runnable(){
				public void run(){
					fon.setZIndex(0);
				}
       })));
		
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
		System.out.println("PAUSE");

	}

	@Override
	public void resume() {
		System.out.println("RESSUME");

	}

	@Override
	public void dispose() {

		stage.dispose();
		coverTexture.dispose();
		System.out.println("DISPOSE");
	}

	public void keyBackPressed() {

		
		Gdx.app.log("BaseScreen", "keyBackPressed");
		
		System.out.println(_G.currentScreen);
		
		switch (_G.currentScreen) {
		case SPLASH:
			Gdx.app.exit();
			break;
		case MAIN_MENU:
			Gdx.app.exit();
			break;
		case GAME:
			ScreenManager.getInstance().show(Screens.MAIN_MENU);
			break;
		default:
			break;
		}
	}

	public void setActiveBackButton(boolean _isActiveBackButton) {
		isBackButtonActive = _isActiveBackButton;
		// Catching the back key keeps the platform from handling it, so keyUp receives BACK.
		Gdx.input.setCatchBackKey(isBackButtonActive);
	}

	@Override
	public boolean keyDown(int keycode) {
		
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		if (keycode == Keys.BACK) {
			if (isBackButtonActive) {
				keyBackPressed();
			}
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		
		return false;
	}

}
