/*
 * Stores and reads string values in one private shared-preferences file named alipay_file, opened
 * through the given context on each call.
 */
package com.alipay.android.app.util;

import android.content.Context;

public final class SharedPrefs {
    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("alipay_file", 0).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences("alipay_file", 0).getString(key, "");
    }
}
