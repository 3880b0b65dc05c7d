package org.brivirel.honorcard;

import android.content.Context;

import org.brivirel.honorcard.runtime.Runtime;

/**
 * The card runtime of a process as the platform sets it up: onCreate takes the application
 * context, hands it to the card Runtime and then runs the set-up of the subclass.
 */
public class PlatformRuntime {
    public Context context;

    public void onCreate(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        Runtime.getInstance().onCreate(this.context);
        onAllProcessInit();
    }

    /**
     * The set-up that every process of the card runtime runs once the context is known.
     */
    protected void onAllProcessInit() {
    }
}
