package com.hihonor.adsdk.base.download;

/**
 * Told when the download of an ad's app changes state.
 */
public interface OnDownloadStatusChangedListener {
    void onStatusChanged(int status);
}
