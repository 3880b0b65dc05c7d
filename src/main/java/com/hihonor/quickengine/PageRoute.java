/*
 * Immutable route holder whose fields are all set once in the constructor; the pkg argument is
 * stored as appId.
 */
package com.hihonor.quickengine;

import android.net.Uri;

/**
 * 路由
 */
public final class PageRoute {
    public final String appId;

    public final String path;

    public final Uri uri;

    public final MediaType target;

    public PageRoute(String pkg, String path, Uri uri, MediaType target) {
        this.appId = pkg;
        this.path = path;
        this.uri = uri;
        this.target = target;
    }
}
