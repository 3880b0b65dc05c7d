package com.hihonor.quickengine;

import org.brivirel.honorcard.widgets.refresh.RefreshExtensionView;

/**
 * Applies the stored ratio to the view when run, so the call can be posted and run later.
 */
public final class MaxDragRatioSetter implements Runnable {
    public final RefreshExtensionView view;
    public final float ratio;

    public MaxDragRatioSetter(RefreshExtensionView view, float ratio) {
        this.view = view;
        this.ratio = ratio;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // reads a static field of the view class before using it
        int initMarker = RefreshExtensionView.INIT_MARKER;
        this.view.setMaxDragRatio(this.ratio);
    }
}
