/*
 * Handles a mini-app command result that carries a user privacy agreement in its Bundle. On
 * success it takes the first permission entry whose type is 1 and posts to the UI handler a call
 * to the fragment's qm_a with the app info, a time derived from the agreement interval, that
 * permission, the layout and the switch item. Nothing is posted when the bundle is null, the call
 * failed, or the permission list is empty or has no type-1 entry.
 */
package com.hihonor.quickengine;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.ipc.MiniCmdCallback;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.Permission;
import com.tencent.qqmini.sdk.launcher.model.PermissionData;
import com.tencent.qqmini.sdk.launcher.model.UserPrivacyAgreement;
import com.tencent.qqmini.sdk.ui.PermissionSettingFragment;
import com.tencent.qqmini.sdk.widget.FormSwitchItem;

public final class PermissionResultCallback extends MiniCmdCallback.Stub {
    public final long baseTime;
    public final PermissionSettingFragment fragment;
    public final MiniAppInfo miniAppInfo;
    public final FormSwitchItem switchItem;
    public final LinearLayout layout;

    public PermissionResultCallback(PermissionSettingFragment permissionSettingFragment, MiniAppInfo miniAppInfo, long baseTime, LinearLayout linearLayout, FormSwitchItem formSwitchItem) {
        this.fragment = permissionSettingFragment;
        this.miniAppInfo = miniAppInfo;
        this.baseTime = baseTime;
        this.layout = linearLayout;
        this.switchItem = formSwitchItem;
    }

    @Override
    public final void onCmdResult(boolean success, Bundle bundle) {
        if (bundle != null) {
            UserPrivacyAgreement userPrivacyAgreement = (UserPrivacyAgreement) bundle.getParcelable("key_mini_game_user_privacy_agreement");
            if (success && !userPrivacyAgreement.getPermissionData().isEmpty()) {
                for (int i = 0; i < userPrivacyAgreement.getPermissionData().size(); i++) {
                    PermissionData permissionData = (PermissionData) userPrivacyAgreement.getPermissionData().get(i);
                    if (permissionData.getPermission().getType() == 1) {
                        ThreadManager.getUIHandler().post(new Runnable() {
                            @Override
                            public final void run() {
                                PermissionSettingFragment fragment = PermissionResultCallback.this.fragment;
                                MiniAppInfo miniAppInfo = PermissionResultCallback.this.miniAppInfo;
                                // The interval is cast to long before multiplying by 1000, so
                                // large values don't overflow int. For example, an interval of 60
                                // and a baseTime of 5000 give 65000.
                                long interval = ((long) userPrivacyAgreement.getInterval()) * 1000 + PermissionResultCallback.this.baseTime;
                                Permission permission = permissionData.getPermission();
                                LinearLayout linearLayout = PermissionResultCallback.this.layout;
                                FormSwitchItem formSwitchItem = PermissionResultCallback.this.switchItem;
                                boolean hasCancel = PermissionSettingFragment.hasCancel;
                                fragment.qm_a(miniAppInfo, interval, permission, linearLayout, formSwitchItem);
                            }
                        });
                        // Returning here ends the loop, so at most one UI call is posted per
                        // result and later type-1 entries are ignored.
                        return;
                    }
                }
            }
        }
    }
}
