package com.hihonor.quickengine;

import org.brivirel.honorcard.features.ad.honorad.HonorDownload;

/**
 * Answers a card's honorOpenDetailDownloadTask call the same way as its honorOpenDetailPage call.
 */
public final class OpenDetailDownloadCallback extends OpenDetailCallback {
    public OpenDetailDownloadCallback(HonorDownload download, BridgeRequest request) {
        super(download, request);
    }
}
