package org.brivirel.runtime;

import android.content.Context;

/**
 * The app runtime of this process; it holds the application context, which the application sets
 * when it attaches.
 */
public class Runtime {
    private volatile Context context;

    public static Runtime getInstance() {
        return Holder.INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Holder {
        public static final Runtime INSTANCE = new Runtime();

        private Holder() {
        }
    }
}
