package com.hihonor.quickengine;

import android.content.Context;

/**
 * Keeps the application context with which the main process registers its broadcast receivers,
 * so that a receiver never holds an activity.
 */
public final class ReceiverManager {
    public static final ReceiverManager instance = new ReceiverManager();

    public volatile Context context;

    private ReceiverManager() {
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }
}
