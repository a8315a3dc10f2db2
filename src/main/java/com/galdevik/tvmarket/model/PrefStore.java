/*
 * Reads and writes values in the "market_config" SharedPreferences file, opened with mode 0
 * (Context.MODE_PRIVATE). put chooses the typed setter from the runtime type of the value. get
 * chooses the typed getter from the runtime type of the default. The wrappers just pass through to
 * these two.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefStore {

    /**
     * Synchronized on the class, so put calls run one at a time.
     */
    public static synchronized void put(Context context, String name, Object value){
        SharedPreferences settings = context.getSharedPreferences("market_config", 0);
        SharedPreferences.Editor prefEditor = settings.edit();
        if (value instanceof String) {
            prefEditor.putString(name, (String) value);
        } else if (value instanceof Integer) {
                prefEditor.putInt(name, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            prefEditor.putBoolean(name, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            prefEditor.putFloat(name, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            prefEditor.putLong(name, ((Long) value).longValue());
        }else {
            // Any other type, such as Double, is stored as its toString text. Reading it back
            // therefore needs a String default.
            prefEditor.putString(name, value.toString());
        }
        // The edit is handed to EditorCompat.commitEditor, which writes it out.
        EditorCompat.commitEditor(prefEditor);
    }

    /** Stores the value, as put does. */
    public static void putValue(Context context, String name, Object value) {
        put(context, name, value);
    }

    public static void saveString(Context context, String name, String value) {
        put(context, name, value);
    }

    public static void putBoolean(Context context, String name, boolean value) {
        put(context, name, value);
    }

    /** The stored value, as get reads it. */
    public static Object getValue(Context context, String name, Object defaultValue) {
        return get(context, name, defaultValue);
    }

    /**
     * The type of the default picks the getter, so get(ctx, "n", 0) returns an Integer.
     */
    public static Object get(Context context, String name, Object defaultValue){
        SharedPreferences settings = context.getSharedPreferences("market_config", 0);
        if(defaultValue instanceof String){
            String s = (String) defaultValue;
            return settings.getString(name, s);

        }else if(defaultValue instanceof Integer){
            Integer i = (Integer) defaultValue;
            return settings.getInt(name, i);
        }else if(defaultValue instanceof Boolean){
            Boolean b = (Boolean) defaultValue;
            return settings.getBoolean(name, b);
        }else if(defaultValue instanceof Float){
            Float f = (Float) defaultValue;
            return settings.getFloat(name, f);
        }else if(defaultValue instanceof Long){
            Long l = (Long) defaultValue;
            return settings.getLong(name, l);
        }
        // A null default, or one of any type not checked above, returns null without reading the
        // file.
        return null;
    }

}
