/*
 * Process-wide settings held in public statics: paging and grid sizes, screen metrics that
 * BaseApplication.initScreenSize copies in, storage paths and intent action names. Every
 * initialiser runs once when the class loads, so derived values such as the directory paths and
 * download tokens do not follow later changes to the fields they were built from. Loading the
 * class needs BaseApplication.packageName and its context already set by onCreate. Earlier than
 * that, the actions get the prefix "null" and internalFilesDir fails with a NullPointerException.
 */
package com.galdevik.tvmarket.app;

import android.os.Environment;

public final class AppConfig2 {
    public static String appName;

    public static int pageSize = 18;

    public static int maxPageSize = 180;

    /**
     * 屏幕宽度
     */
    public static int screenWidth;

    /**
     * 屏幕高度
     */
    public static int screenHeight;

    /**
     * 屏幕DPI
     */
    public static int screenDpi;

    /**
     * 存储根路径
     */
    public static String storageRoot = android.os.Environment.getExternalStorageState().equalsIgnoreCase(
            android.os.Environment.MEDIA_MOUNTED) ? android.os.Environment.getExternalStorageDirectory()
            .getAbsolutePath()
            : "/mnt/sdcard";

    public static boolean enableLog = true;

    /**
     * 游戏文件夹
     */
    public static String gameDir = storageRoot + "/atet/tvmarket/game/";

    /**
     * 存储根目录
     */
    public static String rootDir = storageRoot + "/";
    /**
     * 视频缓存文件夹
     */
    public static String videoCacheDir = storageRoot + "/atet/tvmarket/video_cache/";

    public static int gridSpanCount = 2;

    public static int defaultMode = 1;
    /** The download token a game added to My Games gets, as the screens name defaultMode. */
    public static int downToken = defaultMode;
    /**
     * Like downToken, this copies defaultMode once at load time, so both start at 1 and stay put
     * if defaultMode is changed later.
     */
    public static int defaultDownToken = defaultMode;
    /**
     * Each action is the package name plus a fixed suffix, so a package "x" gives "x.DETAILGAME".
     */
    public static final String detailGameAction = BaseApplication.packageName + ".DETAILGAME";
    public static final String mainAction = BaseApplication.packageName + ".MAIN";
    public static final String setupAction = BaseApplication.packageName + ".SETUP";
    public static final String myGameAction = BaseApplication.packageName + ".MYGAME";
    public static final String gameClassifyAction = BaseApplication.packageName + ".GAMECLASSIFY";
    public static final String unicomAction = BaseApplication.packageName + ".UNICOM";
    public static final String gamepadShopAction = BaseApplication.packageName + ".GAMEPADSHOP";
    public static final String videoGuideAction = BaseApplication.packageName + ".VIDEOGUIDE";
    public static final String giftPackageAction = BaseApplication.packageName + ".GIFTPACKAGE";
    public static final String activitiesAction = BaseApplication.packageName + ".ACTIVITIES";
    /**
     * Ends with '/' so a file name can be appended directly, like the other directory paths here.
     */
    public static final String internalFilesDir = BaseApplication.getContext().getApplicationContext().getFilesDir().getAbsolutePath() + "/";

}
