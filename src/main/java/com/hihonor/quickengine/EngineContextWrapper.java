package com.hihonor.quickengine;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The engine's own application context, for views that a card draws inside another app's
 * activity: their resources and assets are the engine's, not the host's.
 */
public final class EngineContextWrapper extends ContextWrapper {
    private EngineContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context applicationContext) {
        return new EngineContextWrapper(applicationContext);
    }
}
