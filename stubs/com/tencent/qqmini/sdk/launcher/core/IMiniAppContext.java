// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core;

import android.app.Activity;
import android.content.Context;
import com.tencent.qqmini.sdk.launcher.core.action.Action;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/** A running mini-app as its plugins see it. */
public interface IMiniAppContext {
    MiniAppInfo getMiniAppInfo();

    Activity getAttachedActivity();

    Context getContext();

    <T> T performAction(Action<T> action);
}
