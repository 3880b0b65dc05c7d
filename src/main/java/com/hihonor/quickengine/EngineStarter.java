package com.hihonor.quickengine;

import android.content.Context;

import org.brivirel.PlatformRuntime;
import org.brivirel.RuntimeStartRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts the app runtime of this process once: hands it the application context, then makes it
 * ready on the calling thread.
 */
public final class EngineStarter {
    public static final EngineStarter instance = new EngineStarter();

    private final PlatformRuntime runtime = new PlatformRuntime();
    private final AtomicBoolean started = new AtomicBoolean(false);

    private EngineStarter() {
    }

    public void start(Context context) {
        if (context == null || !started.compareAndSet(false, true)) {
            return;
        }
        runtime.onCreate(context);
        new RuntimeStartRunnable(runtime).run();
    }
}
