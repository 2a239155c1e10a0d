package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Play services' full-screen ad: a load makes one ready, show uses it up. */
public class InterstitialAd {

	public String adUnitId;
	public int shows;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		System.out.println("InterstitialAd: shown " + adUnitId);
		shows++;
		loaded = false;
	}
}
