/*
 * Registered for one hiboard policy request, it turns the dialog's result broadcast into either
 * the sign state or a cancel error for the waiting bridge call. It then asks HiboardPolicy to
 * unregister it by package.
 */
package com.hihonor.quickengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.brivirel.honorcard.features.HiboardPolicy;

/**
 * Receives the result of the hiboard policy dialog and answers the waiting call: the sign state on
 * RESULT_OK, otherwise a cancel. It unregisters itself after one result.
 */
public final class PolicyReceiver extends BroadcastReceiver {
    private static final String TAG = "HiboardPolicy";
    private static final String ACTION_HIBOARD_POLICY = "org.brivirel.action.HIBOARD_POLICY";
    private static final String EXTRA_RESULT_CODE = "org.brivirel.extra.HIBOARD_RESULT_CODE";
    private static final String EXTRA_SIGN_STATE = "org.brivirel.extra.HIBOARD_SIGN_STATE";
    private static final int RESULT_OK = -1;
    private static final int CODE_CANCEL = 100;

    public final HiboardPolicy policy;
    public final BridgeRequest request;
    public final String packageName;

    public PolicyReceiver(HiboardPolicy policy, BridgeRequest request, String packageName) {
        this.policy = policy;
        this.request = request;
        this.packageName = packageName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action is checked, so any broadcast with this action is taken as this request's
        // result.
        if (intent == null || !ACTION_HIBOARD_POLICY.equals(intent.getAction())) {
            return;
        }
        // A missing result code reads as 0, which is not RESULT_OK (-1), so it is answered as a
        // cancel.
        int resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0);
        Logger3.info(TAG, "onReceive resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {
            // A missing sign state reads as not signed.
            policy.sendSignState(request, intent.getBooleanExtra(EXTRA_SIGN_STATE, false));
        } else {
            policy.sendError(request, CODE_CANCEL, "user canceled");
        }
        policy.unregisterReceiver(context, packageName);
    }
}
