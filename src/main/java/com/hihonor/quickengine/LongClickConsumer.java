/*
 * Consumes every long click by returning true, so no other long-click handling runs, while
 * reporting enter and exit to NBS instrumentation.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class LongClickConsumer implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v);
        NBSActionInstrumentation.onLongClickEventExit();
        return true;
    }
}
