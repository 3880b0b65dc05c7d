// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.model.ShareData;
import com.tencent.qqmini.sdk.launcher.ui.MoreItem;
import com.tencent.qqmini.sdk.launcher.ui.MoreItemList;

/** Sharing of the host. */
public abstract class ShareProxy {
    public ArrayList<MoreItem> createMoreItems(MoreItemList.Builder builder) {
        return builder.build();
    }

    public int getDefaultShareTarget() {
        return 0;
    }

    public boolean isShareTargetAvailable(Context context, int type) {
        return false;
    }

    public void onShareActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void share(Activity activity, ShareData data) {
    }

    public void showSharePanel(IMiniAppContext context) {
    }
}
