/*
 * Pre-draw hook that reapplies the download button's scale compensation before each frame of its
 * view tree.
 */
package com.hihonor.quickengine;

import android.view.ViewTreeObserver;

import org.brivirel.widgets.ad.QuickAppDownloadButton;

public final class DownloadButtonPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final QuickAppDownloadButton button;

    public DownloadButtonPreDrawListener(QuickAppDownloadButton quickAppDownloadButton) {
        this.button = quickAppDownloadButton;
    }

    /**
     * Calls QuickAppDownloadButton.compensateScale before every draw; returning true means no frame is
     * cancelled.
     */
    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // The button is passed to its own compensateScale as the view argument.
        this.button.compensateScale(this.button);
        return true;
    }
}
