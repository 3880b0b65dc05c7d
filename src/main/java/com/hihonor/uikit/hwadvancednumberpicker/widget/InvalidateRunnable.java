/*
 * A Runnable that lowers the picker's drawOffset by 1.5, clears its isInvalidatePending flag and
 * requests a redraw.
 */
package com.hihonor.uikit.hwadvancednumberpicker.widget;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class InvalidateRunnable implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final HwAdvancedNumberPicker picker;

    public InvalidateRunnable(HwAdvancedNumberPicker np) {
        picker = np;
    }

    @Override
    public void run() {
        // preRunMethod and sufRunMethod bracket the body so that the instrumentation records where
        // it starts and ends.
        NBSRunnableInstrumentation.preRunMethod(this);
        picker.drawOffset -= 1.5f;
        picker.isInvalidatePending = false;
        picker.invalidate();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
