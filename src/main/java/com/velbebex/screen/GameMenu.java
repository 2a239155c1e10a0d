/*
 * Main menu screen that loads the sounds and the menu atlas and builds sound and music toggles in
 * a corner group, a scaled play button that opens the game screen, and a centred background. Each
 * toggle flips its flag in Settings and saves; the music toggle also plays or pauses Sounds.music.
 * show records MAIN_MENU as the current screen before the base fade-in runs.
 */
package com.velbebex.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.velbebex.Puzzle_game;
import com.velbebex.Settings;
import com.velbebex.Sounds;
import com.velbebex._G;
import com.velbebex.gameObject.MyActor;
import com.velbebex.ui.SimpleButton;
import com.velbebex.ui.SimpleSwitchButton;
import com.velbebex.util.AssetsLoader;
import com.velbebex.util.CallBack;

public class GameMenu extends BaseScreen {

	private MyActor bg;
	
	private MyActor btnFrame;
	private SimpleButton btnPlay;
	private SimpleSwitchButton btnMusic,btnSound;
	private Group btn_group;
	
	
	public GameMenu() {

		Puzzle_game.showBanner(Puzzle_game.actionResolver);
		setActiveBackButton(true);
		
		Sounds.load();

		
		AssetsLoader asset=new AssetsLoader("menuAtlass.pack");
		Settings.contentLoad=true;
		
		
		//---------Button---------------------
		
		
		
		btn_group=new Group();
		
		//--------------SOUND BTN---------------
		
		 btnSound=new SimpleSwitchButton(asset.getTexture("btn_sound_on"), asset.getTexture("btn_sound_off"));
		 btnSound.setPosition(70, 20);
		 btnSound.setValue(Settings.soundEnabled);
		 
		 btnSound.setButtonPress(new CallBack() {
				
			@Override
			public void run() {
				
				Settings.soundEnabled=!Settings.soundEnabled;
				Settings.save();
				
			}
		});
		
		btnMusic=new SimpleSwitchButton(asset.getTexture("btn_music_on"), asset.getTexture("btn_music_off"));
		 btnMusic.setPosition(170, 20);
		 btnMusic.setValue(Settings.musicEnabled);
		 
		 btnMusic.setButtonPress(new CallBack() {
				
			@Override
			public void run() {
				
				Settings.musicEnabled=!Settings.musicEnabled;
				
				if(Settings.musicEnabled)
					Sounds.music.play();
				else
					Sounds.music.pause();
				
					Settings.save();
				
			}
		});
		
		
			
		btn_group.addActor(btnMusic);
		btn_group.addActor(btnSound);
		
		btn_group.setSize(200, 120);
		// The group sits 40 units left of the screen edge at the top, so buttons at x 70 and 170
		// land at 30 and 130 on screen.
		btn_group.setPosition(-40, _G.screenHeight-btn_group.getHeight());
		
		//----------Play Button-----------------
		
		 btnPlay=new SimpleButton(asset.getTexture("btn_play"));
		 btnPlay.setScale(1.5f);
		 // Centred with the unscaled width, then lowered 120 below the middle.
		 btnPlay.setPosition(_G.screenWidth2-btnPlay.getWidth()/2,_G.screenHeight2-btnPlay.getHeight()/2-120 );
		 btnPlay.setButtonPress(new CallBack() {
			
			@Override
			public void run() {
				
				ScreenManager.getInstance().show(Screens.GAME);
				
			}
		});
    	
		bg=new MyActor(asset.getTexture("bg_memu"));
		bg.setPosition(_G.screenWidth2-bg.getWidth()/2, _G.screenHeight2-bg.getHeight()/2);
		

	   
	
		// Added after the base cover actor, in back-to-front order: background, toggles, play
		// button.
		stage.addActor(bg);
		stage.addActor(btn_group);
		stage.addActor(btnPlay);
		

		Settings.save();

	}

	

	@Override
	public void show() {
		
		System.out.println("Menu");
		
		Settings.save();
		
		// Must be set before super.show(), which reports the screen name to the tracker.
		_G.currentScreen = Screens.MAIN_MENU;
		
		super.show();

	}

	@Override
	public void render(float delta) {
		
		super.render(delta);
		
	}

	@Override
	public void resize(int width, int height) {
		
		super.resize(width, height);
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
		super.dispose();
		
	}

}
