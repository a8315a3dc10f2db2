/*
 * Global switches, non-final, so any code may change them at run time.
 */
package com.galdevik.tvmarket.app;

public final class FeatureFlags {
    public static boolean debugEnabled = true;
    public static boolean testMode = false;
    public static boolean offlineMode = false;
}
