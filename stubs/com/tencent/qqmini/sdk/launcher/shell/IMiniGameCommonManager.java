// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.shell;

import android.app.Activity;
import android.view.ViewGroup;

public interface IMiniGameCommonManager {
    void showOauthLoadingView(Activity activity, ViewGroup container);
}
