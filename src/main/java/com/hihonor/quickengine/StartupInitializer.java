package com.hihonor.quickengine;

import android.content.Context;

/**
 * Hands the application context to the code that has none of its own (the SDK code through
 * GlobalContext, the account, cache and download logs through Logger2), early in the start of the
 * main process.
 */
public final class StartupInitializer {
    private StartupInitializer() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        GlobalContext.init(context);
        Logger2.init(context);
    }
}
