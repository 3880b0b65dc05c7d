package org.brivirel.widgets.refresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of a refresh extension: the content shown while a refresh is pulled, with the distance
 * in pixels at which the pull triggers.
 */
public class RefreshExtensionView extends FrameLayout {
    public int triggerSize;

    public RefreshExtensionView(Context context) {
        super(context);
    }

    public void setTriggerSize(int triggerSize) {
        this.triggerSize = triggerSize;
    }
}
