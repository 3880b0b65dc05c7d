// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.magicx.intelligence.suggestion.callback;

public interface FeedbackCallback {
    void onResult(int code);
}
