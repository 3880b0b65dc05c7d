package com.hihonor.quickengine;

import android.content.Context;

/**
 * The GRS routing state of the process: the context that GRS lookups run with and the routes of
 * the client that set it last.
 */
public final class GrsManager {
    private static final GrsManager INSTANCE = new GrsManager();

    private volatile Context context;
    private volatile GrsConfig config = new GrsConfig();

    private GrsManager() {
    }

    public static GrsManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public GrsConfig getConfig() {
        return config;
    }

    public void setConfig(GrsConfig config) {
        this.config = config == null ? new GrsConfig() : config;
    }
}
