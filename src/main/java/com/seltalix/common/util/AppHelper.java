package com.seltalix.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.lll1l111ll.l1l111lll1.l1lll1l1l1.l11111lll1_2;
import com.lll1l111ll.l1l111lll1.l1lll1l1l1.l111ll1111_2;
import com.lll1l111ll.l1l111lll1.l1lll1l1l1.lll11111ll;

import java.util.List;

public final class AppHelper {

    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Drawable appIcon = null;
        List<PackageInfo> packageInfoList =
                context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo App : packageInfoList) {
            if (packageName.equalsIgnoreCase(App.applicationInfo.packageName)) {
                appIcon = App.applicationInfo.loadIcon(pm);
            }
        }

        return appIcon;
    }

    public static void initImageLoader(Context context) {
        l111ll1111_2 config =
                new lll11111ll(context).l1lll1l1l1(3)
                        .l1l111lll1()
                        .l1l111lll1(com.lll1l111ll.l1l111lll1.l1lll1l1l1.l1l111lll1.lll11111ll.LIFO)
                        .l1lll1l1l1();
        l11111lll1_2.l1l111lll1().l1l111lll1(config);
    }

}
