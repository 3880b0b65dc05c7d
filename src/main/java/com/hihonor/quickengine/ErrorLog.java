/*
 * Routes error messages to one shared LogPrinter at Android's ERROR priority.
 */
package com.hihonor.quickengine;

import android.util.Log;

public final class ErrorLog {
    public static final LogPrinter logger = new LogPrinter();

    public static void logError(String msg) {
        logger.print(Log.ERROR, msg);
    }
}
