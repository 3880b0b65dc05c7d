package com.hihonor.quickengine;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Whether the device runs in television mode, where pages are driven by focus and keys rather than
 * touch, so views are not made clickable for touch.
 */
public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isEnabled() {
        int uiMode = Resources.getSystem().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
