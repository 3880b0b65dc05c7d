// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;

public abstract class AuthJsProxy {
    public static class AuthDetailDialogResConfig {
        public String title;
        public String content;
        public String leftButtonText;
        public String rightButtonText;
    }

    /** No auth list of the SDK is there to show. */
    public boolean showAuthListViewHintDialog(Activity activity, AuthDetailDialogResConfig config) {
        return false;
    }
}
