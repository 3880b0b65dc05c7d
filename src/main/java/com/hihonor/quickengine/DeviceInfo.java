package com.hihonor.quickengine;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Facts of the device read from the build: model, kind (phone, tablet, fold), versions.
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    /** The model; set by load. */
    public volatile String buildModel;
    private volatile String deviceType = "phone";

    private DeviceInfo() {
    }

    /** Reads the model and the kind of device; a null context reads the model only. */
    public void load(Context context) {
        buildModel = Build.MODEL == null || Build.MODEL.isEmpty() ? Build.PRODUCT : Build.MODEL;
        if (context != null) {
            int layout = context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK;
            deviceType = layout >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
        }
    }

    public String getDeviceModel() {
        if (buildModel == null) {
            load(null);
        }
        return buildModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /** The OS version, e.g. "14". */
    public String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getPhysicalVersion() {
        return Build.DISPLAY;
    }

    public String getIncrementalVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static final class Holder {
        public static final DeviceInfo INSTANCE = DeviceInfo.INSTANCE;

        private Holder() {
        }
    }
}
