package com.hihonor.quickengine;

import android.database.Cursor;
import android.net.Uri;

import org.brivirel.honorcard.features.HiboardPolicy;
import org.brivirel.honorcard.features.ServiceCenterPolicy;

/**
 * Asks the hiboard (kind 11) or service center (kind 12) app's provider for the policy sign state
 * of the calling package and answers the waiting call; the provider sits on the same host and path
 * as the policy deep links that DialogEntryActivity opens.
 */
public final class PolicyQueryRunnable implements Runnable {
    private static final String TAG = "PolicyQueryRunnable";

    public final int kind;
    public final Object policy;
    public final BridgeRequest request;

    public PolicyQueryRunnable(int kind, Object policy, BridgeRequest request) {
        this.kind = kind;
        this.policy = policy;
        this.request = request;
    }

    @Override
    public void run() {
        String host = kind == 11 ? "com.hihonor.hiboard" : "com.hihonor.servicecenter";
        Uri uri = Uri.parse("content://" + host + "/policyStatus").buildUpon()
                .appendQueryParameter("packageName", request.getPackage()).build();
        // Only a first column of 1 counts as signed.
        try (Cursor cursor = request.getContext().getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                sendError(200, "query policy status failed");
                return;
            }
            boolean signed = cursor.getInt(0) == 1;
            if (kind == 11) {
                ((HiboardPolicy) policy).sendSignState(request, signed);
            } else {
                ((ServiceCenterPolicy) policy).sendSignStateCallback(request, signed);
            }
        } catch (Exception e) {
            Logger3.error(TAG, "query policy status error", e);
            sendError(200, e.getMessage());
        }
    }

    private void sendError(int code, String message) {
        if (kind == 11) {
            ((HiboardPolicy) policy).sendError(request, code, message);
        } else {
            ((ServiceCenterPolicy) policy).sendErrorCallback(request, code, message);
        }
    }
}
