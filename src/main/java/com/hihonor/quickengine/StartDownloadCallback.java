package com.hihonor.quickengine;

import android.os.Bundle;

import org.brivirel.honorcard.features.ad.honorad.HonorDownload;

/**
 * Answers a card's honorStartDownloadTask request with the state code that the remote download
 * service sends back (card_honor_statescode); a failed command answers with code 200.
 */
public final class StartDownloadCallback implements MessageCallback {
    public final HonorDownload feature;
    public final BridgeRequest request;

    public StartDownloadCallback(HonorDownload feature, BridgeRequest request) {
        this.feature = feature;
        this.request = request;
    }

    @Override
    public void onSucceed(Bundle data) {
        HonorDownload.handleRemoteResult(feature, data, request);
    }

    @Override
    public void onFailed() {
        HonorDownload.handleRemoteFailure(feature, request);
    }
}
