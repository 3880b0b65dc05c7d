package com.hihonor.quickengine;

import android.content.Context;

/**
 * Keeps the application's context where code without a context of its own finds it.
 */
public final class ContextInitializer {
    private ContextInitializer() {
    }

    public static void init(Context base) {
        Context context = base.getApplicationContext();
        GlobalContextHolder.appContext = context != null ? context : base;
    }
}
