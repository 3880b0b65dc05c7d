/*
 * Runs the account sign-in flow. It builds a sign-in intent from the sub app id and scopes in its
 * extras plus this app's signature, package name and version code. It starts that intent with
 * request code 101 and reports the outcome as a local broadcast before finishing. The activity
 * sends a result before each finish it makes: RESULT_CANCELED with no data when the intent cannot
 * be built, the extras are missing, or handling the result throws. The NBS overrides at the end
 * only wrap lifecycle and input callbacks for instrumentation.
 */
package org.brivirel.features.service.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Lays content under transparent status and navigation bars. Each setSystemUiVisibility
        // call replaces the whole flag set, so the flags from the later call are the ones in
        // effect.
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        // A restored instance state means the sign-in started earlier is still pending, and its
        // result arrives in onActivityResult.
        if (savedInstanceState != null) {
            Logger3.info("AuthorizationActivity", "onCreate: sign-in already pending");
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            // A fresh start that has extras begins sign-in right away.
            startAuthorization(getIntent().getExtras());
        } else {
            // Without extras there is nothing to sign in with, so a cancel result is broadcast and
            // the activity closes.
            Logger3.error("AuthorizationActivity", "onCreate: savedInstanceState is null");
            finishWithResult(RESULT_CANCELED, null);
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent while this activity is alive starts another sign-in with its extras; an
        // intent without extras is ignored.
        if (intent != null && intent.getExtras() != null) {
            startAuthorization(intent.getExtras());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            Logger3.info(
                    "AuthorizationActivity",
                    "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
            // Only the request started in startAuthorization is handled, and its result code and
            // data are passed through unchanged.
            if (requestCode == 101) {
                finishWithResult(resultCode, data);
                finish();
            }
        } catch (Exception e) {
            // Any exception still produces a cancel broadcast, so a listener waiting on the
            // broadcast is not left without an answer.
            Logger3.error("AuthorizationActivity", "onActivityResult: occurs exception");
            Logger3.debug("AuthorizationActivity", "onActivityResult: Exception " + e);
            finishWithResult(RESULT_CANCELED, null);
            finish();
        }
    }

    public final void startAuthorization(Bundle extras) {
        Context context = getApplicationContext();
        // The sign-in intent is built for this app's own package, signature and version code, with
        // the sub app id and scopes from the caller.
        String sign = EnvironmentUtil.getSignature(context);
        String subAppId = extras.getString("key_sub_app_id");
        String[] scopes = extras.getStringArray("key_scope");
        int versionCode = EnvironmentUtil.getVersionCode(context);
        Intent signInIntent = CloudAccountHelper
                .getSignInIntent(context, context.getPackageName(), sign, scopes, versionCode,
                        subAppId);
        // A null intent ends the flow as a cancel instead of starting an activity.
        if (signInIntent == null) {
            Logger3.error("AuthorizationActivity", "authorizeWithUserConsentLocal: intent is null");
            finishWithResult(RESULT_CANCELED, null);
            finish();
        } else {
            startActivityForResult(signInIntent, 101);
        }
    }

    /**
     * 通过本地广播发送授权结果
     *
     * @param resultCode 结果码，具体值可参考{@link Activity#RESULT_CANCELED}和{@link Activity#RESULT_OK}
     * @param data       随广播一起发送的数据，可为空
     */
    public final void finishWithResult(final int resultCode, Intent data) {
        // When data is given it is reused, so extras from the sign-in result travel in the
        // broadcast. Its action is overwritten and key_result_code is added.
        Intent result = data == null ? new Intent() : data;
        result.setAction("AuthorizationActivity.action_authorization_result");
        result.putExtra("key_result_code", resultCode);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	
@Override
public final boolean dispatchTouchEvent(MotionEvent event) {
	NBSGestureInstrument.dispatchTouchEvent(event);
	return super.dispatchTouchEvent(event);
}

	@Override
	public final void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this);
	    super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
	}
	@Override
    public final void onStart() {
		NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public final void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
    }
	@Override
    public final void onStop() {
		NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
