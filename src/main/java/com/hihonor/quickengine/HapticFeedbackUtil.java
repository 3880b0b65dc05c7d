package com.hihonor.quickengine;

import android.view.View;

/**
 * Plays a haptic feedback constant (android.view.HapticFeedbackConstants) on a view.
 */
public final class HapticFeedbackUtil {
    private HapticFeedbackUtil() {
    }

    /** True when the feedback was performed. */
    public static boolean performHapticFeedback(int feedbackConstant, View view) {
        return view != null && view.performHapticFeedback(feedbackConstant);
    }
}
