/*
 * Stores the server's module list and a boot statistics flag in the "app_config" preferences
 * through static save methods, and answers visibility questions from an instance that reads the
 * module string once in its constructor. An AppConfig made before a save keeps the old list, so a
 * new instance is needed to see changes.
 */
package com.galdevik.tvmarket.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdevik.tvmarket.app.BaseApplication;

/**
 * The modules the server turns on for this device and the boot statistics flag, kept in
 * preferences by the app config request and read by the screens.
 */
public class AppConfig {

    private static final String PREFS = "app_config";
    private static final String KEY_MODULES = "modules";
    private static final String KEY_STATISTICS_ON_BOOT = "statisticsOnBoot";

    public static final String MODULE_GAME_TYPE = "gametype";
    public static final String MODULE_ACTIVITY = "activity";
    public static final String MODULE_MINE = "mine";
    public static final String MODULE_GAME_RECOMMEND = "gamerecommend";

    private final String modules;

    public AppConfig() {
        // Null when nothing was saved yet, which makes every visibility check false.
        modules = prefs().getString(KEY_MODULES, null);
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The modules as the server sent them, each followed by a comma. */
    public static void saveAppModule(String modules) {
        // commit writes to storage before returning, unlike apply.
        prefs().edit().putString(KEY_MODULES, modules).commit();
    }

    public static void saveStatisticsOnBootFlag(boolean flag) {
        prefs().edit().putBoolean(KEY_STATISTICS_ON_BOOT, flag).commit();
    }

    public static boolean isStatisticsOnBoot() {
        // False until a flag has been saved.
        return prefs().getBoolean(KEY_STATISTICS_ON_BOOT, false);
    }

    /** True once the server's module list has been stored. */
    public static boolean isInitAppConfig() {
        return prefs().contains(KEY_MODULES);
    }

    private boolean has(String module) {
        // Example: stored "gametype,mine," becomes ",gametype,mine,", which contains ",mine," but
        // not ",activity,"; the added leading comma stops "mine" from matching inside a longer
        // name such as "xmine,". Without its trailing comma the last entry can't match.
        return modules != null && ("," + modules).contains("," + module + ",");
    }

    public boolean isGameTypeVisible() {
        return has(MODULE_GAME_TYPE);
    }

    public boolean isActivityVisible() {
        return has(MODULE_ACTIVITY);
    }

    public boolean isMineVisible() {
        return has(MODULE_MINE);
    }

    public boolean isGameRecommendExist() {
        return has(MODULE_GAME_RECOMMEND);
    }
}
