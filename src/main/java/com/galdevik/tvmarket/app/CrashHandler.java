/*
 * Singleton that init installs as the process-wide default uncaught-exception handler, keeping the
 * previous one. On a non-null throwable it starts CrashUploader, gathers package details and every
 * Build field into deviceInfo, and writes them to a log file with a timestamp and the stack
 * traces. It then waits three seconds and kills the process. init must run before any crash,
 * because the context it stores is used to collect and save the data.
 */
package com.galdevik.tvmarket.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 崩溃日志处理.
 * <p/>
 * 程序抛出未捕获异常时记录数据并保存到本地文件
 * <p/>
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * CrashHandler实例
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * 上下文
     */
    Context context;
    /**
     * Insertion-ordered, so the log lists package entries before Build fields. The map is reused,
     * so a later collection overwrites values that share a key.
     */
    private Map<String, String> deviceInfo = new LinkedHashMap<String, String>();
    /**
     * Second-resolution stamp used in both the log text and the file name, so two crashes within
     * one second write to the same name and the later one replaces the first.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, and even then the previous
        // handler is used only if one existed. Every other case ends in the sleep and kill below.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Sleep一会后结束程序
            try {
                // Leaves up to three seconds for the uploader thread started in handleException
                // before the process ends. An interrupt just cuts the wait short.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存到文件.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Runs on its own thread, alongside the collection and file write that follow.
        new CrashUploader(this).start();
        collectDeviceInfo(context);//收集设备参数信息
        saveCrashLog(context, ex);//保存日志文件
        return true;
    }
    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    private String saveCrashLog(Context context, Throwable e) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        long timestamp = System.currentTimeMillis();
        String time = dateFormat.format(new Date());
        sb.append("time=" + time + "\n");
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        String fileName = null;
        try {
            fileName = "crash-" + time + ".log";
            String path = null;
            // Uses external storage when it is mounted, otherwise the app's private files
            // directory. mkdirs creates any missing parents.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                path = Environment.getExternalStorageDirectory().getPath() + "/ATET/tvmarket/crash/";
            } else {
                path = context.getFilesDir().getPath() + "/crash/";
            }

            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A new stream truncates any file with this name, and the text is encoded in the
            // platform default charset.
            FileOutputStream fos = new FileOutputStream(path + fileName);
            fos.write(sb.toString().getBytes());
            fos.close();
        } catch (Exception ee) {
            // Any I/O failure yields null. handleException ignores the result, so the crash still
            // ends the process.
            fileName = null;
        }
        return fileName;
    }

    /**
     * 收集设备参数信息
     */
    private void collectDeviceInfo(Context context) {
        // If the package lookup fails, the package entries are absent and only Build fields are
        // logged.
        try {
            PackageManager pm = context.getPackageManager();//获得包管理器
            PackageInfo pi = pm.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);//得到该应用的信息
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("packageName", context.getPackageName());
                deviceInfo.put("appName", pi.applicationInfo.loadLabel(pm).toString());
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("exceptionName", "unknown");
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (NameNotFoundException e) {
        }

        // Reads every static field of Build through reflection. Nested classes such as VERSION are
        // not fields and are not read. A field whose value is null throws in toString and, like
        // any other failure, is skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }
}
