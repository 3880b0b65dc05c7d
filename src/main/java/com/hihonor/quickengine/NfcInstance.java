package com.hihonor.quickengine;

import android.app.Activity;
import android.app.Application;
import android.nfc.NfcAdapter;
import android.os.Bundle;

/**
 * The NFC state of the activity a card runs in: its adapter, whether foreground dispatch is on,
 * and whether the activity is resumed (the adapter accepts dispatch changes only then). The
 * resumed state follows the activity's lifecycle from the moment this instance is created, when
 * an activity that has the window focus counts as resumed.
 */
public final class NfcInstance {
    public final Activity activity;
    public final NfcAdapter nfcAdapter;
    public boolean foregroundDispatchEnabled;

    private volatile boolean resumed;

    public NfcInstance(Activity activity, NfcAdapter nfcAdapter) {
        this.activity = activity;
        this.nfcAdapter = nfcAdapter;
        this.resumed = !activity.isFinishing() && activity.hasWindowFocus();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                if (a == NfcInstance.this.activity) {
                    resumed = true;
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
                if (a == NfcInstance.this.activity) {
                    resumed = false;
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == NfcInstance.this.activity) {
                    resumed = false;
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    public boolean isActivityResumed() {
        return resumed;
    }
}
