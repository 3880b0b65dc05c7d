/*
 * Switches the activity's window between following the system brightness (mode 1) and a fixed
 * level (mode 0), then reports success. The window changes only when it is not already in the
 * requested mode, so a repeated call still succeeds. Any other mode value also just reports
 * success.
 */
package org.brivirel.features;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.BrightnessUtil;

import org.brivirel.bridge.AbstractExtension;
import org.brivirel.bridge.Response;

public final class BrightnessModeSetTask implements Runnable {
    final Brightness brightnessFeature;

    final Activity activity;

    final int mode;

    final ActionRequest request;

    public BrightnessModeSetTask(Brightness brightnessFeature, Activity activity, int mode, ActionRequest request) {
        super();
        this.brightnessFeature = brightnessFeature;
        this.activity = activity;
        this.mode = mode;
        this.request = request;
    }

    @Override
    public void run() {
        float screenBrightness = this.activity.getWindow().getAttributes().screenBrightness;
        if ((this.mode) == 1 && screenBrightness != -1f) {
            BrightnessUtil.setWindowBrightness(this.activity, -1f);
        }
        else if ((this.mode) == 0 && screenBrightness == -1f) {
            ContentResolver resolver = this.activity.getContentResolver();
            try {
                // Leaving automatic mode freezes the current system level as a fraction, so 204
                // becomes 0.8. A missing setting returns the error and skips success.
                float systemBrightness = Settings.System.getInt(resolver, "screen_brightness");
                BrightnessUtil.setWindowBrightness(this.activity, (systemBrightness / 255f));
            } catch (Settings.SettingNotFoundException e) {
                this.request.callback.callback(AbstractExtension.getExceptionResponse(e, this.request.action));
                return;
            }
        }
        this.request.callback.callback(Response.SUCCESS);
    }
}
