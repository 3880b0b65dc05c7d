/*
 * Interface grouping root-view binding, page path and route URL lookup, opening or checking pages
 * on an Activity, and a four-field event report; Callback2 has no members.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;

import org.brivirel.render.RootViewEx;

public interface UrlRouterBridge {
    public interface Callback2 {
    }

    void bindRootView(Context context, RootViewEx rootView);

    String getPagePath(String path);

    String getRouteUrl(String url);

    boolean isPageOpened(Activity activity, String page);

    void openPage(Activity activity, String page);

    void reportEvent(int type, String first, String second, String third);
}
