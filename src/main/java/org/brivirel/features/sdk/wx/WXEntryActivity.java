/*
 * Receives an entry intent, offers it first to the registered interceptors, and otherwise wraps it
 * in a local broadcast and closes at once. When checkInterceptors returns an interceptor, that
 * interceptor stays in mCurrentInterceptor and receives this activity's back-press and destroy
 * events. Otherwise the original intent is placed under KEY_RESP_INTENT in an ACTION broadcast,
 * which WXResponseReceiver instances unpack. The remaining overrides only wrap lifecycle and input
 * callbacks with NBS instrumentation calls around the super calls.
 */
package org.brivirel.features.sdk.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.quickengine.BitmapLog;
import com.hihonor.quickengine.Logger3;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WXEntryActivity extends Activity {

    public static final String TAG = "WXEntryActivity";
    public static final String ACTION = "org.brivirel.broadcast.local.RESP_FROM_WEIXIN";
    public static final String KEY_RESP_INTENT = "key_resp_intent";
    /**
     * Interceptor that claimed the latest intent, or null when none did. It is replaced on each
     * new intent, so only the most recent claimant gets back and destroy events.
     */
    private IWXEntryInterceptor mCurrentInterceptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A non-null result means an interceptor handles this intent itself, so the activity
            // neither broadcasts nor finishes.
            mCurrentInterceptor = WXEntryInterceptorsManager.INSTANCE.checkInterceptors(this, intent);
            if (mCurrentInterceptor == null) {
                handleIntent(getIntent());
                tryFinish();
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent below returns this new intent rather than the
        // one the activity was created with.
        setIntent(intent);
        if (intent != null) {
            mCurrentInterceptor = WXEntryInterceptorsManager.INSTANCE.checkInterceptors(this, intent);
            if (mCurrentInterceptor == null) {
                handleIntent(getIntent());
                tryFinish();
            }
        }
    }

    private void handleIntent(Intent intent) {
        try {
            Intent localIntent = new Intent(ACTION);
            // The whole incoming intent travels as a parcelable extra, and receivers read it back
            // with getParcelableExtra(KEY_RESP_INTENT). A local broadcast stays inside this
            // process.
            localIntent.putExtra(KEY_RESP_INTENT, intent);
            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        } catch (Exception e) {
            Logger3.error(TAG, "Fail to handleIntent" + intent);
        }
    }

    /**
     * Finishes right after broadcasting, so the activity does not stay open when no interceptor
     * took the intent; a failure to finish is only logged.
     */
    private void tryFinish() {
        try {
            finish();
        } catch (Exception e) {
            BitmapLog.log(TAG, "finish error");
        }
    }

    @Override
    public void onDestroy() {
        // Forwards destroy to the interceptor before the superclass tears the activity down.
        if (mCurrentInterceptor != null) {
            mCurrentInterceptor.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The interceptor is told first, but the default back handling still runs afterwards, so
        // the activity finishes either way.
        if (mCurrentInterceptor != null) {
            mCurrentInterceptor.onBackPressed();
        }
        super.onBackPressed();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	
@Override
public boolean dispatchTouchEvent(MotionEvent event) {
	NBSGestureInstrument.dispatchTouchEvent(event);
	return super.dispatchTouchEvent(event);
}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this);
	    super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
	}
	@Override
    public void onStart() {
		NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
    }
	@Override
    public void onStop() {
		NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
