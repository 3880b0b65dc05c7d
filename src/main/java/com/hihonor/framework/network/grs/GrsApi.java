package com.hihonor.framework.network.grs;

import android.content.Context;

/**
 * The process-wide route lookup: set up once with grsSdkInit, then asked synchronously.
 */
public final class GrsApi {
    private static volatile GrsClient client;

    private GrsApi() {
    }

    public static void grsSdkInit(Context context, GrsBaseInfo grsBaseInfo) {
        client = new GrsClient(context, grsBaseInfo);
    }

    /**
     * @return the address, or "" before grsSdkInit or when the route table has none
     */
    public static String synGetGrsUrl(String serviceName, String key) {
        GrsClient current = client;
        return current == null ? "" : current.synGetGrsUrl(serviceName, key);
    }
}
