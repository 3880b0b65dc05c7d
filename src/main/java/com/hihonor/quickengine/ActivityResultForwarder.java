/*
 * Passes activity results with request code 11101 to OpenSdkClient.handleActivityResult along with
 * the stored UiListener, ignores every other code, and always returns false so the result is never
 * reported as consumed.
 */
package com.hihonor.quickengine;

import android.content.Intent;

import com.tencent.qqmini.sdk.launcher.shell.IActivityResultListener;
import com.tencent.tauth.UiListener;

public final class ActivityResultForwarder implements IActivityResultListener {

    public final UiListener activity;

    public ActivityResultForwarder(UiListener activity) {
        this.activity = activity;
    }

    @Override
    public boolean doOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11101) {
            OpenSdkClient.handleActivityResult(requestCode, resultCode, data, activity);
        }
        return false;
    }
}
