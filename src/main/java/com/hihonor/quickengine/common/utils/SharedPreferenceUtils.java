/*
 * Stores and reads single values in the app's default SharedPreferences, plus one string read
 * answered by a content provider call. Each put helper creates a fresh
 * AsyncSharedPreferencesEditor over the default preferences, stages one value on its delegate
 * editor and calls apply. That apply submits the commit to ThreadPoolManager's executor, so the
 * helper returns before the value is stored. A getLong or getString made right after a put may
 * therefore still return the old value or the default until that task has run. The nested editor
 * forwards each staging call to one underlying editor and returns itself for chaining.
 */
package com.hihonor.quickengine.common.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.ThreadPoolManager;

import java.util.Set;

public final class SharedPreferenceUtils
{

    public static long getLong(Context context, String key, long defaultValue)
    {
        // Returns defaultValue when the key is absent; a value stored under this key with another type makes
        // getLong throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue);
    }

    /**
     * Same contract as getLong: defaultValue for an absent key, and ClassCastException when the
     * key holds a value of another type.
     */
    public static String getString(Context context, String key, String defaultValue)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * Asks CommonCallProvider for the value of "name" = key via the "method_get_shared_preference"
     * call. Returns "" when the call throws or yields no bundle, otherwise whatever the bundle
     * holds under "resultString", which may be null.
     */
    public static String getStringFromProvider(Context context, String key)
    {
        // s is both the arg passed to the call and the fallback returned when no bundle comes
        // back.
        String s = "";
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.hihonor.quickengine.provider.CommonCallProvider");
        Bundle bundle = BundleFactory.create("name", key);

        Bundle result = null;
        try
        {
            // Any exception thrown by the call is logged and swallowed, leaving result null so the
            // initial fallback is returned.
            result = contentResolver.call(uri, "method_get_shared_preference", s, bundle);
        }
        catch (Exception exception)
        {
            Logger3.error("SharedPreferenceUtils", "content provider no find: occurs exception");
        }
        if (result != null) {
            s = result.getString("resultString");
        }
        return s;
    }


    public static void putBoolean(Context context, String key, boolean value)
    {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Each call gets its own wrapper and therefore its own edit() session, so puts from
        // different threads do not stage into a shared editor.
        AsyncSharedPreferencesEditor asyncSharedPreferencesEditor = new AsyncSharedPreferencesEditor(defaultSharedPreferences);
        // The value is staged on the delegate directly rather than through the wrapper's
        // putBoolean, which forwards to the same editor anyway. It must be staged before apply,
        // because the background commit writes whatever the delegate holds when it runs.
        asyncSharedPreferencesEditor.delegate.putBoolean(key,value);
        // Returns as soon as the commit task is submitted; the write happens later on the executor
        // thread.
        asyncSharedPreferencesEditor.apply();
    }


    public static void putInt(Context context, String key, int value)
    {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        AsyncSharedPreferencesEditor asyncSharedPreferencesEditor = new AsyncSharedPreferencesEditor(defaultSharedPreferences);
        asyncSharedPreferencesEditor.delegate.putInt(key,value);
        asyncSharedPreferencesEditor.apply();
    }


    public static void putLong(Context context, String key, long value)
    {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        AsyncSharedPreferencesEditor asyncSharedPreferencesEditor = new AsyncSharedPreferencesEditor(defaultSharedPreferences);
        asyncSharedPreferencesEditor.delegate.putLong(key,value);
        asyncSharedPreferencesEditor.apply();
    }


    public static void putString(Context context, String key, String value)
    {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        AsyncSharedPreferencesEditor asyncSharedPreferencesEditor = new AsyncSharedPreferencesEditor(defaultSharedPreferences);
        // A null value is passed on unchanged, and the platform editor treats putString with null
        // like remove for that key.
        asyncSharedPreferencesEditor.delegate.putString(key,value);
        asyncSharedPreferencesEditor.apply();
    }

    /* Editor whose apply() commits on a background executor. */
    public static final class AsyncSharedPreferencesEditor implements SharedPreferences.Editor
    {
        /**
         * Public so the static put helpers can stage values on it without going through the
         * wrapper's overrides.
         */
        public final SharedPreferences.Editor delegate;

        /**
         * edit() is called here, but nothing is committed until apply or commit runs, which is why
         * the lint check for an uncommitted editor is suppressed.
         */
        @SuppressLint("CommitPrefEdits")
        public AsyncSharedPreferencesEditor(@NonNull SharedPreferences sharedPreferences) {
            this.delegate = sharedPreferences.edit();
        }

        @Override // android.content.SharedPreferences.Editor
        public final void apply() {
            // Replaces the platform apply: the commit runs as a task on ThreadPoolManager's
            // executor, and its boolean result stays inside the task, so the caller learns nothing
            // of the outcome.
            ThreadPoolManager.getExecutor().submit(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    delegate.commit();
                }
            });
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor clear() {
            this.delegate.clear();
            // Returning the wrapper rather than the delegate keeps chained calls on it, so a final
            // apply() still goes through the executor.
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final boolean commit() {
            // Runs synchronously on the caller's thread and returns the delegate's result, unlike
            // apply.
            return this.delegate.commit();
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putBoolean(String key, boolean value) {
            this.delegate.putBoolean(key, value);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putFloat(String key, float value) {
            this.delegate.putFloat(key, value);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putInt(String key, int value) {
            this.delegate.putInt(key, value);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putLong(String key, long value) {
            this.delegate.putLong(key, value);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putString(String key, String value) {
            this.delegate.putString(key, value);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putStringSet(String key, Set<String> set) {
            this.delegate.putStringSet(key, set);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor remove(String key) {
            this.delegate.remove(key);
            return this;
        }
    }
}
