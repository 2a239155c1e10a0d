/*
 * Runs one jigsaw round at a time: it lists puzzle folders under local assets/data, builds the
 * background and pieces for the chosen folder from its sprite.xml, and lays the pieces out in a
 * column left of the picture. update must be called every frame; it advances the star and ad
 * timers and, once every piece is placed, moves to the next folder after a short delay. gameWin is
 * checked each frame and on background taps; on the first win of a round it plays the win sound,
 * starts the lamp blink and sets the star count. start disposes the previous round's textures and
 * pixmaps before loading the next round.
 */
package com.velbebex.gameObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.XmlReader;
import com.velbebex.Puzzle_game;
import com.velbebex.Sounds;
import com.velbebex._G;
import com.velbebex.myActions;
import com.velbebex.screen.GamePlay;
import com.velbebex.util.AssetsLoader;

import com.badlogic.gdx.utils.SerializationException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GamePlayground {
	
	public AssetsLoader asset; 
    public  ArrayList<PuzzleParts> puzzleParts = new ArrayList<PuzzleParts>();
	public static StarFly stars;
	/**
	 * Seconds spent on the current puzzle, reset in start; gameWin turns this time into stars.
	 */
	private float timeStars = 0;
	private float timeOneStar = 20;
	private float timeTwoStar = 40;
	private float timeThreeStar = 60;
	/**
	 * Seconds since the last interstitial, kept across puzzles and reset only when nextPuzzle
	 * shows one.
	 */
	private float timeAds = 0;
	private float showTimeAds = 30;
	private int currentImage = 0;
	/**
	 * Makes the win sound and lamp start once per puzzle even though gameWin runs every frame;
	 * cleared in nextPuzzle.
	 */
	private boolean soundPlay = false;
	/**
	 * Seconds the finished picture stays up before update advances; ChangePictureTime counts
	 * toward it only while the puzzle is won.
	 */
	private float autoChangePictureTime = 3;
	private float ChangePictureTime = 0;
	private Texture texture;
	public Group myGroup = new Group();
	public ArrayList<String> puzzleList;
	private MyActor pidsvitka;
	public GameMenuFrame win_frame;
	
    /**
     * With a null frame the field stays null, so gameWin sets no stars and showWinFrame does
     * nothing.
     */
    public GamePlayground(GameMenuFrame win_frame){

    	stars = new StarFly();
    	if(win_frame!= null){
    		this.win_frame = win_frame;
    	}
    	
    	puzzleList = new ArrayList<String>();
        // Each entry under assets/data is taken as one puzzle folder, in the order list returns;
        // start indexes into this list.
        FileHandle[] files = Gdx.files.local("assets/data").list();
        
    	for (FileHandle file : files) {
    		puzzleList.add(file.name());
        }
    }
    
    public void start(int index){
    	// Asks the platform to load an interstitial at the start of every puzzle, so one may be
    	// ready when nextPuzzle wants to show it.
    	Puzzle_game.loadFullBanner(Puzzle_game.actionResolver);
    	timeStars = 0;
    	_G.partSelected = false;
    	// Frees the previous round's pieces before getPuzzleParts replaces puzzleParts and refills
    	// the cleared group.
    	dispose();
        currentImage = index;
        puzzleParts = getPuzzleParts(puzzleList.get(index)); 
        
    	// Uses the group size just set by getPuzzleParts. The +110 shifts the picture right to make
    	// room for the parts column placed at negative x.
    	myGroup.setPosition(_G.screenWidth2 - myGroup.getWidth()/2 + 110, _G.screenHeight2 - myGroup.getHeight()/2 );
    	
    	// The layout method also scales each piece, so it runs before the positions are applied.
    	List<Vector2> listPos = mixPartPuzzleLineVertical(puzzleParts.size());
    	
    	for(int i = 0; i < puzzleParts.size() ; i++){
    		PuzzleParts obj = puzzleParts.get(i);
    		
    		obj.setCurrentPos(listPos.get(i));
    		obj.setPosition(listPos.get(i).x, listPos.get(i).y);
    		
    	}
    	
    	hideLight();
    	
    	// Added after the background and pieces so the stars draw above them.
    	myGroup.addActor(stars.getStars());
    	
 
    }
    
	/**
     * Получить  спиок кусков пазла.
     */
    public  ArrayList<PuzzleParts> getPuzzleParts(String dirName){
    	 ArrayList<PuzzleParts> list = new ArrayList<PuzzleParts>();
    	 try{
 	    		XmlReader xml = new XmlReader();
 	    		// sprite.xml names the full picture in its imagePath attribute and has one child
 	    		// per piece, giving the mask file name and the piece's x and y inside the picture.
 	    		XmlReader.Element root = xml.parse(Gdx.files.local("assets/data/"+ dirName + "/sprite.xml"));
 	    		Pixmap image = new Pixmap(Gdx.files.local("assets/data/" + dirName +"/" + root.get("imagePath")));
	    		
	    		texture = new Texture(Gdx.files.local("assets/data/" + dirName + "/image_fon.png"));
	    		MyActor image_fon = new MyActor(new TextureRegion(texture));
	    		// Tapping the background after a win skips the delay in update and moves on at
	    		// once.
	    		image_fon.addListener(new ClickListener() {
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						if(gameWin())
							nextPuzzle();
						super.touchUp(event, x, y, pointer, button);
					}
				});
	    		
	    		// The group takes the full picture's size, and start and the layout methods rely
	    		// on it.
	    		myGroup.setSize(image.getWidth(), image.getHeight());
	    		
	    		myGroup.addActor(image_fon);
                for(int i = 0;i<=root.getChildCount()-1;i++){
 		    		XmlReader.Element obj = root.getChild(i);
 		    		Pixmap mask = new Pixmap(Gdx.files.local("assets/data/"+ dirName + "/" + obj.get("name")));
 		    		Vector2 pos = new Vector2(obj.getInt("x"),obj.getInt("y"));
				    		
 		    		// Pieces get 1-based indices from list.size()+1, which is why selectPart
 		    		// compares against indexPart - 1.
 		    		PuzzleParts prt = new PuzzleParts(image, mask,pos,list.size()+1,this);
 		    		list.add(prt);
                    myGroup.addActor(prt);
                }
                // The full-picture Pixmap is freed once every piece has been built from it.
                image.dispose();
    		
    	 }catch (SerializationException e) {
			e.printStackTrace();
    	 } 
    	 
     	return list;
     }
    
    /**
     * Функция заглушения деталей - когда одна из деталей выбрана
     * @param indexPart - индекс выбранной детали
     */
    public  void selectPart(int indexPart){
    	
    	for(int i = 0; i < puzzleParts.size() ; i++){
    		// indexPart is 1-based; every other piece not yet placed is dimmed to 0.3 alpha, while
    		// placed pieces keep their alpha.
    		if(!(i == (indexPart -1)) && puzzleParts.get(i).put == false){
    			puzzleParts.get(i).setAlpha(0.3f);
    		}
    	}
    }
    
    /**
     * Снять заглашение со всех кусков
     */
    public void unselectPart(){
    	for(int i = 0; i < puzzleParts.size(); i++){
    		puzzleParts.get(i).setAlpha(1);
    	}
    }
    
    
    /*
     * показать, спрятать лампу
     */
    public void showLight(){
    	// Uses the lamp actor held by GamePlay; the blink repeats until hideLight clears it.
    	GamePlay.pidsvitka.addAction(Actions.forever(myActions.getAlphaBlink()));
    }
    
    public void hideLight(){
    	// Clearing first stops the endless blink, which would otherwise keep changing alpha after
    	// the fade to 0.
    	GamePlay.pidsvitka.clearActions();
    	GamePlay.pidsvitka.addAction(Actions.alpha(0));
    }
    
    /**
     * Проверка на конец игры
     */
    public boolean gameWin(){
    	// With no pieces, placed and size are both 0, so an empty puzzle counts as won.
    	int placed = 0;
    	boolean win = false;
    	
    	for(int i = 0; i < puzzleParts.size() ; i++){    		
            if(puzzleParts.get(i).put){
            	placed++;
            }
    	}
    	if(puzzleParts.size() == placed){
    		win = true;
    	}
    	if(!soundPlay & win){
    		soundPlay = true;
    		Sounds.playSound(Sounds.winSound);
    		showLight();
    	}
    	
    	
    	// Stars come from timeStars: 20 s or less gives 3, over 20 up to 40 gives 2, and over 40
    	// gives 1. A finish at 25 s gives 2, and the count is set again on every call while the
    	// puzzle stays won.
    	if(win_frame != null & win){
    		// выводим кол-во звезд
    		if(timeStars <= timeOneStar){
    			GameMenuFrame.setCountStar(3);
    		}
    		// 2 зведы
    		if((timeStars > timeOneStar) & (timeStars <= timeTwoStar)){
    			GameMenuFrame.setCountStar(2);
    		}
    		// 1 звезда
    		if(timeStars > timeTwoStar){
    			GameMenuFrame.setCountStar(1);
    		}
    	}
	    return win;
    }
    
    public void showWinFrame(){
    	 if(win_frame != null){
		    	GameMenuFrame.show();
		     }
    }
    
    public void restart(){
    }
    
    // следующая картина
    public void nextPuzzle(){
    	_G.partSelected = false;
    	ChangePictureTime = 0;
    	// An interstitial is shown only when more than 30 s of play have passed since the last
    	// one.
    	if (timeAds > showTimeAds){
    		timeAds = 0;
    		Puzzle_game.showFullBanner(Puzzle_game.actionResolver);
    	}
    	System.out.println("nextPuzzle");
    	// Wraps past the last folder to index 0; with 5 folders, index 4 goes to 0.
    	if(currentImage < puzzleList.size() -1){
    		currentImage++;
    	}else{
    		currentImage = 0;
    	}
    	System.out.println(currentImage);
		start(currentImage);
		// Cleared after start so the next puzzle's first win plays the sound again.
		soundPlay = false;
    }
    
    
    public void stop(){
    	
    }
    
    public void update(){
    	timeStars = timeStars + Gdx.graphics.getDeltaTime();
    	timeAds = timeAds + Gdx.graphics.getDeltaTime();

    	// gameWin runs every frame here, so its win effects are also triggered from update.
    	if(gameWin())
    		ChangePictureTime = ChangePictureTime + Gdx.graphics.getDeltaTime();
    		
    	if(ChangePictureTime > autoChangePictureTime){
    		ChangePictureTime = 0;
    		nextPuzzle();
    	}
    }
    
    
    /** Удалит куски пазла и очистит главную группу со спрайтами
     */
    public void dispose(){
    	 
    	
    	// On the first start the list is empty and texture is null, so only the group is cleared;
    	// otherwise each piece's texture and mask are freed along with removing its actor.
    	for(int i = 0;i < puzzleParts.size(); i++){
    		 puzzleParts.get(i).remove();
    		 puzzleParts.get(i).pieceRegion.getTexture().dispose();
    		 puzzleParts.get(i).pixMask.dispose();
    	}
    	if(texture != null) texture.dispose();
    	myGroup.clear();
    }
    
    /** Позиция после перемешивания кусочков
     */
    public List<Vector2> mixPartPuzzleAround(int count){
    	List<Vector2> listPos = new ArrayList<Vector2>();
    	
    	Random random = new Random();
    	int firstColumn = count/2;
    	int secondColumn = count - firstColumn;
    	// The first count/2 pieces go at y = width*0.8 plus a random 0 to 19, and the rest at y =
    	// -60 plus a random 0 to 19; within each group, x steps by the group width divided by that
    	// group's size. With count 5 and width 500, two pieces go at x 0 and 250, and three at x
    	// 0, 166 and 332.
    	int step = (int) (myGroup.getWidth()/(firstColumn));
    	int step2 = (int) (myGroup.getWidth()/(secondColumn));
    	for(int i = 0; i < count ; i++){
    		
    		if(i < firstColumn){
    			listPos.add(new Vector2(listPos.size()*step,myGroup.getWidth()*0.8f + random.nextInt(20)));	
    		}else{
    			listPos.add(new Vector2((listPos.size() - firstColumn)*step2,-60 + random.nextInt(20)));
    		}
		}
    	return listPos;
    }
    
    /** Построит кусочки в ряд
     */
    public List<Vector2> mixPartPuzzleLineHorizontal(int count){
    	List<Vector2> listPos = new ArrayList<Vector2>();
	    	// Each piece is scaled so its width becomes width/count and is placed side by side at
	    	// y = -60; unlike the vertical layout, the scale is not capped at 1.
	    	int step = (int) (myGroup.getWidth()/(count));
	    	for(int i = 0; i < count ; i++){
	    		PuzzleParts obj = puzzleParts.get(i);
	    		
	    		float scale = step/obj.getWidth(); 
	    		obj.Scale(scale);  
	    		System.out.println(scale);
				listPos.add(new Vector2(listPos.size()*step,-60));
		    		
		    		 
			}
    	return listPos;
    }
    
    /** Построит кусочки лесенкой 
     */
    public List<Vector2> mixPartPuzzleLineVertical(int count){
    	List<Vector2> listPos = new ArrayList<Vector2>();
	    	// step is the group height divided by the piece count, truncated to int; each piece is
	    	// scaled to fit that step but never enlarged, and x centres the scaled piece 130 units
	    	// left of the group origin. With height 600 and 4 pieces, step is 150; a piece 200
	    	// high and 160 wide gets scale 0.75 and x = -130 - 60 = -190, with the pieces at y 0,
	    	// 150, 300 and 450.
	    	int step = (int) (myGroup.getHeight()/(count));
	    	for(int i = 0; i < count ; i++){
	    		PuzzleParts obj = puzzleParts.get(i);
	    		float scale = step/obj.getHeight(); 
	    		if(scale > 1){scale = 1;};
	    		obj.Scale(scale);    		 
				listPos.add(new Vector2( -130 - (obj.getWidth()*scale)/2 ,listPos.size()*step));   		 
			}
    	return listPos;
    }

    /**
     * Returns the group holding the background, the pieces and the stars.
     */
    public Group getGameObjects(){
    	return myGroup;
    }
    
    

}
