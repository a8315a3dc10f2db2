/*
 * Holds app-wide state in static fields and fills it in when the process starts. onCreate records
 * the application context and exception handler, screen size and zoom factors, the key-sound
 * setting, the stored device info and an OS version flag, then configures image loading, creates
 * an image folder and resets a stored isRun flag. getExecutorService, getHttpClient and
 * getSqlInstance each build their shared service on the first request and return that same
 * instance afterwards. The last two build from m_appContext, so they rely on onCreate having run
 * first. Other code reads and writes the public static flags directly.
 */
package com.nordabex.tcltvmarket.app;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nordabex.tcltvmarket.model.database.DBAccess;
import com.nordabex.tcltvmarket.model.entity.AppInfo;
import com.nordabex.tcltvmarket.model.entity.DeviceInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.net.http.HttpClient;
import com.nordabex.tcltvmarket.receiver.BReceiver;
import com.nordabex.tcltvmarket.utils.ScreenZoomUtils;
import com.nordabex.tcltvmarket.utils.asynCache.ImageWorker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends Application {
    // 用于存放：apk下载、排行榜、预下载、礼包页面设置的岗位按钮选中的值
    public static int btnState = 0;

    public static int currentGiftPosition = 0;

    // 用于礼包详情页面进行刷新页面操作时使用
    public static int currentGiftPositionDetail = -1;
    public static ClipboardManager cmb;
    public static Context context;
    public static Context m_appContext = null;
    public static DeviceInfo deviceInfo;
    public static String gpuInfo;
    public static float sScreenWZoom;
    public static float sScreenHZoom;
    public static int mScreenWidth;
    public static int mScreenHeight;
    public static float smDensityDpiZoom;
    public static String versionUrl = null;
    public static HttpClient m_httpClient = null;
    public static ExceptionHandler m_exceptionHandler = null;
    //用来创建线程所使用的的线程池
    private static ExecutorService executor = null;
    public static Object m_object = null;
    public static DBAccess m_sqlAccess = null;
    //记录当前正在下载的游戏或应用的view集合
    public static LinearLayout m_uploadView = null;
    //记录任务管理中正在下载应用的view集合
    public static LinearLayout m_downView = null;
    //查看是否用户是否已经注册。
    public static boolean isRegister = false;
    public static boolean isPlayKeySound = true;
    public static String atetId;
    public static boolean isBoot = true;//判断重刷机后是否是第一次安装该应用
    public static boolean isGetDeviceId = false;
    // 将nothingSelected 放入application，主要用于打开详情的标识使用
    public static boolean isNothingSelected = false;
    public ContentResolver resolver;

    public static Map<String, Integer> sVersionCodesMap = new HashMap<String, Integer>();
    private static SharedPreferences sharedPrefs;
    public static Group<AppInfo> mPreGamesForPass = new Group<AppInfo>();

    public static int userId = 0;

    // 处于更新文件信息和后台记录文件信息的情况下，防止页面出现操作的过程，
    // 这个过程用于显示“数据正在初始化”等刷新界面的提示，这个字段在reset刷新界面的时候设置为true也表示更新完成，
    // 并在onResume中会进行判断，true:reset界面ui,false:显示正在数据刷新界面
    public static boolean isReceivedSuccess = false;

    // 设置这个标识，用于在我的礼品进行登录完成之后，跳转到“我的礼品”中
    public static boolean isChangeToLogin = false;

    // 设置4.4的标识
    public static boolean isVersion4_4 = false;

    // 设置礼包更新的标识
    public static boolean isHasNewNotice = false;
    public static boolean isHasGiftUpdate = false;

    public static HashMap<String, Boolean> isUnistalledMap = new HashMap<String, Boolean>();

    // 游戏详情页面是否卸载了软件，用于刷新“我的游戏”页面
    public static boolean uninstallMyGameInfo = false;

    // 服务器返回的时间
    public static Long lastUpdateServerTime = 0l;
    // 服务器时间获取后，结合过去的时间，计算出服务段的时间
    public static Long lastUpdateVirtualTimeFromBoot = 0l;

    public boolean isDown = false;
    public boolean isRun = true;

    /**
     * The first call creates a pool of Configuration.MAX_THREAD_POOL_SIZE (5) fixed threads, and
     * later calls return that same pool.
     */
    public static ExecutorService getExecutorService() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Configuration.MAX_THREAD_POOL_SIZE);
        }
        return executor;

    }

    public static HttpClient getHttpClient() {
        if (m_httpClient == null) {
            m_httpClient = new HttpClient(m_appContext);
        }
        return m_httpClient;
    }

    public static DBAccess getSqlInstance() {
        if (m_sqlAccess == null) {
            m_sqlAccess = DBAccess.getInstance(m_appContext);
        }

        return m_sqlAccess;
    }

    /**
     * Works only after onCreate has created m_exceptionHandler.
     */
    public static void handleException(Exception e) {
        m_exceptionHandler.handle(e);
    }

    /**
     * Sets up the shared ImageLoader singleton with one loading thread at priority NORM_PRIORITY -
     * 2 = 3. LIFO order loads the newest requests first, and only one size per image is kept in
     * memory. The disk cache holds 100 * 1024 * 1024 = 104,857,600 bytes, and its file names are
     * MD5 hashes of the image keys.
     */
    public static void initImageLoader(Context context) {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(100 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO).threadPoolSize(1)

                .build();
        ImageLoader.getInstance().init(config);
    }

    public static void setHttpClient(HttpClient m_httpClient) {
        BaseApplication.m_httpClient = m_httpClient;
    }

    /**
     * Reads the "account" preferences again on each call and returns 0 when no login id is saved.
     * It also points the shared sharedPrefs field at those preferences.
     */
    public static Integer getUserId_2() {
        sharedPrefs = m_appContext.getSharedPreferences("account", Context.MODE_PRIVATE);
        return sharedPrefs.getInt("LOGIN_USER_ID", 0);
    }

    public static Group<AppInfo> getmPreGamesForPass() {
        return mPreGamesForPass;
    }

    public static void setmPreGamesForPass(Group<AppInfo> mPreGamesForPass) {
        BaseApplication.mPreGamesForPass = mPreGamesForPass;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This is set first because the lazy getters and getUserId_2 build on it.
        m_appContext = getApplicationContext();
        m_exceptionHandler = new ExceptionHandler(m_appContext);
        context = this.getApplicationContext();
        sharedPrefs = this.getSharedPreferences("account", Context.MODE_PRIVATE);
        new StartupTask().execute();
        /*
         * 获取手机屏幕分辨率的高度和宽度
         */

        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        float screen_w_zoom;
        float screen_h_zoom;
        // Each factor comes from one pixel dimension only: the width goes to the _1280 helper and
        // the height to the _720 helper.
        screen_w_zoom = ScreenZoomUtils.getScreenWZoom_1280(mScreenWidth);
        screen_h_zoom = ScreenZoomUtils.getSceennHZoom_720(mScreenHeight);
        sScreenWZoom = screen_w_zoom;
        sScreenHZoom = screen_h_zoom;

        resolver = this.getContentResolver();

        // 获取密度，用于动态设置字号大小
        smDensityDpiZoom = dm.density;

        // 获取按键音的状态
        SharedPreferences setupState = this.getSharedPreferences("setup_state", Context.MODE_PRIVATE);
        // Key sound stays on when the setting has never been saved.
        isPlayKeySound = setupState.getBoolean("key_sound", true);

        context.getSystemService(ACTIVITY_SERVICE);

        //获取设备的sdcard挂载状态
        BReceiver.initSdMounted();

        // 读取本地保存的设备信息
        sharedPrefs = m_appContext.getSharedPreferences("deviceInfo", Context.MODE_PRIVATE);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setChannelId(sharedPrefs.getString("DEVICE_CHANNEL_ID", "0"));
        deviceInfo.setDeviceId(sharedPrefs.getString("DEVICE_DEVICE_ID", ""));
        deviceInfo.setType(sharedPrefs.getInt("DEVICE_TYPE", 1));

        // The local deviceInfo shadows the static field, so the static is assigned only after all
        // three values are filled in.
        BaseApplication.deviceInfo = deviceInfo;

        cmb = (ClipboardManager) m_appContext.getSystemService(Context.CLIPBOARD_SERVICE);

        // A release such as "4.4.2" sets isVersion4_4, and every other release clears it.
        String osVersion = Build.VERSION.RELEASE;
        if (osVersion.startsWith("4.4")) {
            isVersion4_4 = true;
        } else {
            isVersion4_4 = false;
        }

        // 初始化之前清空缓存
        ImageWorker.clearOrderImageCache(this);

        initImageLoader(this.context);

        // The folder is made only when nothing exists at that path. mkdir creates just the last
        // level, so the parent directory must already exist.
        File file = new File("data/data/com.nordabex.tcltvmarket/imgs/");
        if (!file.exists() && !file.isDirectory()) {
            file.mkdir();
        }
        SharedPreferences sp_for_isRun = this.context.getSharedPreferences("config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp_for_isRun.edit();
        // isRun in the "config" preferences is reset to false on every process start. commit
        // writes synchronously, so the value is stored before onCreate goes on.
        edit.putBoolean("isRun", false);
        edit.commit();

        //第三方SDK的log打印关闭
        com.galdevik.api.app.Configuration.setDebugMode(false);
    }

    @Override
    public void onTerminate() {
        // Shuts down the shared HTTP client before the framework's own termination step. Android
        // does not call onTerminate on production devices, so this cleanup may never run.
        m_httpClient.shutdown();
        super.onTerminate();
        Log.w("MediaCardStateBroadcastReceiver", "onTerminate");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
