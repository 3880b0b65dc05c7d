package org.brivirel.honorcard.features;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Timeout task for getLocation. It stops location with 2 and no extra data, then clears the stored
 * task so nothing later tries to cancel it.
 */
@NBSInstrumented
public final class StopLocationRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final CardGeolocation geolocation;

    public StopLocationRunnable(CardGeolocation geolocation) {
        this.geolocation = geolocation;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.geolocation.onEvent(2, "getLocation", null);
        this.geolocation.timeoutTask = null;
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
