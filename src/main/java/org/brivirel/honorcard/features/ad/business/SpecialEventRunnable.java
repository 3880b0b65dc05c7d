/*
 * Defers one special-event recording to whichever thread runs it: run hands the reporter's
 * uniqueId, the constant false and the stored bundle to HosGlobal.INSTANCE.recordSpecialEvent.
 * Both inputs are fixed at construction, and the NBSRunnableInstrumentation pre- and post-run
 * calls wrap the recording.
 */
package org.brivirel.honorcard.features.ad.business;

import android.os.Bundle;

import com.hihonor.hos.api.global.HosGlobal;
import com.hihonor.quickengine.HosReporter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class SpecialEventRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final HosReporter reporter;
    final Bundle bundle;

    public SpecialEventRunnable(HosReporter reporter, Bundle bundle) {
        this.reporter = reporter;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        HosGlobal.INSTANCE.recordSpecialEvent(reporter.uniqueId, false, bundle);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
