package org.brivirel.common.utils;

import android.content.Context;

import org.brivirel.runtime.Runtime;

/**
 * Makes sure the app runtime of this process knows its context before app code runs, also in
 * processes and services that start without the application's own set-up.
 */
public final class AppContextUtils {

    private AppContextUtils() {
    }

    /**
     * Hands the context to the app runtime when it has none yet; null is ignored.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Runtime runtime = Runtime.getInstance();
        synchronized (AppContextUtils.class) {
            if (runtime.getContext() == null) {
                runtime.setContext(context);
            }
        }
    }
}
