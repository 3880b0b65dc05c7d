package org.brivirel.honorcard.widgets.refresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of a card's refresh header or footer: the content shown while a refresh is pulled, and
 * whether the refresh starts by itself.
 */
public class RefreshExtensionView extends FrameLayout {
    public boolean autoRefresh;
    /** How far, in pixels, the header or footer may be pulled (set by ViewAdjustRunnable). */
    public int maxDragSize;

    public RefreshExtensionView(Context context) {
        super(context);
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setMaxDragSize(int maxDragSize) {
        this.maxDragSize = maxDragSize;
    }
}
