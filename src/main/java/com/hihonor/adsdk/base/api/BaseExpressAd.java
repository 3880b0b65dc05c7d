package com.hihonor.adsdk.base.api;

import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.base.download.OnDownloadStatusChangedListener;

/**
 * A served ad that the SDK can show.
 */
public interface BaseExpressAd extends BaseAd {
    AdListener getAdListener();

    void setAdListener(AdListener listener);

    void setDownloadStatusChange(OnDownloadStatusChangedListener listener);

    void release();
}
