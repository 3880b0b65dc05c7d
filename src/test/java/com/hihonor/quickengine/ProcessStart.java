package com.hihonor.quickengine;

import android.app.Application;

/** Starts the process of that name as Android does: the manifest's Application with its delegate. */
public final class ProcessStart {
    private ProcessStart() {
    }

    public static EngineApplication start(Application app, String processSuffix) {
        EngineApplication process = new EngineApplication();
        ProcessUtils.currentProcessName = app.getPackageName() + processSuffix;
        try {
            process.attachBaseContext(app);
            process.onCreate();
        } finally {
            ProcessUtils.currentProcessName = null;
        }
        return process;
    }
}
