/*
 * Each test launches the game, taps Play and takes the GamePlayground of the play screen. The
 * helpers drag pieces to an offset from their start_pos, solve a puzzle by dropping each loose
 * piece on its place, and read private state by reflection, down to how many times a sound reached
 * the device's sound pool. Timings come from GameDriver.play, which advances game time in steps of
 * a tenth of a second.
 */
package com.velbebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntArray;
import com.velbebex.Sounds;
import com.velbebex.gameObject.GameMenuFrame;
import com.velbebex.gameObject.GamePlayground;
import com.velbebex.gameObject.PuzzleParts;
import com.velbebex.screen.GamePlay;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play screen: the puzzle, dragging its pieces, the win, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlaygroundTest {

	private GameDriver game;
	private GamePlayground playground;

	@Before
	public void openPuzzle() {
		game = new GameDriver();
		play();
	}

	/** Taps Play on the menu and waits out the fade-in. */
	private void play() {
		game.tap(LauncherTest.PLAY[0], LauncherTest.PLAY[1]);
		game.play(1);
		// ScreenManager makes a new GamePlay each time, so the playground must be read again after
		// each Play.
		playground = ((GamePlay) ((Game) game.activity.getApplicationListener()).getScreen()).myGame;
	}

	private void backToMenu() {
		game.key(KeyEvent.KEYCODE_BACK);
		game.play(1);
	}

	/** Drags the piece so that it lands (dx, dy) off its place. */
	private void dropNear(PuzzleParts part, float dx, float dy) {
		// The drag is the gap from the piece's position to the target: a piece at (-200, 0) whose
		// start_pos is (300, 400), dropped with dx 15, is moved by (515, 400).
		game.drag(part, part.start_pos.x + dx - part.getX(), part.start_pos.y + dy - part.getY());
	}

	private void solve() {
		// Placed pieces are skipped, so each loose piece is dragged once.
		for (PuzzleParts part : playground.puzzleParts)
			if (!part.put) dropNear(part, 0, 0);
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField finds only fields declared on the object's own class, not those it
		// inherits.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** How often the sound reached the device's sound pool. */
	private static int plays(Sound sound) throws Exception {
		return ((IntArray) field(sound, "streamIds")).size;
	}

	@Test
	public void puzzleIsReadFromLocalStorageWithThePiecesInAColumnLeftOfThePicture() {
		// Each puzzle has its own number of pieces: the masks beside sprite.xml and two pictures.
		int matches = 0;
		for (String name : playground.puzzleList)
			if (Gdx.files.local("assets/data/" + name).list().length - 3 == playground.puzzleParts.size()) matches++;
		// Exactly one listed puzzle may match, so this also relies on the puzzles having different
		// piece counts.
		assertEquals(1, matches);
		// A group 600 high with 6 pieces gives a step of 100: piece i sits at y 100 * i and is at
		// most 100 tall once scaled.
		float step = playground.myGroup.getHeight() / playground.puzzleParts.size();
		for (int i = 0; i < playground.puzzleParts.size(); i++) {
			PuzzleParts part = playground.puzzleParts.get(i);
			// x is in the group's coordinates, so a right edge below 0 lies left of the picture.
			assertTrue(part.getX() + part.getWidth() * part.getScaleX() < 0);
			assertTrue(part.getHeight() * part.getScaleY() <= step);
			// The step is truncated before it is multiplied: with a step of 133.3, piece 2 sits at
			// 266, not 266.6.
			assertEquals((int) step * i, part.getY(), 0);
		}
	}

	@Test
	public void onePieceIsHeldAtATimeWhileTheOthersDim() throws Exception {
		// The held piece grows back to full size from its corner, away from the other one below it.
		PuzzleParts held = playground.puzzleParts.get(playground.puzzleParts.size() - 1), other = playground.puzzleParts.get(0);
		Vector2 a = held.localToStageCoordinates(new Vector2(5, 5)), b = other.localToStageCoordinates(new Vector2(5, 5));
		float otherX = other.getX();
		game.touch(MotionEvent.ACTION_DOWN, a.x, a.y);
		// A second pointer, index 1 in the action's pointer bits, goes down on the other piece.
		game.touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, a.x, a.y, b.x, b.y);
		game.touch(MotionEvent.ACTION_MOVE, a.x, a.y, b.x + 100, b.y);
		assertEquals(otherX, other.getX(), 0);
		// While one piece is held, the other dims to 0.3 and does not follow its pointer.
		assertEquals(0.3f, (float) field(other, "alpha"), 0);
		assertEquals(1, (float) field(held, "alpha"), 0);
		game.touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, a.x, a.y, b.x + 100, b.y);
		game.touch(MotionEvent.ACTION_UP, a.x, a.y);
		// Once both pointers are up, the other piece is at full alpha again.
		assertEquals(1, (float) field(other, "alpha"), 0);
	}

	@Test
	public void aPieceLetGoAwaySlidesBackAndOneBroughtHomeSnapsWithSoundAndStars() throws Exception {
		PuzzleParts part = playground.puzzleParts.get(0);
		Vector2 loose = new Vector2(part.getX(), part.getY());
		float scale = part.getScaleX();
		game.drag(part, 400, 100);
		game.play(0.5f);
		// Dropped far from its place, the piece is back at its loose position and scale half a
		// second later, still not put.
		assertEquals(loose, new Vector2(part.getX(), part.getY()));
		assertEquals(scale, part.getScaleX(), 0);
		assertFalse(part.put);

		dropNear(part, 0, 0);
		assertTrue(part.put);
		assertEquals(part.start_pos, new Vector2(part.getX(), part.getY()));
		assertEquals(1, plays(Sounds.pushSound));
		// Snapping plays the push sound once and adds StarFly's ten stars.
		assertEquals(10, GamePlayground.stars.getStars().getChildren().size);
	}

	@Test
	public void aPieceSnapsOnlyWithinTwentyUnitsOnBothAxes() {
		PuzzleParts part = playground.puzzleParts.get(0);
		dropNear(part, 25, 0);
		// Waits for the piece to slide back before the next drag.
		game.play(0.5f);
		dropNear(part, 0, -25);
		game.play(0.5f);
		assertFalse(part.put);
		dropNear(part, 15, -15);
		// 25 off on one axis alone is too far; 15 off on both axes snaps.
		assertTrue(part.put);
	}

	@Test
	public void aWinNeedsEveryPieceThenBlinksAndBringsTheNextPuzzleWrappingToTheFirst() throws Exception {
		for (PuzzleParts part : playground.puzzleParts.subList(1, playground.puzzleParts.size()))
			dropNear(part, 0, 0);
		game.play(4);
		// With one piece still loose, four seconds pass without a win.
		assertEquals(0, plays(Sounds.winSound));
		// If the next puzzle leaves the count of managed textures as it was, the old puzzle's
		// textures were released.
		int textures = Texture.getNumManagedTextures();
		for (int i = 0; i < 3; i++) {
			int current = (int) field(playground, "currentImage");
			solve();
			// 0.7 seconds after the last piece, the win sound has played and the win sign is
			// showing.
			game.play(0.7f);
			assertEquals(i + 1, plays(Sounds.winSound));
			assertTrue(GamePlay.pidsvitka.getColor().a > 0);
			game.play(2.5f);
			// 2.5 seconds later the next puzzle is up with its pieces loose; from image 2 the
			// count wraps to 0.
			assertEquals((current + 1) % 3, (int) field(playground, "currentImage"));
			assertFalse(playground.puzzleParts.get(0).put);
			assertEquals(textures, Texture.getNumManagedTextures());
		}
		// A tap on the picture's frame brings the next one at once.
		int current = (int) field(playground, "currentImage");
		solve();
		// Ten units in from the group's left edge and 300 up lands on the picture's frame.
		game.tap(playground.myGroup.getX() + 10, playground.myGroup.getY() + 300);
		assertEquals((current + 1) % 3, (int) field(playground, "currentImage"));
	}

	@Test
	public void aWinAfterFortySecondsEarnsOneStar() {
		// With a frame set, the win passes its star count to GameMenuFrame.
		playground.win_frame = new GameMenuFrame();
		game.play(45);
		solve();
		// 45 seconds is past forty, so the win earns one star.
		assertEquals(1, GameMenuFrame.countStar);
	}

	@Test
	public void theSoundSwitchIsSavedAndSilencesTheEffects() throws Exception {
		backToMenu();
		game.tap(LauncherTest.SOUND[0], LauncherTest.SOUND[1]);
		// The tap saves the switch to Preferences at once.
		assertFalse(Gdx.app.getPreferences("settings").getBoolean("soundEnabled", true));
		play();
		solve();
		// With sound off, neither the snaps nor the win reach the sound pool.
		assertEquals(0, plays(Sounds.pushSound) + plays(Sounds.winSound));
		backToMenu();
		// The second tap turns sound back on.
		game.tap(LauncherTest.SOUND[0], LauncherTest.SOUND[1]);
		play();
		dropNear(playground.puzzleParts.get(0), 0, 0);
		assertEquals(1, plays(Sounds.pushSound));
	}

	@Test
	public void theInterstitialIsLoadedAtEachPuzzleAndShownAtMostOncePer30Seconds() {
		assertTrue(game.activity.interstitialAd.isLoaded());
		solve();
		game.play(3.2f);
		// The first win comes within 30 seconds of launch, so no interstitial is shown.
		assertEquals(0, game.activity.interstitialAd.shows);
		game.play(30);
		solve();
		game.play(3.2f);
		assertEquals(1, game.activity.interstitialAd.shows);
		// After 30 more seconds the next win shows one, and a new one is loaded for the next
		// puzzle.
		assertTrue(game.activity.interstitialAd.isLoaded());
		solve();
		game.play(3.2f);
		// A win right after that show stays at one show.
		assertEquals(1, game.activity.interstitialAd.shows);
	}

	@Test
	public void thePuzzlesAreCopiedToLocalStorageOnce() throws Exception {
		backToMenu();
		// One puzzle's local copy is removed; if the relaunch copied the puzzles again, it would
		// be back.
		Gdx.files.local("assets/data/" + playground.puzzleList.get(0)).deleteDirectory();
		// Back on the menu quits, and the saved contentLoad stops the next launch from copying.
		game.key(KeyEvent.KEYCODE_BACK);
		game.quit();
		game = new GameDriver();
		assertEquals(2, Gdx.files.local("assets/data").list().length);
	}
}
