package com.hihonor.quickengine;

import android.content.Context;

/**
 * Keeps the application context of the card engine, set once when the card runtime starts.
 */
public final class EngineContextHolder {
    public static volatile EngineContextHolder instance;

    public final Context context;

    public EngineContextHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
