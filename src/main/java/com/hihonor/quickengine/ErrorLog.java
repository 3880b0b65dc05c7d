package com.hihonor.quickengine;

public final class ErrorLog {
    public static final LogPrinter logger = new LogPrinter();

    public static void logError(String str) {
        // 6 is the value of android.util.Log.ERROR.
        logger.print(6, str);
    }
}
