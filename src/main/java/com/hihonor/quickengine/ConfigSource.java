package com.hihonor.quickengine;

import com.hihonor.hm.logger.core.LogUtils;
import com.hihonor.quickengine.configcenter.ConfigCenter;

/**
 * Where the main process takes its config from at start: the request source that the config
 * center is asked with, and the folder of the log files that the debug screen uploads.
 */
public final class ConfigSource {
    private static final ConfigSource INSTANCE = new ConfigSource();

    private ConfigSource() {
    }

    public static ConfigSource getInstance() {
        return INSTANCE;
    }

    /** The request source of the engine start, by its name in ConfigCenter.RequestSource. */
    public String getSource() {
        return ConfigCenter.RequestSource.ENGINE_START.name();
    }

    public String getLogPath() {
        return LogUtils.getLogDir().getPath();
    }
}
