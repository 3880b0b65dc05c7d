package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.quickengine.common.remote.RecommendStatus;

/**
 * Reads the smart recommendation switch of one app: whether the installed version supports it
 * (its "supportRecommendation" meta-data is "1"), the user's choice stored in the global settings
 * (null when never set), and, without such a choice, the switch that the app's
 * SwitchStatusProvider reports.
 */
final class RecommendSwitch {
    private static final String META_SUPPORT_RECOMMENDATION = "supportRecommendation";
    private static final String METHOD_GET_RECOMMEND_SWITCH = "getRecommendSwitch";
    private static final String KEY_RECOMMEND_SWITCH = "recommendSwitch";
    private static final int NOT_SET = -1;

    private final String tag;
    private final String packageName;
    private final String settingsRecommendStatus;
    private final String providerUri;

    RecommendSwitch(String tag, String packageName, String settingsRecommendStatus, String providerUri) {
        this.tag = tag;
        this.packageName = packageName;
        this.settingsRecommendStatus = settingsRecommendStatus;
        this.providerUri = providerUri;
    }

    boolean isSupported(Context context) {
        String metaValue = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                metaValue = String.valueOf(info.metaData.get(META_SUPPORT_RECOMMENDATION));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger3.e(tag, "isSupported error: " + e.getMessage());
        }
        return TextUtils.equals("1", metaValue);
    }

    /** The status stored in the global settings, or null when the user never set it. */
    RecommendStatus getStatus(Context context) {
        int code = Settings.Global.getInt(context.getContentResolver(), settingsRecommendStatus, NOT_SET);
        return RecommendStatus.get(code);
    }

    /** The recommendation switch as the app itself reports it; false when it can't be read. */
    boolean checkRecommendation(Context context) {
        try {
            Bundle result = context.getContentResolver().call(
                    Uri.parse(providerUri), METHOD_GET_RECOMMEND_SWITCH, "", new Bundle());
            return result != null && result.getBoolean(KEY_RECOMMEND_SWITCH, false);
        } catch (Exception e) {
            Logger3.e(tag, "checkRecommendation error: " + e.getMessage());
            return false;
        }
    }
}
