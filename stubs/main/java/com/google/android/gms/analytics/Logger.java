package com.google.android.gms.analytics;

/** Stand-in for Google Play services' analytics logger: keeps the level it is given. */
public class Logger {

	public int logLevel;

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	public static class LogLevel {
		public static final int INFO = 1;
	}
}
