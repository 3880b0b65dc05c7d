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
    public final void onStatusChanged(int i) {
        int i2 = AdButton.r0;
        AdButton adButton = this.adButton;
        Logger3.e("AdButton", "  adId: " + adButton.m0 + ",DownloadStatusChange：" + i);
        // Stores the latest status on the button before notifying. It then fires a
        // downloadstatuschange event carrying the adid and the raw state code.
        adButton.p0 = i;
        HashMap hashMap = new HashMap();
        hashMap.put("adid", adButton.m0);
        hashMap.put("state", Integer.valueOf(i));
        adButton.e_3.l(adButton.getPageId(), adButton.c, "downloadstatuschange", hashMap, null);
    }
}
