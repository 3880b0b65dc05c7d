package org.brivirel.honorcard.common.utils;

import android.content.Context;

import org.brivirel.honorcard.runtime.Runtime;

/**
 * Makes sure the card runtime of this process knows its context before card code runs, also in
 * processes and screens that start without the application's own set-up.
 */
public final class CardEnvironmentUtils {

    private CardEnvironmentUtils() {
    }

    /**
     * Hands the context to the card runtime when it has none yet; null is ignored.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Runtime runtime = Runtime.Holder.INSTANCE;
        synchronized (CardEnvironmentUtils.class) {
            if (runtime.getContext() == null) {
                runtime.onCreate(context);
            }
        }
    }
}
