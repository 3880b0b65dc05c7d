package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;

import org.brivirel.features.service.share.Platform;

/**
 * A ShareApi that shares through a platform's own SDK: it tells whether the platform is set up
 * for the request, installed and new enough, and lets the SDK go when the share is over.
 */
public abstract class BaseShareHandler extends ShareApi {
    public final ShareRequest request;

    public BaseShareHandler(Activity activity, ShareRequest request, Platform platform) {
        super(activity, request, platform);
        this.request = request;
    }

    public Context getContext() {
        return activity;
    }

    /** Whether the request carries what the platform needs, such as the app's id there. */
    public abstract boolean isConfigured();

    /** Whether the platform's app is on the device. */
    public abstract boolean isInstalled();

    /** Whether the platform's app is new enough for the share. */
    public abstract boolean isApiSupported();

    /** Lets the platform's SDK go. */
    public abstract void release();
}
