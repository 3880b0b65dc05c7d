package com.hihonor.quickengine;

import android.content.Context;

/**
 * The "package" provider the application registers with the ProviderManager. It keeps the
 * application context that package lookups run on.
 */
public class PackageProvider {
    public final Context context;

    public PackageProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
