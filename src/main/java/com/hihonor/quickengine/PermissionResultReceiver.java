/*
 * Filters the geolocation-permission broadcasts down to the one meant for this receiver's package
 * and turns its result code into a Response for the waiting bridge call. It then asks
 * CardGeolocation to unregister it, so each request is answered once.
 */
package com.hihonor.quickengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.features.CardGeolocation;

/**
 * Receives the result that CardGeolocationPermissionActivity broadcasts for a card's location
 * permission request and answers the waiting call: code 0 is success, any other code (201
 * rejected, 1101 no package) an error. It unregisters itself after the card's result.
 */
public final class PermissionResultReceiver extends BroadcastReceiver {
    private static final String TAG = "CardApplyGeolocationFeature";
    private static final String ACTION_PERMISSION = "org.brivirel.action.CARD_GEOLOCATION_PERMISSION";
    private static final String EXTRA_RESULT = "org.brivirel.extra.PERMISSION_RESULT";
    private static final String EXTRA_PACKAGE = "org.brivirel.extra.PACKAGE";

    public final CardGeolocation geolocation;
    public final BridgeRequest request;
    public final String packageName;

    public PermissionResultReceiver(CardGeolocation geolocation, BridgeRequest request, String packageName) {
        this.geolocation = geolocation;
        this.request = request;
        this.packageName = packageName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts for other actions or other packages are ignored and leave the receiver
        // registered.
        if (intent == null || !ACTION_PERMISSION.equals(intent.getAction())
                || !TextUtils.equals(packageName, intent.getStringExtra(EXTRA_PACKAGE))) {
            return;
        }
        // A broadcast without a result extra is read as CODE_USER_DENIED, so it is answered as an
        // error.
        int code = intent.getIntExtra(EXTRA_RESULT, Response.CODE_USER_DENIED);
        Logger3.info(TAG, "onReceive permission result is " + code);
        // Only CODE_SUCCESS maps to the shared SUCCESS response; every other code is passed
        // through with the same "permission denied" message.
        request.callback.callback(code == Response.CODE_SUCCESS
                ? Response.SUCCESS : new Response(code, "permission denied"));
        geolocation.unregisterPermissionReceiver(context, packageName);
    }
}
