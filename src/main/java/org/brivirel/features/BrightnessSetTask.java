/*
 * Applies a caller-supplied brightness to the activity's window through BrightnessUtil, then
 * reports success to the request callback. The value is passed exactly as given, and success
 * follows directly after the call.
 */
package org.brivirel.features;

import android.app.Activity;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.BrightnessUtil;

import org.brivirel.bridge.Response;

public final class BrightnessSetTask implements Runnable {
    final Brightness brightnessFeature;

    final Activity activity;

    final float brightness;

    final ActionRequest request;

    public BrightnessSetTask(Brightness brightnessFeature, Activity activity, float brightness, ActionRequest request) {
        super();
        this.brightnessFeature = brightnessFeature;
        this.activity = activity;
        this.brightness = brightness;
        this.request = request;
    }

    @Override
    public void run() {
        BrightnessUtil.setWindowBrightness(this.activity, this.brightness);
        this.request.callback.callback(Response.SUCCESS);
    }
}
