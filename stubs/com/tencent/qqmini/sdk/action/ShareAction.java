// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.action;

import com.tencent.qqmini.sdk.launcher.core.BaseRuntime;
import com.tencent.qqmini.sdk.launcher.core.action.Action;

/** Asks the runtime to share. */
public class ShareAction implements Action<Boolean> {
    public final int shareType;

    private ShareAction(int shareType) {
        this.shareType = shareType;
    }

    public static ShareAction obtain(int shareType) {
        return new ShareAction(shareType);
    }

    @Override
    public Boolean perform(BaseRuntime runtime) {
        runtime.notifyRuntimeMsgObserver(shareType, this);
        return Boolean.TRUE;
    }
}
