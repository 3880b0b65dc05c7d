// Stand-in for the Baidu map SDK (not served): no map service; searches find nothing; coordinate conversion is done here.
package com.baidu.mapapi.common;

public final class Logger {
    private static volatile boolean debug;

    private Logger() {
    }

    public static boolean debugEnable() {
        return debug;
    }

    public static void enableDebug(boolean enable) {
        debug = enable;
    }
}
