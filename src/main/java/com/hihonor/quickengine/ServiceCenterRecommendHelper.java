package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.quickengine.common.remote.RecommendStatus;

/**
 * Reads the smart recommendation switch of the ServiceCenter app (com.hihonor.servicecenter); see {@link RecommendSwitch}.
 */
public final class ServiceCenterRecommendHelper {
    private static final RecommendSwitch SWITCH = new RecommendSwitch("ServiceCenterRecommendHelper", "com.hihonor.servicecenter",
            "servicecenter.recommend.status", "content://com.hihonor.servicecenter.provider.SwitchStatusProvider");

    private ServiceCenterRecommendHelper() {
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
