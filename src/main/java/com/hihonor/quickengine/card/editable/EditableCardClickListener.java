/*
 * Handles a click by posting message 3 to the activity's handler, the same message the bottom
 * sheet sends when it becomes hidden. The send sits between the click instrumentation's enter and
 * exit hooks.
 */
package com.hihonor.quickengine.card.editable;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class EditableCardClickListener implements View.OnClickListener {
    public final EditableCardActivity activity;

    public EditableCardClickListener(EditableCardActivity cardActivity) {
        this.activity = cardActivity;
    }

    @Override
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        activity.handler.sendEmptyMessage(3);
        NBSActionInstrumentation.onClickEventExit();
    }
}
