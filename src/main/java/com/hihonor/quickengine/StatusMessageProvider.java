package com.hihonor.quickengine;

import android.content.Context;

/**
 * The text that tells a caller where an app stands in the store's download and install.
 */
public final class StatusMessageProvider {
    private StatusMessageProvider() {
    }

    public static String getMessage(int status, Context context) {
        return "app status is " + status;
    }
}
