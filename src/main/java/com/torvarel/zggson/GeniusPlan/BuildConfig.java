package com.torvarel.zggson.GeniusPlan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
