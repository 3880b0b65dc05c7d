package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Custom attribute "appVersionCode" of the config center: the engine's own version code, or null
 * when the context or the package is not known.
 */
public final class AppVersionProvider implements KeyValueProvider {
    private final Context context;

    public AppVersionProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getKey() {
        return "appVersionCode";
    }

    @Override
    public final String getValue() {
        if (context == null) {
            return null;
        }
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
