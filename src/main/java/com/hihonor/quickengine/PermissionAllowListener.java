/*
 * Handles a click on a permission dialog's allow button. It builds a single granted Permission
 * record stamped with the click time, hands it to the registered ChannelProxy, then calls
 * onConfirm and dismisses the dialog, all between the click-event enter and exit calls.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy;
import com.tencent.qqmini.sdk.launcher.model.Permission;
import com.tencent.qqmini.sdk.launcher.model.PermissionData;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Click handler for the allow button of a permission dialog: records the permission as granted.
 */
@NBSInstrumented
public final class PermissionAllowListener implements View.OnClickListener {
    /**
     * Supplies the permission type and purpose copied into the granted record.
     */
    public final PermissionData permissionData;
    /**
     * Passed on in the PrivacyRequest; it is kept apart from the grant time, which is read at
     * click time.
     */
    public final long timestamp;
    public final Function0 onConfirm;
    public final MiniAppPermissionDialog dialog;

    public PermissionAllowListener(PermissionData permissionData, long timestamp, Function0 onConfirm, MiniAppPermissionDialog dialog) {
        this.permissionData = permissionData;
        this.timestamp = timestamp;
        this.onConfirm = onConfirm;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The record's granted flag is true and its time is taken from the clock now.
        List permissions = CollectionsKt.mutableListOf(new Permission(this.permissionData.getPermission().getType(), true, System.currentTimeMillis(), this.permissionData.getPermission().getPurpose()));
        ChannelProxy proxy = ProxyManager.get(ChannelProxy.class);
        // Without a registered ChannelProxy the grant is not sent, but onConfirm and dismiss still
        // run.
        if (proxy != null) {
            proxy.updateUserPrivacyAgreement(permissions, new PrivacyRequest(null, this.timestamp, permissions));
        }
        // The confirm callback runs before the dialog is dismissed.
        this.onConfirm.invoke();
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
