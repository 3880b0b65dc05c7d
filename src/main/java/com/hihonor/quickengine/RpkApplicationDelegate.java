package com.hihonor.quickengine;

import android.app.Application;

/**
 * The set-up of a process that no other delegate claims (its name is unknown or has no known
 * suffix): the shared context for the logs and prefs, the network log and crash logging.
 */
public class RpkApplicationDelegate extends BaseApplicationDelegate {

    public RpkApplicationDelegate(Application app) {
        super(app);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StartupInitializer.init(app);
        NetworkInitializer.init(app);
        CrashReporter.init(app);
    }
}
