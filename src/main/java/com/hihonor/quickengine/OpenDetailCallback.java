package com.hihonor.quickengine;

import android.os.Bundle;

import org.brivirel.honorcard.features.ad.honorad.HonorDownload;

/**
 * Answers a card's honorOpenDetailPage call (and, through the subclasses, its download-task and
 * pause calls) with the remote download service's reply: its state code on a reply, a failure
 * without one.
 */
public class OpenDetailCallback implements MessageCallback {
    public final HonorDownload download;
    public final BridgeRequest request;

    public OpenDetailCallback(HonorDownload download, BridgeRequest request) {
        this.download = download;
        this.request = request;
    }

    @Override
    public void onSucceed(Bundle data) {
        HonorDownload.handleRemoteResult(download, data, request);
    }

    @Override
    public void onFailed() {
        HonorDownload.handleRemoteFailure(download, request);
    }
}
