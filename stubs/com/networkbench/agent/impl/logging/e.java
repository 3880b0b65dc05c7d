// Stand-in for the networkbench (tingyun) APM agent's logger: writes each message to the Android log.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class e {
    private static final String TAG = "NBSAgent";

    public void d(String message) {
        Log.d(TAG, message);
    }

    public void e(String message) {
        Log.e(TAG, message);
    }
}
