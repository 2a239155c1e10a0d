package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for Google Play services' banner view: an empty view that counts its ad requests. */
public class AdView extends View {

	public String adUnitId;
	public AdSize adSize;
	public int requests;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		requests++;
	}
}
