package com.hihonor.quickengine;

import android.view.View;

/**
 * Haptic feedback of the ui kit widgets.
 */
public final class VibrationUtil {
    private VibrationUtil() {
    }

    /**
     * Plays the feedback with the given code on the view; false when the device does not play it.
     */
    public static boolean vibrate(int feedbackCode, View view) {
        return view != null && view.performHapticFeedback(feedbackCode);
    }
}
