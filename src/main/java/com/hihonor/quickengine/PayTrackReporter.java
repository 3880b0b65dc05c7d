package com.hihonor.quickengine;

import android.content.Context;

/**
 * Where the pay feature's tracking events go: the engine's statistics service, with the runtime's
 * context.
 */
public final class PayTrackReporter {
    public Context getContext() {
        return org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
    }

    /** The registered statistics service, or null when none is registered. */
    public StatisticsReporter statisticsService() {
        return EngineServices.getService("StatisticsService");
    }
}
