package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.quickengine.common.remote.RecommendStatus;

/**
 * Reads the smart recommendation switch of the HiBoard app (com.hihonor.hiboard); see {@link RecommendSwitch}.
 */
public final class HiBoardRecommendHelper {
    private static final RecommendSwitch SWITCH = new RecommendSwitch("HiBoardRecommendHelper", "com.hihonor.hiboard",
            "hiboard.recommend.status", "content://com.hihonor.hiboard.provider.SwitchStatusProvider");

    private HiBoardRecommendHelper() {
    }

    public static boolean isSupported(Context context) {
        return SWITCH.isSupported(context);
    }

    /** The status stored in the global settings, or null when the user never set it. */
    public static RecommendStatus getStatus(Context context) {
        return SWITCH.getStatus(context);
    }

    /** The recommendation switch as the app itself reports it; false when it can't be read. */
    public static boolean checkRecommendation(Context context) {
        return SWITCH.checkRecommendation(context);
    }
}
