// Stand-in for the QQ open SDK (not served): keeps the current open config. The SDK refreshes it
// from a QQ server, which is not there, so the config stays as given.
package com.tencent.open.utils;

/** The open config in use. */
public final class OpenConfigManager {
    private static final OpenConfigManager INSTANCE = new OpenConfigManager();

    public c config;
    /** When the config was last set or refreshed. */
    public long refreshTime;

    public static OpenConfigManager getInstance() {
        return INSTANCE;
    }

    /** Marks the config as current; there is no QQ config server to fetch a newer one from. */
    public void refresh() {
        refreshTime = System.currentTimeMillis();
    }
}
