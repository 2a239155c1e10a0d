/*
 * Each test starts from a fresh GameDriver, which launches AndroidLauncher under Robolectric and
 * plays one second so the menu has faded in. The tests then tap and press keys in stage
 * coordinates and read what the activity exposes: the banner view, the interstitial's counters,
 * the tracker's hits and Robolectric's shadows. The button points are shared with PlaygroundTest.
 */
package com.velbebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.velbebex.ActionResolver;
import com.velbebex.Puzzle_game;
import com.velbebex.Settings;
import com.velbebex.Sounds;
import com.velbebex.screen.BaseScreen;
import com.velbebex.screen.GameMenu;
import com.velbebex.screen.GamePlay;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The launch, the menu and what the activity does for the game as its ActionResolver. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	// Stage points of the menu's Play, sound and music buttons and the play screen's home button.
	static final float[] PLAY = {640, 300}, SOUND = {70, 740}, MUSIC = {170, 740}, HOME = {1220, 740};

	private GameDriver game;
	private AndroidLauncher launcher;

	@Before
	public void launch() {
		game = new GameDriver();
		launcher = game.activity;
	}

	/**
	 * The application listener is Puzzle_game, a libGDX Game, so getScreen gives the screen
	 * ScreenManager set last.
	 */
	private Screen screen() {
		return ((Game) launcher.getApplicationListener()).getScreen();
	}

	@Test
	public void launchesFullScreenOnTheMenuWithTheBannerAtTheBottom() {
		// Masking the window flags with FLAG_FULLSCREEN leaves a non-zero value only when that bit
		// is set.
		assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) launcher.bannerAd.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// As the second child of its parent, the banner is drawn after, and so over, the first
		// child.
		assertSame(launcher.bannerAd, ((ViewGroup) launcher.bannerAd.getParent()).getChildAt(1));
		assertTrue(screen() instanceof GameMenu);
	}

	@Test
	public void menuShowsTheBannerAndPlayOpensThePuzzleEachFadingInAndNamed() {
		assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
		// The menu asked for one banner ad at launch.
		assertEquals(1, launcher.bannerAd.requests);
		game.tap(PLAY[0], PLAY[1]);
		BaseScreen play = (BaseScreen) screen();
		assertTrue(play instanceof GamePlay);
		// The cover starts opaque at alpha 1 and is fully clear after one second; at z index 0 it
		// lies under the screen's other actors.
		assertEquals(1, play.fon.getColor().a, 0);
		game.play(1);
		assertEquals(0, play.fon.getColor().a, 0);
		assertEquals(0, play.fon.getZIndex());
		// Each screen sends one hit under its Screens name, the menu at launch and the play screen
		// when Play is tapped.
		assertEquals(Arrays.asList("MAIN_MENU ChristianPuzzles", "GAME ChristianPuzzles"),
				launcher.getTracker(AndroidLauncher.TrackerName.GLOBAL_TRACKER).hits);
	}

	@Test
	public void switchesActAndSurviveARelaunch() throws Exception {
		// Kept so the later check is on this very object: it is still playing after a new menu was
		// made, which shows Sounds.load did not load again.
		Music music = Sounds.music;
		assertTrue(music.isPlaying());
		// Each menu is made anew: the music is loaded once all the same.
		game.tap(PLAY[0], PLAY[1]);
		game.key(KeyEvent.KEYCODE_BACK);
		game.play(1);
		// After Play, back and a second's fade, the tap lands on a new menu's music switch, which
		// stops the music.
		game.tap(MUSIC[0], MUSIC[1]);
		assertFalse(music.isPlaying());
		game.tap(SOUND[0], SOUND[1]);
		assertFalse(Settings.soundEnabled);
		game.key(KeyEvent.KEYCODE_BACK);
		// Back on the menu finishes the activity, and quit then runs the game's dispose.
		game.quit();
		// A new process starts with the defaults.
		Settings.soundEnabled = Settings.musicEnabled = true;
		game = new GameDriver();
		// The relaunch reads false from the Preferences the switches saved, not the defaults set
		// just above.
		assertFalse(Settings.soundEnabled);
		assertFalse(Sounds.music.isPlaying());
		game.tap(MUSIC[0], MUSIC[1]);
		// The new launch made new music under the new Gdx.audio, and the switch starts it again.
		assertTrue(Sounds.music.isPlaying());
	}

	@Test
	public void homeAndBackLeaveThePuzzleAndBackOnTheMenuQuits() {
		game.tap(PLAY[0], PLAY[1]);
		game.play(1);
		game.tap(HOME[0], HOME[1]);
		assertTrue(screen() instanceof GameMenu);
		// Lets the new menu fade in before Play is tapped.
		game.play(1);
		game.tap(PLAY[0], PLAY[1]);
		game.key(KeyEvent.KEYCODE_BACK);
		assertTrue(screen() instanceof GameMenu);
		assertFalse(launcher.isFinishing());
		game.key(KeyEvent.KEYCODE_BACK);
		// Back leaves the puzzle for the menu without finishing; only a second back on the menu
		// finishes the activity.
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void adsThroughTheResolver() {
		ActionResolver resolver = Puzzle_game.actionResolver;
		resolver.hideBannerAd();
		// INVISIBLE rather than GONE, so the banner keeps its place in the layout.
		assertEquals(View.INVISIBLE, launcher.bannerAd.getVisibility());
		resolver.showBannerAd();
		assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
		// Showing the banner asks for a new ad: the count goes from 1 to 2.
		assertEquals(2, launcher.bannerAd.requests);

		resolver.showInterstitialAd();
		// Nothing was loaded yet, so the launcher does not show the ad and shows stays 0.
		assertEquals(0, launcher.interstitialAd.shows);
		resolver.loadInterstitialAd();
		resolver.showInterstitialAd();
		assertEquals(1, launcher.interstitialAd.shows);
		// Show-or-load: the first call only loads, the second shows.
		resolver.showAndLoadInterstitialAd();
		assertTrue(launcher.interstitialAd.isLoaded());
		resolver.showAndLoadInterstitialAd();
		// The first call found nothing loaded and loaded one; the second showed it, taking shows
		// from 1 to 2.
		assertEquals(2, launcher.interstitialAd.shows);
	}

	@Test
	public void analyticsHitsAndActivityReports() throws Exception {
		Puzzle_game.actionResolver.setTrackerScreenName("SCORE");
		// Index 0 holds the menu's hit from launch, so the new name lands at index 1.
		assertEquals("SCORE", launcher.getTracker(AndroidLauncher.TrackerName.GLOBAL_TRACKER).hits.get(1));
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(launcher);
		// GoogleAnalytics.getInstance keeps one instance across activities, so the counters from
		// before quit can be compared after the relaunch.
		int starts = analytics.activityStarts, stops = analytics.activityStops;
		game.quit();
		assertEquals(stops + 1, analytics.activityStops);
		new GameDriver();
		assertEquals(starts + 1, analytics.activityStarts);
	}

	@Test
	public void networkChecks() {
		ConnectivityManager cm = launcher.getSystemService(ConnectivityManager.class);
		// With no mobile network, only the Wi-Fi info decides both answers.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		// A connection still being set up counts as internet, not as Wi-Fi.
		assertFalse(launcher.isWifiConnected());
		assertTrue(launcher.isInternetConnected());
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(launcher.isWifiConnected());
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertFalse(launcher.isWifiConnected());
		// With no network info at all, neither check holds.
		assertFalse(launcher.isInternetConnected());
	}

	@Test
	public void toastShowsTheMessage() {
		Puzzle_game.actionResolver.showAndroidMessage("Well done");
		// ShadowToast records the text of the last toast shown.
		assertEquals("Well done", ShadowToast.getTextOfLatestToast());
	}
}
