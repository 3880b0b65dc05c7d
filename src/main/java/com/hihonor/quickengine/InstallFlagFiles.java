package com.hihonor.quickengine;

import android.content.Context;

import java.io.File;

public final class InstallFlagFiles {
    /**
     * Builds <cacheDir>/installFlags/<packageName>.installing; neither the file nor the folder is created
     * here.
     */
    public static File getInstallFlagFile(Context context,String packageName) {
        return new File(new File(context.getCacheDir(), "installFlags"), MiscUtils2.concat(packageName, ".installing"));
    }
}
