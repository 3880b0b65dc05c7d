package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.ad.oaid.HonorOaidUtils;

/**
 * Reads the device's OAID for screens of the app. Must not be called on the main thread (see
 * HonorOaidUtils.getOaidInfo).
 */
public final class OaidManager {
    private OaidManager() {
    }

    public static OaidInfo getOaidInfo(Context context, String callingClass) {
        OaidResult result = HonorOaidUtils.getOaidInfo(context, callingClass);
        if (result instanceof OaidInfo) {
            return (OaidInfo) result;
        }
        return new OaidInfo(result.getOaid(), result.isSuccess(), result.isLimit());
    }
}
