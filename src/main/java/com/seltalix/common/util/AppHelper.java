/*
 * Looks up the icon of an installed app by package name, and sets up the global
 * universal-image-loader singleton. The icon lookup scans every installed package, and the loader
 * setup must run once before ImageLoader is used.
 */
package com.seltalix.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.List;

public final class AppHelper {

    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Drawable appIcon = null;
        List<PackageInfo> packageInfoList =
                context.getPackageManager().getInstalledPackages(0);
        // Every package is checked and the loop never breaks, so the last case-insensitive match
        // wins. With no match the method returns null.
        for (PackageInfo App : packageInfoList) {
            if (packageName.equalsIgnoreCase(App.applicationInfo.packageName)) {
                appIcon = App.applicationInfo.loadIcon(pm);
            }
        }

        return appIcon;
    }

    public static void initImageLoader(Context context) {
        // Thread priority 3, one cached size per image in memory, and LIFO order so the newest
        // display requests load first.
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(context).threadPriority(3)
                        .denyCacheImageMultipleSizesInMemory()
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .build();
        ImageLoader.getInstance().init(config);
    }

}
