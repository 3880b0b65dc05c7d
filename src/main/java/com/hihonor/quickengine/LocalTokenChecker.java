package com.hihonor.quickengine;

import android.content.Context;

import org.brivirel.honorcard.features.interceptor.InterceptorsManager;

/**
 * Tells whether the package tokens can be read on this device, without asking the platform's
 * remote service: true once a PKG_TOKEN interceptor has been registered.
 */
public final class LocalTokenChecker {
    private LocalTokenChecker() {
    }

    public static boolean isAvailable(Context context) {
        java.util.HashMap interceptors = InterceptorsManager.InstanceHolder.INSTANCE.interceptors;
        return interceptors != null && interceptors.get(InterceptorsManager.InterceptorType.PKG_TOKEN) != null;
    }
}
