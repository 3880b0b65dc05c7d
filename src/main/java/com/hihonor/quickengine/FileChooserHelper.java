/*
 * Opens the system content picker for a file-chooser request and keeps the pending ValueCallback,
 * request code and camera Uri that belong to it. openFileChooser builds a GET_CONTENT intent for
 * startActivityOrToast. That method starts the intent for a result under the stored request code,
 * or, if nothing can handle it or the launch throws, cancels the pending callback and shows a
 * toast.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.widget.MiniToast;

import java.util.List;

public final class FileChooserHelper {
    public ValueCallback<Uri[]> filePathCallback;
    public int requestCode;
    public Uri cameraUri;

    /**
     * The pending callback is answered with null before the state is cleared. With no pending
     * callback nothing changes, requestCode included.
     */
    public final void resetCallback() {
        ValueCallback<Uri[]> valueCallback = this.filePathCallback;
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
            this.filePathCallback = null;
            this.cameraUri = null;
            this.requestCode = Integer.MIN_VALUE;
        }
    }

    public final void startActivityOrToast(Activity activity, Intent intent, int toastResId) {
        // A null activity or a non-positive toast id makes the call do nothing, and the callback
        // stays pending.
        if (activity != null && toastResId > 0) {
            List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (activities != null && !activities.isEmpty()) {
                try {
                    activity.startActivityForResult(intent, this.requestCode);
                    return;
                } catch (Exception e) {
                    if (QMLog.isColorLevel()) {
                        QMLog.w("FileChooserHelper", "Caution: activity for intent was queried but can't started because " + e.getMessage());
                    }
                }
            }
            resetCallback();
            MiniToast.makeText(activity, 1, toastResId, 0).show();
        }
    }

    public final void openFileChooser(Activity activity, String mimeType) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "*/*";
        }
        intent.setType(mimeType);
        startActivityOrToast(activity, intent, com.tencent.qqmini.sdk.R.string.mini_sdk_cant_open_file_chooser);
    }
}
