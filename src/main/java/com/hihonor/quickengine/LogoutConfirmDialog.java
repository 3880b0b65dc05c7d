/*
 * Shows a centered confirm-logout dialog for the mini-game SDK login. The constructor inflates the
 * layout, makes the dialog itself the click handler for its cancel and confirm views, and fills in
 * the last logged-in user from stored user info. onClick then either just closes the dialog or
 * logs out before closing.
 */
package com.hihonor.quickengine;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;

@NBSInstrumented
public final class LogoutConfirmDialog extends Dialog implements View.OnClickListener {
    public LogoutConfirmDialog(@NonNull Context context) {
        super(context, com.tencent.qqmini.minigame.opensdk.R.style.mini_sdk_CustomAnimationDialog);
        LayoutInflater from = LayoutInflater.from(context);
        int i = com.tencent.qqmini.minigame.opensdk.R.layout.mini_sdk_dialog_logout;
        View inflate = from.inflate(i, (ViewGroup) null);
        // The content view must be set before the dialog-level findViewById at the end of the
        // constructor, which searches this content.
        setContentView(inflate);
        ((TextView) inflate.findViewById(com.tencent.qqmini.minigame.opensdk.R.id.aouth_logout_cancel)).setOnClickListener(this);
        ((TextView) inflate.findViewById(com.tencent.qqmini.minigame.opensdk.R.id.aouth_logout_conform)).setOnClickListener(this);
        SdkLoginUtils.bindLastLoginView(context, inflate, OpenSdkLoginManager.getUserInfoFromSp(context));
        // The window's current attributes object is edited in place to wrap content and center the
        // dialog.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        ((TextView) findViewById(com.tencent.qqmini.minigame.opensdk.R.id.user_tips)).setText("\u5f53\u524d\u767b\u5f55\u8d26\u53f7");
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The enter and exit calls bracket the whole handler, so clicks on any other id still pass
        // through both.
        NBSActionInstrumentation.onClickEventEnter(view);
        int id = view.getId();
        if (id == com.tencent.qqmini.minigame.opensdk.R.id.aouth_logout_cancel) {
            dismiss();
        } else if (id == com.tencent.qqmini.minigame.opensdk.R.id.aouth_logout_conform) {
            OpenSdkLoginManager.logout(view.getContext());
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
