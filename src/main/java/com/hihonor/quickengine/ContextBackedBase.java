/*
 * Builds the parent cache configuration from a DiskCacheConfig2 made with the given context.
 */
package com.hihonor.quickengine;

import android.content.Context;

public final class ContextBackedBase extends DiskCacheConfig {

    public ContextBackedBase(Context context) {
        super(new DiskCacheConfig2(context));
    }
}
