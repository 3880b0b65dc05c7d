package com.hihonor.quickengine;

import org.brivirel.honorcard.features.ad.honorad.HonorDownload;

/**
 * Answers a card's honorPauseDownloadTask call the same way as its honorOpenDetailPage call.
 */
public final class PauseTaskCallback extends OpenDetailCallback {
    public PauseTaskCallback(HonorDownload download, BridgeRequest request) {
        super(download, request);
    }
}
