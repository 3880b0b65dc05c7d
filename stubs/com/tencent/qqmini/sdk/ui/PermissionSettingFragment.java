// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.ui;

import android.widget.LinearLayout;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.Permission;
import com.tencent.qqmini.sdk.launcher.ui.MiniBaseFragment;
import com.tencent.qqmini.sdk.widget.FormSwitchItem;

/** The SDK's page of a mini-app's permissions. */
public class PermissionSettingFragment extends MiniBaseFragment {
    public static boolean hasCancel;

    /** Shows one permission row. */
    public void qm_a(MiniAppInfo info, long interval, Permission permission, LinearLayout container, FormSwitchItem item) {
        item.setChecked(permission.isGranted());
        if (item.getParent() == null) {
            container.addView(item);
        }
    }
}
