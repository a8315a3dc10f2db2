/*
 * Application subclass whose onCreate fills process-wide statics that other code reads without an
 * instance: the context, a main-thread Handler and thread id, screen size and scale factors, the
 * package name, and a lazily made DatabaseManager. The same method installs the crash handler,
 * configures logging and the image loader, and creates a balance receiver whose listener keeps
 * currentUser's balance current. These statics stay empty until onCreate has run.
 */
package com.galdevik.tvmarket.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.database.DatabaseManager;
import com.galdevik.tvmarket.util.ViewUtils;
import com.seltalix.pay.atet.OnBalanceChangeReceiver;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.lang.reflect.Method;

public class BaseApplication extends Application {
    public static int screenDpi;
    public static float scaleWidth;
    public static float scaleHeight;
    public static int screenWidth;
    public static int screenHeight;
    public static String userAgent;
    public static UserInfo currentUser;
    public static int sessionCount = 0;
    private static Context appContext;
    /**
     * Holds android.os.Process.myTid(), a kernel thread id, so compare it with myTid() rather than
     * with Thread.getId().
     */
    private static long mainThreadId;
    private static Thread mainThread;
    private static Handler mainHandler;
    public static Bitmap placeholderBitmap = null;
    private static DatabaseManager dataManager = null;
    public static String packageName;
    public static String defaultTitle="";

    public static Context getContext() {
        return appContext;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    @SuppressLint("NewApi")
    private static void initScreenSize(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int height = 0;
        int width = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            // API 17 and up reads the real size without subtracting system decorations. Below 13
            // the display metrics are used, and only 13 through 16 reach the reflective
            // getRawWidth/getRawHeight branch.
            if (sdkInt >= 17) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                width = point.x;
                height = point.y;
            } else if (sdkInt < 13 || sdkInt > 16) {
                width = displayMetrics.widthPixels;
                height = displayMetrics.heightPixels;
            } else {
                Method method = Display.class.getMethod("getRawWidth", new Class[0]);
                Method method2 = Display.class.getMethod("getRawHeight", new Class[0]);
                width = ((Integer) method.invoke(defaultDisplay, new Object[0])).intValue();
                height = ((Integer) method2.invoke(defaultDisplay, new Object[0])).intValue();
            }
        } catch (Exception e) {
            // Any reflection failure falls back to the metrics size, so a missing hidden method
            // still yields a size.
            e.printStackTrace();
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        }
        screenWidth = width;
        screenHeight = height;
        screenDpi = displayMetrics.densityDpi;
        // Scales against a 1280x720 design: a 1920x1080 screen gives 1.5 for both factors, and a
        // 1280x720 screen gives 1.
        scaleWidth = ((float) width) / 1280.0f;
        scaleHeight = ((float) height) / 720.0f;
        // Mirrored into AppConfig2 for code that reads the sizes there.
        AppConfig2.screenWidth = width;
        AppConfig2.screenHeight = height;
        AppConfig2.screenDpi = displayMetrics.densityDpi;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static DatabaseManager getDataManager() {
        // Created on the first call rather than in onCreate, and it passes appContext, so onCreate
        // must have run first.
        if (dataManager == null) {
            dataManager = DatabaseManager.getInstance(appContext);
        }
        return dataManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because AppConfig2 builds its action strings from this when that class loads.
        packageName = getPackageName();
        ViewUtils.init(this);
        appContext = this;
        // Created on the thread running onCreate, the main thread, so work posted to it runs
        // there.
        mainHandler = new Handler();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        // Installed before the rest of the setup so that exceptions thrown by that setup are
        // recorded.
        CrashHandler.getInstance().init(getApplicationContext());
        AppLogger.configure(false, null, 104857600L);//100MB 100*1024*1024
        initScreenSize(appContext);

        // 图片加载配置
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .threadPoolSize(1)
                .build();
        // Uses one loader thread that takes the newest request first (LIFO), keeps one size per
        // image in memory, and caps the disk cache at 100 MB with MD5 file names.
        ImageLoader.getInstance().init(config);

        // Kept in a field so onTerminate can unregister it.
        balanceChangeReceiver = new OnBalanceChangeReceiver(this, new BalanceChangeListener(this));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (balanceChangeReceiver != null) {
            balanceChangeReceiver.unregister();
        }
    }

    private OnBalanceChangeReceiver balanceChangeReceiver;
}
