/*
 * Runnable that finishes the host's current activity. It does nothing when the host holds no
 * activity or the activity is already finishing.
 */
package com.hihonor.quickengine;

import android.app.Activity;

public final class FinishActivityTask implements Runnable {
    public final ActivityHost host;

    public FinishActivityTask(ActivityHost activityHost) {
        this.host = activityHost;
    }

    @Override // java.lang.Runnable
    public void run() {
        Activity activity = this.host.activity;
        if (activity != null && !activity.isFinishing()) {
            this.host.activity.finish();
        }
    }
}
