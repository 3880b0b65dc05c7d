/*
 * Holds the content URIs of two screen-brightness system settings and static observer fields, and
 * applies a brightness value to a single activity's window.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import java.util.ArrayList;

public final class BrightnessUtil {
    public static ArrayList observers;
    public static android.database.ContentObserver listener;
    /**
     * Settings.System.getUriFor resolves the content URI of the named system setting, which is the
     * form a ContentObserver registers against.
     */
    public static final Uri BRIGHTNESS_URI = Settings.System.getUriFor("screen_brightness");
    public static final Uri AUTO_BRIGHTNESS_URI = Settings.System.getUriFor("screen_auto_brightness_adj");

    public interface OnChangeListener {
        void onChange();
    }

    public static void setWindowBrightness(Activity activity, float screenBrightness) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // When the window already has this value, as judged by FloatParseUtils.isEqual, it returns
        // early so the window attributes are not reassigned needlessly.
        if (FloatParseUtils.isEqual(screenBrightness, attributes.screenBrightness)) {
            return;
        }
        // A negative value hands control back to the system setting; a value from 0 to 1 overrides
        // brightness for this window only.
        attributes.screenBrightness = screenBrightness;
        activity.getWindow().setAttributes(attributes);
    }
}
