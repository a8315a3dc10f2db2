/*
 * Writes and reads single values in the private preferences file "seltalix_sp". The runtime class
 * of the value, or of the default on reads, picks the typed accessor. Only String, Integer,
 * Boolean, Float and Long are handled.
 */
package com.seltalix.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtils {
    public static void putSpValue(Context context, String SpTag, Object SpText) {

        // A null SpText throws here. An unsupported type such as Double writes nothing, though
        // commit still runs.
        String type = SpText.getClass().getSimpleName();
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("String".equals(type)) {
            editor.putString(SpTag, (String) SpText);
        } else if ("Integer".equals(type)) {
            editor.putInt(SpTag, (Integer) SpText);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(SpTag, (Boolean) SpText);
        } else if ("Float".equals(type)) {
            editor.putFloat(SpTag, (Float) SpText);
        } else if ("Long".equals(type)) {
            editor.putLong(SpTag, (Long) SpText);
        }

        // commit writes to disk synchronously, and its boolean success result is ignored.
        editor.commit();
    }

    /**
     * If the key holds a value of another type than the default, the typed getter throws
     * ClassCastException.
     */
    public static Object getSpValue(Context context, String SpTag, Object defaultValue) {
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(SpTag, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(SpTag, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(SpTag, (Boolean) defaultValue);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(SpTag, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(SpTag, (Long) defaultValue);
        }
        // This is reached only when the default has an unsupported type.
        return null;
    }
}
