package com.hihonor.quickengine;

import android.app.Activity;

/**
 * The page that a feature call runs in, as the updater feature needs it: its activity and the
 * listeners for that activity's results.
 */
public interface Updater {
    Activity getActivity();

    void registerListener(ActivityResultListener listener);

    void unregisterResultListener(ActivityResultListener listener);
}
