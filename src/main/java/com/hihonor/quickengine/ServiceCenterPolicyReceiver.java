/*
 * Connects a broadcast back to a ServiceCenterPolicy call. The receiver keeps the policy, the
 * pending BridgeRequest and a package name. It passes the dialog's result code to one of the
 * policy's two callbacks, then asks the policy to unregister under that package name.
 */
package com.hihonor.quickengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.brivirel.honorcard.features.ServiceCenterPolicy;

/**
 * Receives the result of the service center policy dialog and answers the waiting call: the
 * sign state on RESULT_OK, otherwise a cancel. It unregisters itself after one result.
 */
public final class ServiceCenterPolicyReceiver extends BroadcastReceiver {
    private static final String TAG = "ServiceCenterPolicy";
    private static final String ACTION_SERVICE_CENTER_POLICY = "org.brivirel.action.SERVICE_CENTER_POLICY";
    private static final String EXTRA_RESULT_CODE = "org.brivirel.extra.RESULT_CODE";
    private static final String EXTRA_SIGN_STATE = "org.brivirel.extra.SIGN_STATE";
    /**
     * Matches Activity.RESULT_OK. A missing result-code extra reads as 0 and so takes the cancel
     * branch.
     */
    private static final int RESULT_OK = -1;
    private static final int CODE_CANCEL = 100;

    public final ServiceCenterPolicy policy;
    public final BridgeRequest request;
    public final String packageName;

    public ServiceCenterPolicyReceiver(ServiceCenterPolicy policy, BridgeRequest request, String packageName) {
        this.policy = policy;
        this.request = request;
        this.packageName = packageName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action returns before any callback or unregister call is
        // made.
        if (intent == null || !ACTION_SERVICE_CENTER_POLICY.equals(intent.getAction())) {
            return;
        }
        int resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, 0);
        Logger3.info(TAG, "onReceive resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {
            // A missing sign-state extra is passed on as false.
            policy.sendSignStateCallback(request, intent.getBooleanExtra(EXTRA_SIGN_STATE, false));
        } else {
            policy.sendErrorCallback(request, CODE_CANCEL, "user canceled");
        }
        // This runs after either branch, so every broadcast with the matching action ends with the
        // policy unregistering under packageName.
        policy.unregisterPolicyReceiver(context, packageName);
    }
}
