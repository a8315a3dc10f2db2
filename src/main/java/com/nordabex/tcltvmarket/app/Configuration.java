/*
 * Compile-time switches and limits shared across the app, such as the fixed thread-pool size that
 * BaseApplication.getExecutorService uses. The flags here are all constants, so changing them
 * needs a rebuild.
 */
package com.nordabex.tcltvmarket.app;

public class Configuration {
    // true 表示使用定制版的deviceID,
    // false 表示设备deviceID走普通自动生成的逻辑。
    public static final boolean IS_CUSTOM_TCL_DEVICE_CODE = false;
    // 调试开关
    public static final boolean IS_DEBUG_ENABLE = false;
    public static final String DEBUG_TAG = "MARKET_PRODUCT";
    // 是否使用演示数据
    public static final boolean IS_USE_DEMO = false;

    // 线程池最大的数量
    public static final int MAX_THREAD_POOL_SIZE = 5;
    public static final boolean IS_HTTP_DEBUG_ENABLE = false;
    public static final boolean IS_NEWS_SHOW = true;
}
