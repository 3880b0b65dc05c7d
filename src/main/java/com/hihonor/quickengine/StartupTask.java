/*
 * Runs one of three startup jobs chosen by an integer type. Type 0 registers a receiver for
 * account login and removal broadcasts. Type 1 initializes Fresco inside an analytics trace. Any
 * other value refreshes the existing home-screen shortcuts of cached entries. Each job needs only
 * the stored context, so one Runnable class can be queued for all three.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.IntentFilter;

import org.brivirel.common.utils.FrescoInitializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StartupTask implements Runnable {
    public final Context context;
    public final int taskType;

    public StartupTask(Context context, int taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Context context = this.context;
        switch (taskType) {
            case 0:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(
                        "com.hihonor.id.loginSuccess.anonymous");
                intentFilter.addAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
                ReceiverCompat.INSTANCE.getClass();
                // Exported so these broadcasts can arrive from other apps.
                ReceiverCompat.registerExportedReceiver(
                        context, new AccountMonitorReceiver(), intentFilter);
                return;
            case 1:
                CopyOnWriteArrayList listeners =
                        FrescoInitializer.listeners;
                AnalyticsReporter reporter = AnalyticsReporter.instance;
                // The start and end traces bracket only the initialize call, timing it under the
                // name Fresco#initialize.
                reporter.startTrace(context.getPackageName(), "Fresco#initialize");
                FrescoInitializer.initialize(context);
                reporter.endTrace(context.getPackageName(), "Fresco#initialize");
                return;
            // Any type other than 0 or 1 lands here. For example, type 2 walks the cache entries
            // and republishes the shortcut of each package that already has one, skipping packages
            // that have none.
            default:
                AnalyticsReporter.instance.startTrace(
                        context.getPackageName(), "updateAllShortcutsAsync");
                ArrayList entries =
                        CacheStorage.getInstance(context).getEntries();
                if (!entries.isEmpty()) {
                    Iterator it = entries.iterator();
                    while (it.hasNext()) {
                        CacheFileLocator entry = (CacheFileLocator) it.next();
                        if (org.brivirel.features.Shortcut.hasShortcut(context, entry.packageName)) {
                            ShortcutPublisher.updateShortcut(context, entry.packageName);
                        }
                    }
                    AnalyticsReporter.instance.endTrace(
                            context.getPackageName(), "updateAllShortcutsAsync");
                }
                return;
        }
    }
}
