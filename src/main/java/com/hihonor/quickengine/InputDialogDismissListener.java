/*
 * Click handler that dismisses the dialog held by an InputTextActivity, whichever view was
 * clicked.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.brivirel.honorcard.widgets.text.activity.InputTextActivity;

@NBSInstrumented
public final class InputDialogDismissListener implements View.OnClickListener {
    public final InputTextActivity activity;

    public InputDialogDismissListener(InputTextActivity inputTextActivity) {
        this.activity = inputTextActivity;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Reads the activity's dialog field at click time, so it dismisses whatever dialog the
        // field holds then, not one captured at construction.
        this.activity.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
