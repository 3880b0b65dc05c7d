// Stand-in for the analytics SDK (not fetched): its internal logger, writing to the device log.
package com.hihonor.hianalytics.hnha;

import android.util.Log;

/** The SDK's logger as the app calls it: g writes a warning line under the given tag. */
public final class j2 {
    private j2() {
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
