// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.opensdk.wx;

import android.app.Activity;
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

/** Carries a WeChat sign-in back to the SDK; without its login flow nothing waits for it. */
public final class WXEntryActivityHelper {
    /** The state sent with the last auth request; none is sent without the SDK's login flow. */
    public static volatile String loginState;

    private WXEntryActivityHelper() {
    }

    public static void callbackLoginResult(Activity activity, OpenSdkLoginInfo loginInfo, boolean cancelled, String message) {
        if (loginInfo != null && !cancelled) {
            OpenSdkLoginManager.updateAndSaveLoginInfo(activity.getApplicationContext(), loginInfo);
        }
    }
}
