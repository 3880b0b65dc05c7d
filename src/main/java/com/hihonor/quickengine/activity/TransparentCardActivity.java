/*
 * Forwards a "deeplink" extra to another activity and shows nothing itself. The string is parsed
 * as an intent: URI. The explicit component and selector are stripped, BROWSABLE and NEW_TASK are
 * added, and the intent is started only if PackageManager resolves an activity for it. The
 * activity finishes in every case. The other callbacks only add instrumentation calls.
 */
package com.hihonor.quickengine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils;
import com.hihonor.quickengine.PrivacyLogger;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TransparentCardActivity extends AppCompatActivity {
    private static final String TAG = "TransparentCardActivity";

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Logger3.e(TAG, "iscoming ....");
        String deeplink = "";

        Intent intent = getIntent();
        if (intent != null) {
            deeplink = intent.getStringExtra("deeplink");
        }

        PrivacyLogger.logDebugConcat("iscoming ....", deeplink, TAG);

        Intent toIntent = null;

        try {
            // Any parse failure is logged and leaves toIntent null, so nothing is started.
            toIntent = Intent.parseUri(deeplink, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            MiscUtils.logException(e, new StringBuilder("toTransView e is "), TAG);
        }

        if (toIntent != null) {
            toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toIntent.addCategory("android.intent.category.BROWSABLE");
            // With the component and selector cleared, the target must be resolved through intent
            // filters that accept the BROWSABLE category, not through a class named in the link.
            toIntent.setComponent(null);
            toIntent.setSelector(null);

            PackageManager pm = getPackageManager();
            // Checking resolveActivity first avoids the ActivityNotFoundException that
            // startActivity would throw when nothing matches.
            ResolveInfo resolves = pm.resolveActivity(toIntent, 0);
            if (resolves != null) {
                startActivity(toIntent);
            }
        }

        // Finishing whether or not a launch happened keeps this activity from staying in the task.
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
