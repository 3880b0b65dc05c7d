/*
 * Wraps a Context so that getPackageName returns the given name, while other calls go to the base
 * context.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * 包名替换的ContextWrapper
 */
public final class PackageContextWrapper extends ContextWrapper {
    public final String packageName;

    public PackageContextWrapper(Context base, String packageName) {
        super(base);

        this.packageName = packageName;
    }

    @Override
    public final String getPackageName() {
        return packageName;
    }
}
