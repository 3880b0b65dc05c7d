package org.brivirel.honorcard.runtime;

import android.content.Context;

/**
 * The card runtime of this process. The application hands it its base context when it attaches
 * and the application itself when it is created.
 */
public class Runtime {
    private volatile Context baseContext;
    private volatile Context context;
    /** The shortest frame interval in ms that a card's JS thread may be set to, and its alternate. */
    public volatile int minFrequencyDuration = 15;
    public volatile int minFrequencyDurationAlt = 15;

    public static Runtime getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Called from the application's attachBaseContext.
     */
    public void onPreCreate(Context base) {
        this.baseContext = base;
    }

    /**
     * Called from the application's onCreate.
     */
    public void onCreate(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        if (baseContext == null) {
            baseContext = context;
        }
    }

    /**
     * The application context; the base context while the application is not created yet.
     */
    public Context getContext() {
        Context c = context;
        return c != null ? c : baseContext;
    }

    public Context getBaseContext() {
        Context c = baseContext;
        return c != null ? c : context;
    }

    public static final class Holder {
        public static final Runtime INSTANCE = new Runtime();

        private Holder() {
        }
    }
}
