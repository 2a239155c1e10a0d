package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Google Play services' tracker: keeps each hit as the screen name it was sent under. */
public class Tracker {

	public boolean advertisingIdCollection;
	public List<String> hits = new ArrayList<String>();
	private String screenName;

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		hits.add(screenName);
	}
}
