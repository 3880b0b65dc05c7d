package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.hm.logger.core.LogUtils;

/**
 * Initialises the logging toolkit (hm logger) with its default configuration.
 */
public final class ToolkitInitializer {
    private ToolkitInitializer() {
    }

    public static void init(Context context) {
        LogUtils.init(context);
    }
}
