package com.hihonor.quickengine;

import android.content.Context;

/**
 * Starts the work that the app needs early but not on the main thread: Fresco, then the refresh
 * of the shortcuts already on the home screen.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Context context) {
        AppExecutors.SerialHolder.EXECUTOR.execute(new StartupTask(context, 1));
        AppExecutors.SerialHolder.EXECUTOR.execute(new StartupTask(context, 2));
    }
}
