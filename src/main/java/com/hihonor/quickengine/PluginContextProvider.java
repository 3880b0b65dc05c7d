/*
 * Gives a context for the quickengine package, created from the application context, and returns
 * null instead of throwing when that fails.
 */
package com.hihonor.quickengine;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class PluginContextProvider {

    @NotNull
    public static final PluginContextProvider instance = new PluginContextProvider();

    private PluginContextProvider() {
    }

    public static Context getPluginContext(Context context) {
        try {
            // Any throwable, including a missing package, is logged and turned into null, so
            // callers must check the result.
            return context.getApplicationContext().createPackageContext("com.hihonor.quickengine", 3);
        } catch (Throwable th) {
            ExceptionLogger.logException(th, new StringBuilder("getPluginContext occur throwable, t: "), "ContentProviderHookManager");
            return null;
        }
    }
}
