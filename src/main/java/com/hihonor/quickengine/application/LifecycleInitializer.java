/*
 * Registers activity lifecycle callbacks once, and only when init receives the Application. An
 * activity whose class, or any superclass, has the simple name held in DISPATCHER is added to
 * ActivityRegistry.activities when created. Every destroyed activity is passed to remove. Later
 * calls to init do nothing.
 */
package com.hihonor.quickengine.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hihonor.quickengine.ActivityRegistry;

/**
 * Follows the activities of the process from its start: a dispatching activity is kept in
 * ActivityRegistry while it is alive.
 */
public final class LifecycleInitializer {
    private static final String DISPATCHER = "DispatcherActivity";
    /**
     * Set under the class lock inside init, so the callbacks are registered at most once per
     * process even when several threads call init together.
     */
    private static volatile boolean initialized;

    private LifecycleInitializer() {
    }

    public static synchronized void init(Context context) {
        // A context that is not the Application, such as an Activity, returns here without setting
        // initialized, so a later call with the Application still registers.
        if (initialized || !(context instanceof Application)) {
            return;
        }
        initialized = true;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The contains check keeps one entry per activity instance, so the list holds no
                // duplicates.
                if (isDispatcher(activity) && !ActivityRegistry.activities.contains(activity)) {
                    ActivityRegistry.activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // No name check here: any destroyed activity is handed to remove, so a dispatcher
                // leaves the registry when it is destroyed.
                ActivityRegistry.activities.remove(activity);
            }
        });
    }

    /** By name, so that this start-up class does not load the activity's class. */
    private static boolean isDispatcher(Activity activity) {
        // Walks from the runtime class up to Object, so a subclass of a class named
        // DispatcherActivity also matches, on the second step.
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            if (DISPATCHER.equals(c.getSimpleName())) {
                return true;
            }
        }
        return false;
    }
}
