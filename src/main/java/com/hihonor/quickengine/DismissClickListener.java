package com.hihonor.quickengine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The type Dismiss click listener.
 */
@NBSInstrumented
public final class DismissClickListener implements View.OnClickListener {
    public final PopupDialog dialog;

    /**
     * Instantiates a new Dismiss click listener.
     *
     * @param dialog the dialog
     */
    public DismissClickListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit hooks bracket the dismiss; if dismiss throws, the exit hook is not
        // reached.
        NBSActionInstrumentation.onClickEventEnter(v);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
