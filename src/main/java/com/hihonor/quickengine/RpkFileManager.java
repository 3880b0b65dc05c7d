/*
 * Lazily created singleton that locates the rpks directory under the app's external files
 * directory and creates it when it is missing.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public final class RpkFileManager {
    public static volatile RpkFileManager instance;
    public final HashMap callbackMap = new HashMap();
    public final HashMap taskMap = new HashMap();

    private RpkFileManager() {
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still share one
     * manager.
     */
    public static RpkFileManager getInstance() {
        if (instance == null) {
            synchronized (RpkFileManager.class) {
                if (instance == null) {
                    instance = new RpkFileManager();
                }
            }
        }
        return instance;
    }

    public final File getRpkDirectory() {
        Context context = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
        String subDir = null;
        File externalFilesDir = context.getExternalFilesDir(null);
        // Returns null when there is no external files directory or it does not exist.
        if (externalFilesDir != null && externalFilesDir.exists()) {
            // subDir is always null here, so the path always ends in /rpks.
            File file = new File(externalFilesDir.getPath() + "/" + (TextUtils.isEmpty(subDir) ? "rpks" : subDir));
            if (!file.exists()) {
                file.mkdir();
            }
            return file;
        }
        return null;
    }
}
