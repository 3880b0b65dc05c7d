// Stand-in for the QQ open SDK (not served): the per-app open config; with no QQ server none is fetched.
package com.tencent.open.utils;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/** The open config of one app id, one instance per id. */
public class c {
    private static final Map<String, c> INSTANCES = new HashMap<>();

    private final String appId;

    private c(String appId) {
        this.appId = appId;
    }

    public static synchronized c b(Context context, String appId) {
        c config = INSTANCES.get(appId);
        if (config == null) {
            config = new c(appId);
            INSTANCES.put(appId, config);
        }
        return config;
    }
}
