/*
 * DiskCacheConfig callback that holds a context and the fixed cache directory name
 * "image_manager_disk_cache"; it declares no methods of its own.
 */
package com.hihonor.quickengine;

import android.content.Context;

public final class DiskCacheConfig2 implements DiskCacheConfig.Callback{

    public final Context context;
    public final String cacheDirName;

    public DiskCacheConfig2(Context context) {
        this.context = context;
        this.cacheDirName = "image_manager_disk_cache";
    }
}
