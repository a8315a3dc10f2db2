/*
 * Holds Editor helpers; the reflective lookup of apply runs once, when the class is initialised.
 */
package com.galdevik.tvmarket.model;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * 与低版本兼容的 Editor 扩展方法。
 */
final class EditorCompat {

    /**
     * Stays null when Editor has no public apply method, because NoSuchMethodException is caught.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
        Method m = null;
        try {
            Class<?> c = SharedPreferences.Editor.class;
            m = c.getMethod("apply");
        } catch (NoSuchMethodException unused) {
            // fall through
        }
        return m;
    }

    public static void commitEditor(SharedPreferences.Editor e) {
        // commit writes synchronously and its boolean outcome is dropped.
        e.commit();
    }
}
