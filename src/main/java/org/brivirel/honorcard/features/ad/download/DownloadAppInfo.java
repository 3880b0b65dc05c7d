package org.brivirel.honorcard.features.ad.download;

/**
 * The state of one app download as the app store broadcasts it: the app's package, its type, the
 * download status and progress.
 */
public final class DownloadAppInfo {
    private final String pkg;
    private final int appType;
    private final int status;
    private final int progress;

    public DownloadAppInfo(String pkg, int appType, int status, int progress) {
        this.pkg = pkg;
        this.appType = appType;
        this.status = status;
        this.progress = progress;
    }

    public String getPkg() {
        return pkg;
    }

    public int getAppType() {
        return appType;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
