/*
 * A click listener whose only work is reporting the click's entry and then its exit to the NBS
 * action instrumentation, with nothing in between.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class ClickTracker implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        NBSActionInstrumentation.onClickEventExit();
    }

}
