package com.hihonor.quickengine;

import org.brivirel.render.RootView;

/**
 * The client of a RootView: told when a page load starts (and may take over the url), when the app
 * sends a message, when the page is ready and when the view is destroyed.
 */
public interface RootViewClientListener {
    /** Whether the client handles the url itself instead of the view. */
    boolean onIntercept(RootView root, String url);

    void onStart(RootView root, String url);

    void onMessage(RpkAppInfo appInfo);

    void onReady(RootView root);

    void onDestroy(RootView root);
}
