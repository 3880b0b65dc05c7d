package com.hihonor.quickengine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences behind SPContentProvider, shared by all processes through the provider: one
 * value a name, read and written by its type ("string", "long", "int", "boolean", "float").
 */
public final class SharedPrefsHelper {
    private static final String SP_NAME = "sp_content_provider";

    private SharedPrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value of name as text, or the default (as text) when none is stored; null for an
     * unknown type.
     */
    public static String getValue(Context context, String name, String type, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        String def = String.valueOf(defaultValue);
        switch (type) {
            case "string":
                return sp.getString(name, def);
            case "long":
                return String.valueOf(sp.getLong(name, Long.parseLong(def)));
            case "int":
                return String.valueOf(sp.getInt(name, Integer.parseInt(def)));
            case "boolean":
                return String.valueOf(sp.getBoolean(name, Boolean.parseBoolean(def)));
            case "float":
                return String.valueOf(sp.getFloat(name, Float.parseFloat(def)));
            default:
                return null;
        }
    }

    /** Stores value under name as the given type; an unknown type stores nothing. */
    public static void putValue(Context context, String name, String type, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        String text = String.valueOf(value);
        switch (type) {
            case "string":
                editor.putString(name, text);
                break;
            case "long":
                editor.putLong(name, Long.parseLong(text));
                break;
            case "int":
                editor.putInt(name, Integer.parseInt(text));
                break;
            case "boolean":
                editor.putBoolean(name, Boolean.parseBoolean(text));
                break;
            case "float":
                editor.putFloat(name, Float.parseFloat(text));
                break;
            default:
                return;
        }
        editor.apply();
    }
}
