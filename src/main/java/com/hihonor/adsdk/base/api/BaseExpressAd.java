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

    /** Tells the ad service that this ad won the bidding at price; secondPrice is the highest losing bid. */
    void sendWinNotification(long price, long secondPrice);

    /** Tells the ad service that this ad lost the bidding to winPkg's bid at price, for reason. */
    void sendLossNotification(long price, int reason, String src, String winPkg);

    /** The bidding mode under which the media requested this ad. */
    int getMediaBidMode();
}
