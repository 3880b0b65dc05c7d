// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core;

import android.view.View;
import org.json.JSONObject;
import com.tencent.qqmini.sdk.launcher.core.model.PendantAdInfo;

public interface IPage {
    boolean operateCustomButton(String buttonId, long sequence, JSONObject params, View.OnClickListener listener);

    boolean operatePendantAd(String operation, PendantAdInfo info);
}
