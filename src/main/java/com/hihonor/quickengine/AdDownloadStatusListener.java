/*
 * Relays download status changes from the ad SDK to the page: it records the new status on the
 * AdButton and reports a "downloadstatuschange" event carrying the ad id under "adid" and the
 * status under "state".
 */
package com.hihonor.quickengine;

import com.hihonor.adsdk.base.download.OnDownloadStatusChangedListener;

import java.util.HashMap;

import org.brivirel.widgets.ad.AdButton;

public final class AdDownloadStatusListener implements OnDownloadStatusChangedListener {
    public final AdButton adButton;

    public AdDownloadStatusListener(AdButton adButton) {
        this.adButton = adButton;
    }

    @Override
    public final void onStatusChanged(int status) {
        AdButton adButton = this.adButton;
        Logger3.e("AdButton", "  adId: " + adButton.adId + ",DownloadStatusChange：" + status);
        // The status is stored before the event is reported, so the button already holds the new
        // value when the event goes out.
        adButton.downloadStatus = status;
        HashMap params = new HashMap();
        params.put("adid", adButton.adId);
        params.put("state", Integer.valueOf(status));
        adButton.mCallback.reportEvent(adButton.getPageId(), adButton.mRef, "downloadstatuschange", params, null);
    }
}
