package com.velbebex;

/**
 * What the game asks of the platform it runs on: ads, analytics, network checks and messages.
 * AndroidLauncher implements it and hands itself to Puzzle_game.
 */
public interface ActionResolver {

	public void showBannerAd();

	public void hideBannerAd();

	public void loadInterstitialAd();

	public void showInterstitialAd();

	public void showAndLoadInterstitialAd();

	public boolean isWifiConnected();

	public boolean isInternetConnected();

	public void setTrackerScreenName(String s);

	public void showAndroidMessage(String text);
}
