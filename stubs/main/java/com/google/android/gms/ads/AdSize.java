package com.google.android.gms.ads;

/** Stand-in for Google Play services' ad size: only the smart banner. */
public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
