package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.hos.api.global.HosGlobal;
import com.hihonor.servicecore.utils.config.GlobalConfigKt;

/**
 * Initialises the operation API (HosGlobal) and the service core configuration with the
 * application context.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context context) {
        AppLogger.info("HosModuleUtil", "init()");
        HosGlobal.INSTANCE.init(context);
        GlobalConfigKt.init(context, "com.hihonor.servicecardcenter.BuildConfig");
    }
}
