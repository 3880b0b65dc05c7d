package com.hihonor.quickengine;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a launch to its launcher slot: the slot named by the intent's LauncherActivity$LauncherN
 * is marked as running the intent's app, so the next select of the app finds it there.
 */
public final class LaunchDispatcher {
    public static final class Holder {
        public static final LaunchDispatcher INSTANCE = new LaunchDispatcher();

        private Holder() {
        }
    }

    private LaunchDispatcher() {
    }

    public void launch(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        String appId = intent.getStringExtra("EXTRA_APP");
        if (component == null || appId == null) {
            return;
        }
        String className = component.getClassName();
        ContentValues values = new ContentValues();
        values.put("_id", Character.digit(className.charAt(className.length() - 1), 10));
        values.put("appId", intent.getBooleanExtra("enableMultiInstance", false)
                ? appId + ":" + intent.getStringExtra("taskId") : appId);
        try {
            context.getContentResolver().update(UriHelper.buildUri(context, "active"), values, null, null);
        } catch (Exception e) {
            Logger3.error("LaunchDispatcher", "failed to mark the launcher slot active: " + e);
        }
    }
}
