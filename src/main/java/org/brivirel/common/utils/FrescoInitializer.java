package org.brivirel.common.utils;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Initializes Fresco once for the process; the listeners run after the first initialization.
 */
public final class FrescoInitializer {
    /** Told once Fresco is ready. */
    public static final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    private FrescoInitializer() {
    }

    public static synchronized void initialize(Context context) {
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        Fresco.initialize(context.getApplicationContext());
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
