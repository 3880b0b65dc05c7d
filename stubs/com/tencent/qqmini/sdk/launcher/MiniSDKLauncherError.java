// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher;

import android.os.Bundle;
import android.os.ResultReceiver;

/** Hands a launch failure back to the caller's receiver. */
public final class MiniSDKLauncherError {
    public static final String KEY_ERROR_CODE = "key_launcher_error_code";
    public static final String KEY_ERROR_MESSAGE = "key_launcher_error_message";

    private MiniSDKLauncherError() {
    }

    public static void notifyErrorResult(ResultReceiver receiver, int code, String message, Bundle arguments) {
        if (receiver == null) {
            return;
        }
        Bundle result = arguments != null ? new Bundle(arguments) : new Bundle();
        result.putInt(KEY_ERROR_CODE, code);
        result.putString(KEY_ERROR_MESSAGE, message);
        receiver.send(code, result);
    }
}
