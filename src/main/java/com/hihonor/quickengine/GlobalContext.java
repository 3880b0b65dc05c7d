package com.hihonor.quickengine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application context of the SDK code, set once at start, and a handler on the main thread.
 */
public final class GlobalContext {
    public static final GlobalContext instance = new GlobalContext();

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public final Handler handler = new Handler(Looper.getMainLooper());

    private GlobalContext() {
    }

    public static void init(Context context) {
        GlobalContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The package of the context, or "" before init. */
    public static String getPackageName() {
        Context current = context;
        return current == null ? "" : current.getPackageName();
    }
}
