/*
 * Handles clicks on a confirm dialog's view. When a dialog listener was supplied, the click is
 * forwarded to it; otherwise the dialog is dismissed. The work runs between the instrumentation
 * enter and exit hooks.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class DialogClickListener3 implements View.OnClickListener {
    public final BaseConfirmDialog dialog;
    public final DialogInterface.OnClickListener clickListener;

    public DialogClickListener3(BaseConfirmDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.clickListener = listener;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (clickListener != null) {
            // Reports the click with which value 0.
            clickListener.onClick(dialog, 0);
        } else {
            // Exceptions from dismissing are swallowed, so the click never throws and the exit
            // hook still runs.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
