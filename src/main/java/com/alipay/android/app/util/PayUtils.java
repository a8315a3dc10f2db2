/*
 * Package-manager helpers for the pay flow: whether a package is installed, whether a file is an
 * installable package, and info logging under the tag alipay.
 */
package com.alipay.android.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

public final class PayUtils {

  public static boolean isInstalled(Context context, String packageName) {
    // Any installed package is found; NameNotFoundException is the only way this returns false.
    try {
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * True when the file at path is there and is an installable package.
   */
  public static boolean isApkReady(Context context, String path) {
    // The null and file checks short-circuit, so a missing path never reaches
    // getPackageArchiveInfo.
    return path != null && new File(path).isFile()
        && context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
  }

  public static void logEvent(String code, String detail) {
    Log.i("alipay", code + " " + detail);
  }
}
