/*
 * Forwards root-view lifecycle changes to a shared download callback. RESUME sets its enabled flag
 * and PAUSE clears it. Every change is logged first with the callback's tag, and the flag is
 * written straight onto the callback object.
 */
package org.brivirel.honorcard.features.ad.honorad;

import com.hihonor.quickengine.Logger3;

import org.brivirel.honorcard.render.RootView;

public final class DownloadLifeCallback implements RootView.RootViewLifeCallback {
    public final HonorDownload.DownloadCallback downloadHolder;

    public DownloadLifeCallback(HonorDownload.DownloadCallback downloadCallback) {
        this.downloadHolder = downloadCallback;
    }

    @Override
    public final void onLifeChanged(RootView.RootViewLifeCallback.LifeState lifeState) {
        HonorDownload.DownloadCallback downloadCallback = this.downloadHolder;
        Logger3.e("HonorDownload", downloadCallback.tag + " | onLifeChanged -> :" + lifeState);
        switch (lifeState) {
            case RESUME:
                downloadCallback.enabled = true;
                break;
            case PAUSE:
                downloadCallback.enabled = false;
                break;
            // Other lifecycle states leave the flag as it was.
            default:
                break;
        }
    }
}
