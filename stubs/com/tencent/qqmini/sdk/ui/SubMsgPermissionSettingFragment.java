// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.ui;

import android.app.Dialog;
import org.json.JSONObject;
import com.tencent.qqmini.sdk.launcher.ui.MiniBaseFragment;

/** The SDK's page of a mini-app's message subscriptions. */
public class SubMsgPermissionSettingFragment extends MiniBaseFragment {
    private Dialog loadingDialog;
    private JSONObject settings;

    public static void qm_a(SubMsgPermissionSettingFragment fragment, boolean success, JSONObject result) {
        if (success) {
            fragment.settings = result;
        }
    }

    public static Dialog qm_c(SubMsgPermissionSettingFragment fragment) {
        if (fragment.loadingDialog == null) {
            fragment.loadingDialog = new Dialog(fragment.requireActivity());
        }
        return fragment.loadingDialog;
    }
}
