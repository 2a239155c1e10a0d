/*
 * Turns one mask-shaped cutout of a picture into a draggable puzzle-piece actor. The constructor
 * copies the picture's pixels into the opaque area of the mask, uploads the result as the piece
 * texture and places the actor at its home spot start_pos, converted to y-up coordinates. The
 * nested listener drives a drag gesture: touchDown claims the piece through the shared
 * _G.partSelected flag, touchDragged moves it until it comes within 20 units of home and snaps it
 * there, and touchUp sends an unplaced piece back to current_pos. mix only proposes a random
 * scatter position and does not move the actor.
 */
package com.velbebex.gameObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velbebex.Sounds;
import com.velbebex._G;

import java.util.Random;

public class PuzzleParts extends Actor {

		Texture texture,mask;
		float alpha = 1;
		String nameFile;
		public Vector2 start_pos = new Vector2(), current_pos = new Vector2();
		Vector2 wh=new Vector2(),gwh=new Vector2(),center=new Vector2();
		/**
		 * put locks a snapped piece, so touchDown refuses it and touchUp no longer sends it back;
		 * putSoundPlay makes the snap sound, stars and win check happen once per piece.
		 */
		public boolean put = false,putSoundPlay=false;
		
		/**
		 * shiftCheck is the snap tolerance on each axis used by checkPositionPart; shiftShadow
		 * offsets the drag shadow right and down.
		 */
		int shiftCheck=20,shiftShadow=10;
		
		
		private float mytime=0;
		private float myScale=1;
		Random rnd=new Random();
		
		int index;
		Pixmap pixMask;
		boolean touch;
		GamePlayground gamePlayground;
		
		public PuzzleParts (Pixmap image, Pixmap mask, Vector2 pos, int index,GamePlayground gamePlayground) {
		
			
			super();

			float gWidth=image.getWidth();
			float gHeight=image.getHeight();
			
			// The mask offset inside the picture is read here, before ConvertPos flips pos.y in
			// place below.
			float maskPosX=pos.x;
			float maskPosY=pos.y;
			
			gwh=new Vector2(gWidth, gHeight);
			wh=new Vector2(mask.getWidth(),mask.getHeight());
			
			// Needs gwh and wh set first; ConvertPos edits and returns the caller's pos, so
			// start_pos is that same vector.
			start_pos = ConvertPos(pos);
			
			this.index = index;
			pixMask=mask;
			this.gamePlayground=gamePlayground;
			
			
			// The mask pixmap itself is overwritten with picture colours, so pixMask holds the
			// coloured piece from here on.
			Texture pieceTexture=new Texture(applyGrayscaleMaskToAlpha(image, mask, (int)maskPosX,(int)maskPosY));
			pieceTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			pieceRegion=new TextureRegion(pieceTexture);
			
			setWidth(mask.getWidth());
	        setHeight(mask.getHeight());
	        // setBounds zeroes the position, and the setPosition after it then places the actor at
	        // home.
	        setBounds(0, 0, getWidth(), getHeight());
	        setPosition(start_pos.x, start_pos.y);
	        setTouchable(Touchable.enabled);
	        
	        addListener(new PartListener(this));
	
		}
		
		private boolean checkPixel(float x,float y){
			
			boolean result=false;
			
			// Pixmap rows count from the top, so the y-up coordinate is flipped; the low byte of
			// the RGBA8888 value is alpha.
			int value = pixMask.getPixel((int)x, (int)(pixMask.getHeight()-y));
			int alpha = (value & 0xff);
			
			if(alpha != 0){
				result=true;
			}
			
			return result;
			
		}
		
		
		
		 @Override
		    public Actor hit (float x, float y, boolean touchable) {
		        if (touchable && getTouchable() != Touchable.enabled) return null;
		        // A plain rectangle test in local coordinates, so transparent corners of the piece
		        // still take touches.
		        return x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
		  }


			/**
			 * True only when both axes are strictly within shiftCheck (20) of the home spot. With
			 * home (100,200), (115,190) passes and (120,200) fails.
			 */
			public boolean checkPositionPart(float touch_x, float touch_y) {

				boolean result = false;
				
				float x = start_pos.x;
				float y = start_pos.y;

				if (x - shiftCheck < touch_x) if (touch_x < x + shiftCheck)
					if (y - shiftCheck < touch_y)
						if (touch_y < y + shiftCheck)
							result = true;

				return result;

			}

		public void setAlpha(float alpha) {
			this.alpha = alpha;
		}
		
		public void setCurrentPos(Vector2 pos){
			
			// Keeps the caller's vector itself, not a copy, and touchUp animates back to whatever
			// it holds at release.
			current_pos=pos;
		}
		
		public String getNameFile() {
			
			return nameFile;
		}
		
		public Actor getPart(){
			
			return this;
		}
		
		public int getIndex(){
			
			return index;
		}
		
		public Vector2 getPosition(){
			
			return current_pos;
		}
		
		public Vector2 getWH(){
			
			return wh;
		}
		
		public Vector2 getCenter(){
			
			return center;
		}
		
		private Vector2 ConvertPos(Vector2 pos) {
			

			// Flips a top-left pixmap offset to y-up: with a picture height of 600, a piece height
			// of 100 and pos.y 50, the result is 600-(50+100)=450.
			pos.y=gwh.y-(pos.y+wh.y);
			
			return pos;
		}
		
		public Vector2 mix() {
			
			
			int _W = (int)_G.screenWidth;
			int _H = (int)(_G.screenHeight*0.95);
			
			double ran=rnd.nextDouble();
			
			// x falls in [0, W - piece width - home x): with W 1280, width 200 and home x 300 that
			// is [0, 780); it goes negative when the piece sits near the right edge.
			float x = (float)(ran * (_W - ((int)wh.x) - ((int)start_pos.x)));
			float y;
			
			// About half the time this picks a band below the picture, otherwise one above:
			// screenHeight 800 (_H 760) and picture height 600 give y in [-80, 70) or [420, 570).
			if(rnd.nextDouble()*2>1){
				
				y = (float)(rnd.nextDouble()*(150)) - (_H-gwh.y)/2;
			
			}else{
				
				y = (float)(rnd.nextDouble()*(150))+ gwh.y*0.7f;
				
			}
			
	        
			return new Vector2(x, y);
		}

		public Pixmap applyGrayscaleMaskToAlpha(Pixmap image, Pixmap mask, int shift_x, int shift_y) {
			
			
			for (int x = 0; x < mask.getWidth(); x++) {
			    for (int y = 0; y < mask.getHeight(); y++) {
			    	
			        // Only mask pixels with nonzero alpha take the picture pixel at the same spot
			        // shifted by the mask offset; the rest keep the mask's own value.
			        int pixAlpha = (mask.getPixel(x, y) & 0xff);
			      
			        if(pixAlpha!=0){
			        	
			        	mask.drawPixel(x, y,image.getPixel(shift_x+x, shift_y+y));
			        }

			}
		}
		return mask;
		}
		
		TextureRegion pieceRegion;
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
		
			
			mytime+=Gdx.graphics.getDeltaTime();

			Color tmpColor=getColor();
			
				if(touch){
				
					batch.setColor(1f, 1f, 1f, 0.4f);
					batch.draw(mask, getX()+shiftShadow, getY()-shiftShadow, getWidth(), getHeight());

					batch.setColor(1f, 1f, 1f, 1f);
				}
				
				// The field alpha multiplies the actor colour's alpha, and afterwards the batch is
				// left tinted with the actor's RGB at full alpha.
				batch.setColor(tmpColor.r, tmpColor.g, tmpColor.b, tmpColor.a * alpha);
				batch.draw(pieceRegion, getX(), getY(),getOriginX(), getOriginY() ,
			                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
				batch.setColor(tmpColor.r, tmpColor.g, tmpColor.b, 1f);
				
			
		}
		
		public void Scale(float scale){
			
			
			// Remembered so touchUp can return the piece to this scale after touchDown has grown
			// it to 1.
			myScale=scale;
			setScale(myScale);
		}
		
		//------Listener-------------------------------------------
		
		class PartListener extends InputListener{
			
			PuzzleParts part;
			boolean playSound=false;
			
			
			public PartListener(PuzzleParts part){
						
				this.part=part;
				
			}
			
			/**
			 * Only an unplaced piece can be taken, and only one at a time through the shared
			 * _G.partSelected flag. Returning true is what makes touchUp and touchDragged reach this
			 * listener.
			 */
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				
				boolean result=false;
				
				if(!put&&!_G.partSelected){
					
					_G.partSelected=true;
					
					// A finished puzzle is replaced on the first touch after the win, before this
					// piece is selected.
					if(gamePlayground.gameWin()){
						
						gamePlayground.nextPuzzle();
					}
					
					if(getScaleX()!=1)
					part.addAction(Actions.scaleTo(1, 1, 0.3f));
					
					gamePlayground.selectPart(part.getIndex());
					// A z-index equal to the child count raises the piece above its siblings while
					// it is held.
					part.setZIndex(part.getParent().getChildren().size);
					result=true;
				}
				
				return result; 
			}
			
			public void touchUp (InputEvent event, float x, float y, int pointer, int button){
				
				// Cleared on every release, which also frees the flag after a snap.
				_G.partSelected=false;
				
				if(!put){
					
					// Both actions run together over 0.3 s.
					part.addAction(Actions.moveTo(part.current_pos.x, part.current_pos.y, 0.3f));
					part.addAction(Actions.scaleTo(myScale, myScale, 0.3f));
					
				}
				
				gamePlayground.unselectPart();
			
			}
			
			public void touchDragged (InputEvent event, float x, float y, int pointer) {
	
				// Once snapped, the piece sits exactly on start_pos, so later drag events in the
				// same gesture keep it there. The win frame shows only on the snap itself.
				if(checkPositionPart(getX(), getY())){

					setX(start_pos.x);
					setY(start_pos.y);
					put = true;
					touch=false;
					gamePlayground.unselectPart();
					// A placed piece drops to z-index 1, beneath pieces still in play.
					part.setZIndex(1);
					
					if(!putSoundPlay && gamePlayground.gameWin()){
						
						gamePlayground.showWinFrame();
					}
					
					if(!putSoundPlay){
						
						putSoundPlay=true;
						Sounds.playSound(Sounds.pushSound);
						// x and y are listener-local, so adding the piece position gives the touch
						// point for the star effect.
						GamePlayground.stars.show(part.getX()+x, part.getY()+y);
					}
					

				} else {

					// Moves by the raw pointer delta scaled to stage units, with y subtracted
					// because screen y grows downward; the new position is tested on the next drag
					// event.
					setX(getX() + Gdx.input.getDeltaX()*_G.scaleX);
					setY(getY() - Gdx.input.getDeltaY()*_G.scaleY);
				}

			}
		
		}

}
