package com.hihonor.quickengine;

import android.content.Context;

/**
 * Gives the context of the engine platform for a context of one of its apps or cards. The engine
 * is this application, so that is its application context.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Context getContext(Context context) {
        if (context == null) {
            return GlobalContextHolder.appContext;
        }
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }
}
