// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.sdk.utils;

public final class ConfigUtil {
    private static volatile String traceId;

    private ConfigUtil() {
    }

    public static void setTRACEID(String id) {
        traceId = id;
    }

    public static String getTRACEID() {
        return traceId;
    }
}
