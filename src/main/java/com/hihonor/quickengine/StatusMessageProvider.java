package com.hihonor.quickengine;

import android.content.Context;

/**
 * Stand-in for the text that tells a caller where an app stands in the store's download and install.
 * The app holds none of the store's status texts and no code names them, so the message is the raw
 * status number ("app status is N").
 */
public final class StatusMessageProvider {
    private StatusMessageProvider() {
    }

    public static String getMessage(int status, Context context) {
        return "app status is " + status;
    }
}
