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

/**
 * Read and write helpers over the app's default SharedPreferences; the put helpers write through
 * AsyncSharedPreferencesEditor, so they return before the value is committed.
 */
public final class SharedPreferenceUtils
{

    public static long getLong2(Context context2, String str, long j)
    {
        // Returns j when the key is absent; a value stored under this key with another type makes
        // getLong throw ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context2).getLong(str, j);
    }

    public static String getString3(Context context2, String str, String str2)
    {
        return PreferenceManager.getDefaultSharedPreferences(context2).getString(str, str2);
    }

    /**
     * Asks CommonCallProvider for the value of "name" = str via the "method_get_shared_preference"
     * call. Returns "" when the call throws or yields no bundle, otherwise whatever the bundle
     * holds under "resultString", which may be null.
     */
    public static String getStringFromProvider(Context context2, String str)
    {
        String s = "";
        ContentResolver contentResolver = context2.getContentResolver();
        Uri uri = Uri.parse("content://com.hihonor.quickengine.provider.CommonCallProvider");
        Bundle bundle = BundleFactory.create("name", str);

        Bundle result = null;
        try
        {
            result = contentResolver.call(uri, "method_get_shared_preference", s, bundle);
        }
        catch (Exception exception)
        {
            // Any failure reaching the provider is logged and swallowed, so callers always get a
            // value back instead of an exception.
            Logger3.error("SharedPreferenceUtils", "content provider no find: occurs exception");
        }
        if (result != null) {
            s = result.getString("resultString");
        }
        return s;
    }


    /**
     * The commit runs on the thread pool after this returns, so a read right after the put may
     * still see the old value.
     */
    public static void putBoolean2(Context context2, String str, boolean z)
    {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context2);
        AsyncSharedPreferencesEditor asyncSharedPreferencesEditor = new AsyncSharedPreferencesEditor(defaultSharedPreferences);
        asyncSharedPreferencesEditor.delegate.putBoolean(str,z);
        asyncSharedPreferencesEditor.apply();
    }


    public static void putInt2(Context context2, String str, int i)
    {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context2);
        AsyncSharedPreferencesEditor asyncSharedPreferencesEditor = new AsyncSharedPreferencesEditor(defaultSharedPreferences);
        asyncSharedPreferencesEditor.delegate.putInt(str,i);
        asyncSharedPreferencesEditor.apply();
    }


    public static void putLong2(Context context2, String str, long j)
    {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context2);
        AsyncSharedPreferencesEditor asyncSharedPreferencesEditor = new AsyncSharedPreferencesEditor(defaultSharedPreferences);
        asyncSharedPreferencesEditor.delegate.putLong(str,j);
        asyncSharedPreferencesEditor.apply();
    }


    public static void putString2(Context context2, String str, String str2)
    {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context2);
        AsyncSharedPreferencesEditor asyncSharedPreferencesEditor = new AsyncSharedPreferencesEditor(defaultSharedPreferences);
        asyncSharedPreferencesEditor.delegate.putString(str,str2);
        asyncSharedPreferencesEditor.apply();
    }

    /* Editor whose apply() commits on a background executor. */
    public static final class AsyncSharedPreferencesEditor implements SharedPreferences.Editor
    {
        public final SharedPreferences.Editor delegate;

        /**
         * The editor is created here but committed later in apply() or commit(), which lint cannot
         * follow.
         */
        @SuppressLint("CommitPrefEdits")
        public AsyncSharedPreferencesEditor(@NonNull SharedPreferences sharedPreferences) {
            this.delegate = sharedPreferences.edit();
        }

        @Override // android.content.SharedPreferences.Editor
        public final void apply() {
            // Returns at once and drops the boolean from commit(); call commit() instead when the
            // outcome matters.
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
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final boolean commit() {
            // Blocks the calling thread until the write finishes.
            return this.delegate.commit();
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putBoolean(String str, boolean z) {
            this.delegate.putBoolean(str, z);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putFloat(String str, float f) {
            this.delegate.putFloat(str, f);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putInt(String str, int i) {
            this.delegate.putInt(str, i);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putLong(String str, long j) {
            this.delegate.putLong(str, j);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putString(String str, String str2) {
            this.delegate.putString(str, str2);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor putStringSet(String str, Set<String> set) {
            this.delegate.putStringSet(str, set);
            return this;
        }

        @Override // android.content.SharedPreferences.Editor
        public final SharedPreferences.Editor remove(String str) {
            this.delegate.remove(str);
            return this;
        }
    }
}
