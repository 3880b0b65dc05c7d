package com.hihonor.quickengine;

import android.content.Context;

/**
 * Sends launch events of quick apps to the HOS service: the unique id of the launch comes from the
 * boot url of the event.
 */
public final class HosReporter {
    /** The name the launch events are recorded under. */
    public static final String EVENT_NAME = "quickapp_launch";

    /** The shared reporter, created on the first launch event. */
    public static HosReporter instance;

    public final Context context;
    /** The "__uniqueId" of the last launch's boot url, or "" / null. */
    public String uniqueId;

    public HosReporter() {
        this.context = GlobalContextHolder.appContext;
    }
}
