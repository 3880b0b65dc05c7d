// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public abstract class QQCustomizedProxy {
    public boolean needCustomActivityAnim(MiniAppInfo info) {
        return false;
    }

    public void setActivityAnim(MiniAppInfo info, Activity activity) {
    }
}
