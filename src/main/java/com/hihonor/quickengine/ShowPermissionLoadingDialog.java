/*
 * Runnable that shows the fragment's loading dialog. When qm_d yields none, it first creates a
 * Dialog2 on the fragment's activity and passes it to qm_a.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.ui.SubscribePermissionSettingFragment;

public final class ShowPermissionLoadingDialog implements Runnable {
    public final SubscribePermissionSettingFragment fragment;

    public ShowPermissionLoadingDialog(SubscribePermissionSettingFragment subscribePermissionSettingFragment) {
        this.fragment = subscribePermissionSettingFragment;
    }

    @Override
    public void run() {
        if (SubscribePermissionSettingFragment.qm_d(this.fragment) == null) {
            SubscribePermissionSettingFragment.qm_a(this.fragment, new Dialog2(this.fragment.getActivity()));
        }
        // A dialog that is already showing is left alone, so repeated runs neither reset the fixed
        // Chinese message nor show the dialog twice.
        if (!SubscribePermissionSettingFragment.qm_d(this.fragment).isShowing()) {
            SubscribePermissionSettingFragment.qm_d(this.fragment).messageView.setText("正在获取权限信息，请稍候...");
            SubscribePermissionSettingFragment.qm_d(this.fragment).show();
        }
    }
}
