// Stand-in for the updater (download-install) SDK (not fetched): no app-store service is there, so nothing is downloaded or installed.
package com.hihonor.updater.installsdk.api;

/** Where an app stands in the store's download and install. */
public class AppStatusInfo {
    public static final int STATUS_NONE = 0;

    private final String packageName;
    private final int status;
    private final int progress;

    public AppStatusInfo(String packageName, int status, int progress) {
        this.packageName = packageName;
        this.status = status;
        this.progress = progress;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
