// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/** Debug switches of mini-apps, kept per app id in memory. */
public final class DebugUtil {
    private static final Map<String, Boolean> ENABLED = new ConcurrentHashMap<>();

    private DebugUtil() {
    }

    public static boolean isDebugVersion() {
        return false;
    }

    public static boolean getDebugEnabled(MiniAppInfo info) {
        return info != null && info.appId != null && Boolean.TRUE.equals(ENABLED.get(info.appId));
    }

    public static void setDebugEnabled(String appId, boolean enabled, boolean persist) {
        if (appId != null) {
            ENABLED.put(appId, enabled);
        }
    }
}
