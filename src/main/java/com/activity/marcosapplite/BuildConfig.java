package com.activity.marcosapplite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
