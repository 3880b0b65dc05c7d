// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.ui;

import android.app.Dialog;
import com.tencent.qqmini.sdk.launcher.ui.MiniBaseFragment;

/** The SDK's page of a mini-app's subscriptions. */
public class SubscribePermissionSettingFragment extends MiniBaseFragment {
    private Dialog loadingDialog;

    public static Dialog qm_d(SubscribePermissionSettingFragment fragment) {
        return fragment.loadingDialog;
    }

    public static void qm_a(SubscribePermissionSettingFragment fragment, Dialog dialog) {
        fragment.loadingDialog = dialog;
    }
}
