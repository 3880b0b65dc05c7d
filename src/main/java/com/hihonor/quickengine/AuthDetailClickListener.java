/*
 * Opens the auth-detail hint dialog when a view tagged with an AuthDetailInfo is clicked. The
 * fragment's activity hosts the dialog, which is shown through the AuthJsProxy that ProxyManager
 * returns.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.AuthJsProxy;
import com.tencent.qqmini.sdk.ui.SubMsgPermissionSettingFragment;

public final class AuthDetailClickListener implements View.OnClickListener {
    public final SubMsgPermissionSettingFragment fragment;

    public AuthDetailClickListener(SubMsgPermissionSettingFragment subMsgPermissionSettingFragment) {
        fragment = subMsgPermissionSettingFragment;
    }
    @Override
    public final void onClick(View view) {
        // Views whose tag is missing or of another type are ignored, so clicking them shows no
        // dialog.
        if (view.getTag() instanceof AuthDetailInfo) {
            AuthDetailInfo authDetailInfo = (AuthDetailInfo) view.getTag();

            AuthJsProxy.AuthDetailDialogResConfig config = new AuthJsProxy.AuthDetailDialogResConfig();
            config.dialogType = 2;
            // The clicked item travels to the dialog through the view's tag, so each row must be
            // tagged with its own AuthDetailInfo.
            config.curSubMsg = authDetailInfo;
            config.requestHeight = -1;
            config.requestWidth = -1;
            config.canceledOnTouchOutside = true;
            ProxyManager.get(AuthJsProxy.class).showAuthListViewHintDialog(fragment.getActivity(), config);
        }
    }
}
