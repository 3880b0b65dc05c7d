/*
 * Sets or clears the window flag that keeps the screen on while the activity is visible, as chosen
 * at construction, then reports success to the request callback.
 */
package org.brivirel.features;

import android.app.Activity;
import android.view.WindowManager;

import com.hihonor.quickengine.ActionRequest;

import org.brivirel.bridge.Response;

public final class KeepScreenOnTask implements Runnable {
    final Brightness brightnessFeature;

    final Activity activity;

    final boolean keepScreenOn;

    final ActionRequest request;

    public KeepScreenOnTask(Brightness brightnessFeature, Activity activity, boolean keepScreenOn, ActionRequest request) {
        super();
        this.brightnessFeature = brightnessFeature;
        this.activity = activity;
        this.keepScreenOn = keepScreenOn;
        this.request = request;
    }

    @Override
    public void run() {
        // Adding a flag that is already set, or clearing one that is absent, leaves the window
        // unchanged, so repeated calls give the same result.
        if (this.keepScreenOn) {
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        this.request.callback.callback(Response.SUCCESS);
    }
}
