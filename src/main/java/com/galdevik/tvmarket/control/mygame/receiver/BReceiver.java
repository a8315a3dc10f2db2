/*
 * Reacts to four system broadcasts. For a package install or removal, the package name, an op code
 * (111 for added, 112 for removed) and the replacing flag go to a PackageChangeRunnable on a new
 * thread. When storage is mounted, AppConfig2's storage root and derived directories are repointed
 * at the external storage path. After boot, the "isRun" flag in the "config" preferences is reset
 * to false. Any exception while handling a broadcast is caught and printed, so a malformed intent
 * never escapes onReceive.
 */
package com.galdevik.tvmarket.control.mygame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdevik.tvmarket.app.AppConfig2;
import com.galdevik.tvmarket.util.GameIdUtil;
import com.galdevik.tvmarket.util.StorageUtils;

public class BReceiver extends BroadcastReceiver {

    public static String storagePath = null;

    private void execRunnable(Context context, String packageName, int opType, boolean isReplace) {

        // A missing or empty package name ends the call without starting a thread.
        if (GameIdUtil.isEmpty(packageName)) {
            return;
        }
        // onReceive runs on the main thread, so the package work is moved onto its own thread.
        new Thread(new PackageChangeRunnable(this, packageName, opType, context, isReplace)).start();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            String action = intent.getAction();
            String packageName;
            // EXTRA_REPLACING is true when the add or remove is part of an app update.
            boolean bool = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

            if (action.equals(Intent.ACTION_PACKAGE_ADDED)) { // 当APK安装时
                packageName = intent.getData().getSchemeSpecificPart();
                execRunnable(context, packageName, 111, bool);
            } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) { // 当APK卸载时
                packageName = intent.getData().getSchemeSpecificPart();
                execRunnable(context, packageName, 112, bool);
            } else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) { // SDCARD接入
                String externalStorageRoot = StorageUtils.getExternalStoragePath();

                // Paths change only for a non-empty root that differs from the current one. For
                // example, the root "/storage/usb" gives gameDir
                // "/storage/usb/atet/tvmarket/game/" and rootDir "/storage/usb/".
                if (!GameIdUtil.isEmpty(externalStorageRoot) && !AppConfig2.storageRoot.equals(externalStorageRoot)) {
                    AppConfig2.storageRoot = externalStorageRoot;
                    AppConfig2.gameDir = AppConfig2.storageRoot + "/atet/tvmarket/game/";
                    AppConfig2.rootDir = AppConfig2.storageRoot + "/";
                }
            } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                // commit writes synchronously, so the flag is stored before onReceive returns.
                context.getSharedPreferences("config", Context.MODE_PRIVATE)
                        .edit().putBoolean("isRun", false).commit();
            }
        } catch (Exception exception) {
            // This also catches a null action, which throws at the first action.equals call.
            exception.printStackTrace();
        }
    }
}
