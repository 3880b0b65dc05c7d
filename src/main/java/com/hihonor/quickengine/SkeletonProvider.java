package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

/**
 * Default "skeleton_provider": pages of any app with a package name get their skeleton screen
 * drawn while they load.
 */
public class SkeletonProvider implements ISkeletonProvider {
    public final Context context;

    public SkeletonProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSkeletonEnabled(String packageName) {
        return !TextUtils.isEmpty(packageName);
    }
}
