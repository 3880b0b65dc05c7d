/*
 * Thin wrappers that read and write single values in private SharedPreferences files without
 * letting an exception escape. Every method catches Throwable and logs it through ErrorLogger
 * under "SpUtil" with its own name; getters then return the caller's default. The long getter and
 * setter always use the file named "pref"; the others take the file name. Writes go through
 * applyEditor.
 */
package com.hihonor.quickengine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsUtil {
    @SuppressLint("NewApi")
    public static void applyEditor(SharedPreferences.Editor editor) {
        // apply() updates the in-memory values at once and writes to disk asynchronously,
        // reporting no failure to the caller.
        editor.apply();
    }

    /**
     * Parameter order is (context, file, default, key), unlike getPrefsBoolean's (context, file,
     * key, default).
     */
    public static int getPrefsInt(Context context, String prefsName, int defaultValue, String key) {
        try {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defaultValue);
        } catch (Throwable e) {
            ErrorLogger.error("SpUtil", "getPrefsInt", e);
            return defaultValue;
        }
    }

    public static long getPrefsLong(Context context, String key, long defaultValue) {
        try {
            return context.getSharedPreferences("pref", Context.MODE_PRIVATE).getLong(key, defaultValue);
        } catch (Throwable e) {
            ErrorLogger.error("SpUtil", "getPrefsLong", e);
            return defaultValue;
        }
    }

    public static boolean getPrefsBoolean(Context context, String prefsName, String key, boolean defaultValue) {
        try {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
        } catch (Throwable e) {
            ErrorLogger.error("SpUtil", "getPrefsBoolean", e);
            return defaultValue;
        }
    }

    /**
     * Value comes before key here; a failed write is only logged, so the caller cannot tell it was
     * lost.
     */
    public static void setPrefsInt(Context context, String prefsName, int value, String key) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            edit.putInt(key, value);
            applyEditor(edit);
        } catch (Throwable e) {
            ErrorLogger.error("SpUtil", "setPrefsInt", e);
        }
    }

    public static void setPrefsLong(Context context, String key, long value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
            edit.putLong(key, value);
            applyEditor(edit);
        } catch (Throwable e) {
            ErrorLogger.error("SpUtil", "setPrefsLong", e);
        }
    }

    /**
     * Same shape as setPrefsInt, but with key before value.
     */
    public static void updatePrefsBoolean(Context context, String prefsName, String key, boolean value) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            edit.putBoolean(key, value);
            applyEditor(edit);
        } catch (Throwable e) {
            ErrorLogger.error("SpUtil", "updatePrefsBoolean", e);
        }
    }
}
