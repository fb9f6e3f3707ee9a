package com.valbevio.angrybeardfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
