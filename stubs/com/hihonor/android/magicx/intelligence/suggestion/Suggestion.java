// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.magicx.intelligence.suggestion;

import android.content.Context;
import com.hihonor.android.magicx.intelligence.suggestion.api.FeedbackClient;

/** The device's suggestion service: not on this device, so it has no feature. */
public class Suggestion {
    private final FeedbackClient feedbackClient = new FeedbackClient();

    private Suggestion() {
    }

    public static Suggestion getInstance(Context context) {
        return new Suggestion();
    }

    public boolean hasFeature(String feature) {
        return false;
    }

    public FeedbackClient getFeedbackClient() {
        return feedbackClient;
    }
}
