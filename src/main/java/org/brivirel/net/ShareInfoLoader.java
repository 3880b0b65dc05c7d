/*
 * Declares a loader that fetches a URL with parameters for a share-info callback, builds request
 * parameters and a user agent from a Context, and releases itself.
 */
package org.brivirel.net;

import android.content.Context;

import org.brivirel.render.PageComponent;

import java.util.HashMap;
import java.util.Map;

public interface ShareInfoLoader<T> {

    void load(String url, Map params, PageComponent.ShareInfoCallback callback, int labelName);

    HashMap buildParams(Context paramContext, HashMap paramHashMap);

    String getUserAgent(Context paramContext);

    void release();

    interface ResultCallback2<T> {
    }
}
