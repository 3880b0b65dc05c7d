package com.hihonor.quickengine;

import android.content.Context;

import java.util.HashMap;

/**
 * A reporting channel. Events can be sent at once or cached and sent in batches; the manager can
 * send only once it holds the app context.
 */
public abstract class BaseReportManager {
    public Context appContext;

    public abstract void report(int type, String eventId, HashMap params);

    public abstract void reportCached(int type, String eventId, HashMap params);
}
