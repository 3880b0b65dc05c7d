package com.hihonor.quickengine;

import android.app.Application;

/**
 * The set-up of the out-of-box process (":oobe"), which only shows the notice of changed terms:
 * the shared context for the logs and prefs, and crash logging.
 */
public class OobeApplicationDelegate extends BaseApplicationDelegate {

    public OobeApplicationDelegate(Application app) {
        super(app);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StartupInitializer.init(app);
        CrashReporter.init(app);
    }
}
