// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.opensdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.tencent.qqmini.sdk.launcher.model.ShareData;

/** Shares through QQ or WeChat: neither service is there, so no target is available. */
public class OpenSdkShareHelper {
    public boolean isShareTargetAvailable(Context context, int type) {
        return false;
    }

    public void onShareActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void shareToQQ(Activity activity, ShareData data) {
    }

    public void shareToQZone(Activity activity, ShareData data) {
    }

    public void shareToWxSession(Activity activity, ShareData data) {
    }

    public void shareToWxTimeline(Activity activity, ShareData data) {
    }
}
