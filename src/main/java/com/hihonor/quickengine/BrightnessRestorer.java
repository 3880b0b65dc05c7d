/*
 * Resets the video view's window brightness override to -1, which makes the window follow the
 * system brightness, when a brightness change is reported, and then takes this listener out of
 * BrightnessUtil's shared observers list.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import java.util.ArrayList;

import org.brivirel.honorcard.widgets.view.video.FlexVideoView;

public final class BrightnessRestorer implements BrightnessUtil.OnChangeListener {
    public final FlexVideoView videoView;

    public BrightnessRestorer(FlexVideoView flexVideoView) {
        this.videoView = flexVideoView;
    }

    @Override
    public final void onChange() {
        // Assumes the view's context is an Activity; any other context makes the cast throw.
        WindowManager.LayoutParams attributes = ((Activity) this.videoView.getContext()).getWindow().getAttributes();
        // With no override set nothing happens, and the listener stays registered.
        if (attributes.screenBrightness != -1.0f) {
            attributes.screenBrightness = -1.0f;
            FlexVideoView flexVideoView = this.videoView;
            ((Activity) flexVideoView.getContext()).getWindow().setAttributes(attributes);
            Context context = flexVideoView.getContext();
            ArrayList listeners = BrightnessUtil.observers;
            // stop observing once the last listener is gone
            if (listeners != null && listeners.remove(this) && BrightnessUtil.observers.size() == 0 && BrightnessUtil.listener != null) {
                context.getContentResolver().unregisterContentObserver(BrightnessUtil.listener);
            }
            flexVideoView.v = false;
        }
    }
}
