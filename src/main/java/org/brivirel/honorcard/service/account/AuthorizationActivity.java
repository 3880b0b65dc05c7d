/*
 * Hosts the user-consent sign-in for authorization. It reads key_sub_app_id and key_scope from its
 * launch extras, asks CloudAccountHelper for a sign-in intent built with this app's package name,
 * signature and theme mode, and starts it for result with request code 101. The outcome goes back
 * as an in-process LocalBroadcastManager broadcast with action
 * AuthorizationActivity.action_authorization_result and the result code under key_result_code,
 * after which the activity finishes. A null sign-in intent, missing extras or an exception while
 * handling the result each send result code 0. Lifecycle and input overrides call instrumentation
 * hooks around the platform calls.
 */
package org.brivirel.honorcard.service.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.quickengine.CloudAccountHelper;
import com.hihonor.quickengine.EnvironmentUtil;
import com.hihonor.quickengine.Logger3;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AuthorizationActivity extends Activity {
    public final void authorizeWithUserConsentLocal(Bundle bundle) {
        Context applicationContext = getApplicationContext();
        String signature = EnvironmentUtil.getSignature(applicationContext);
        String appId = bundle.getString("key_sub_app_id");
        String[] scopes = bundle.getStringArray("key_scope");
        Intent signInIntent = CloudAccountHelper.getSignInIntent(applicationContext, applicationContext.getPackageName(), signature, scopes, EnvironmentUtil.getThemeMode(this), appId);
        if (signInIntent != null) {
            // Request code 101 is the only one onActivityResult forwards.
            startActivityForResult(signInIntent, 101);
        } else {
            Logger3.error("AuthorizationActivity", "authorizeWithUserConsentLocal: intent is null");
            // 0 equals Activity.RESULT_CANCELED, the same code sent on the other failure paths
            // here.
            sendResultBroadcast(0, null);
            finish();
        }
    }

    public final void sendResultBroadcast(int resultCode, Intent intent) {
        // Reuses the sign-in result intent so its extras reach receivers along with
        // key_result_code; a null intent is replaced with an empty one. Only receivers registered
        // with LocalBroadcastManager in this process get the broadcast.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setAction("AuthorizationActivity.action_authorization_result");
        intent.putExtra("key_result_code", resultCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any exception, including one from super or from logging, is caught so the waiting
        // receiver still gets code 0 and the activity still closes.
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            Logger3.info("AuthorizationActivity", "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
            // Results for other request codes are ignored and leave the activity open.
            if (requestCode == 101) {
                sendResultBroadcast(resultCode, intent);
                finish();
            }
        } catch (Exception e) {
            Logger3.error("AuthorizationActivity", "onActivityResult: occurs exception");
            Logger3.debug("AuthorizationActivity", "onActivityResult: Exception " + e);
            sendResultBroadcast(0, null);
            finish();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // Begin and end instrumentation calls bracket the creation work; the other lifecycle
        // overrides follow the same pattern.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(768);
        window.setNavigationBarColor(0);
        window.getDecorView().setSystemUiVisibility(1280);
        window.setStatusBarColor(0);
        // A restored instance state means the sign-in started earlier is still pending, and its
        // result arrives in onActivityResult.
        if (bundle != null) {
            Logger3.info("AuthorizationActivity", "onCreate: sign-in already pending");
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            authorizeWithUserConsentLocal(getIntent().getExtras());
        } else {
            Logger3.error("AuthorizationActivity", "onCreate: savedInstanceState is null");
            sendResultBroadcast(0, null);
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch delivered to this running instance starts another sign-in with the new
        // extras; an intent without extras is ignored.
        if (intent != null && intent.getExtras() != null) {
            authorizeWithUserConsentLocal(intent.getExtras());
        }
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
