/*
 * Only counts activity reports; newTracker ignores the XML config resource the real library reads.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Google Play services' analytics: sends nothing, counts the activity reports. */
public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	public boolean dryRun;
	public int activityStarts, activityStops;
	private Logger logger = new Logger();

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	public void setDryRun(boolean dryRun) {
		this.dryRun = dryRun;
	}

	public Logger getLogger() {
		return logger;
	}

	public Tracker newTracker(int configResId) {
		return new Tracker();
	}

	public void reportActivityStart(Activity activity) {
		activityStarts++;
	}

	public void reportActivityStop(Activity activity) {
		activityStops++;
	}
}
