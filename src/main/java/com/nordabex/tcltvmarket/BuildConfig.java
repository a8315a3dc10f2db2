package com.nordabex.tcltvmarket;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
