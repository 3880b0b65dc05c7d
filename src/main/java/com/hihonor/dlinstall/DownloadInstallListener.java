package com.hihonor.dlinstall;

/**
 * Hears the progress of the app market's downloads and installs.
 */
public interface DownloadInstallListener {
    /**
     * @param pkgName the app's package
     * @param status the download or install state
     * @param progress the download progress in percent
     */
    void onDownloadInstallStatus(String pkgName, int status, int progress);
}
