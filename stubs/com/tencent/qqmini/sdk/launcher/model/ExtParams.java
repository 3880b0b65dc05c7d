// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

import android.os.ResultReceiver;

public class ExtParams {
    public int scene;
    public ResultReceiver resultReceiver;
    public String customInfo;

    public ExtParams() {
    }

    public ExtParams(int scene) {
        this.scene = scene;
    }
}
