package com.velbebex;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
