package com.hihonor.quickengine;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

/**
 * The part of the application that runs in one kind of process. The Application class picks one by
 * process name, attaches it to a context and hands on its lifecycle calls.
 */
public class BaseApplicationDelegate extends ContextWrapper {
    public final Application app;

    public BaseApplicationDelegate(Application app) {
        super(null);
        this.app = app;
    }

    public Application getApplication() {
        return this.app;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void onCreate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }
}
