/*
 * Game screen that stacks the background, a leaves layer, an initially transparent pidsvitka
 * overlay, the playground's actors and a home button on the stage. show starts one of three
 * puzzles at random and then runs the base fade-in. Each frame the stage renders before the
 * playground updates. hide stops the playground, and dispose releases it before the base stage.
 */
package com.velbebex.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velbebex._G;
import com.velbebex.gameObject.GameMenuFrame;
import com.velbebex.gameObject.GamePlayground;
import com.velbebex.gameObject.MyActor;
import com.velbebex.ui.SimpleButton;
import com.velbebex.util.AssetsLoader;
import com.velbebex.util.CallBack;

import java.util.Random;

public class GamePlay extends BaseScreen {

	

	public GameMenuFrame win_frame;
	
	
	/**
	 * Static, so each new GamePlay replaces the instance shared through the class.
	 */
	public static MyActor pidsvitka;
	public GamePlayground myGame;
	public MyActor frame,bg;
	
	public SimpleButton btn_home;

	public Random rnd;
	
	private MyActor bgLeaves;

	public GamePlay() {
		
		setActiveBackButton(true);
    	rnd=new Random();
		
		
    	
    	AssetsLoader asset=new AssetsLoader("gameAtlass.pack");
		
    	bg=new MyActor(asset.getTexture("game_bg"));
    	bg.setPosition(_G.screenWidth2-bg.getWidth()/2, _G.screenHeight2-bg.getHeight()/2);
		
    	bgLeaves=new MyActor(asset.getTexture("game_bg 1"));
    	bgLeaves.setPosition(_G.screenWidth2-bgLeaves.getWidth()/2, _G.screenHeight2-bgLeaves.getHeight()/2);
    	
	    pidsvitka=new MyActor(asset.getTexture("pidsvitka"));
	    // Hidden through an action, which takes effect on the first stage act.
	    pidsvitka.addAction(Actions.alpha(0));
    	pidsvitka.setPosition(_G.screenWidth2- pidsvitka.getWidth()/2+110,_G.screenHeight2-pidsvitka.getHeight()/2);
		
	    btn_home=new SimpleButton(asset.getTexture("btn_back"));
		// Top right corner, 20 units down from the top and 20 plus _G.shiftX in from the right.
		btn_home.setPosition(_G.screenWidth-(btn_home.getWidth()+20+_G.shiftX), _G.screenHeight-(btn_home.getHeight()+20));
		btn_home.setButtonPress(new CallBack() {
			
			@Override
			public void run() {
				
				ScreenManager.getInstance().show(Screens.MAIN_MENU);
				
			}
		});
		
    	myGame=new GamePlayground(null);
		
		stage.addActor(bg);
		stage.addActor(bgLeaves);
		stage.addActor(pidsvitka);
		stage.addActor(myGame.getGameObjects());
		stage.addActor(btn_home);
		
		
	}
	

	

	@Override
	public void render(float delta) {
		
		 super.render(delta);
		 
		 myGame.update();
	}

	@Override
	public void resize(int width, int height) {
		
		super.resize(width, height);
	}

	@Override
	public void show() {

		_G.currentScreen = Screens.GAME;
		
		// nextInt(3) picks puzzle 0, 1 or 2.
		myGame.start(rnd.nextInt(3));
		
		super.show();

		
	}
	
	@Override
	public void hide() {
		
		super.hide();
		myGame.stop();
	}
	
	
	@Override
	public void pause() {
		
		super.pause();
	}

	@Override
	public void resume() {
		
		super.resume();
	}

	@Override
	public void dispose() {
		
		// The playground is released first, then the base stage and cover texture.
		myGame.dispose();
		super.dispose();
	}

}
