/*
 * Contract between a page host and its callers. It covers listener registration, error and event
 * reporting, cache-file creation, URI resolution, page loading, lifecycle calls, and result
 * delivery as a list of Event values. Event is an immutable record holding a type, a code, an
 * optional message and optional params.
 */
package com.hihonor.quickengine;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface WebViewBridge {
    void addListener(ListenerHolder listener);

    void removeListener(ListenerHolder listener);

    void onError(Exception exception);

    void sendEvent(int type, String action, Object... params);

    void reportEvent(int reportType, int errorCode, String errorMessage, Map<String, Object> params,
                     HashMap<String, Object> extras);

    File createCacheFile(String prefix, String extension) throws IOException;

    Uri resolveUri(String url);

    Uri resolveAssetUri(String url);

    void setMode(int mode);

    void loadUrl(String url);

    void flush();

    void release();

    void reset();

    void notifyResult(int mode, List<Event> events);

    boolean checkPermission(int type,String key , String description );

    /** Tells the listener about the lifecycle of the activity that shows the page. */
    void addActivityStateListener(ActivityLifecycleListener listener);

    interface Callback2 {
    }

    final class Event {
        public final int type;
        @Nullable
        public final String message;
        public final int code;
        @Nullable
        public final Map<String, Object> params;
        @Nullable
        public final Map<String, Object> extras;

        /**
         * The argument order differs from the field order: errorCode comes before errorMessage.
         */
        public Event(int t, int errorCode, @Nullable String errorMessage,
                     @Nullable Map<String, Object> params) {
            this.type = t;
            this.code = errorCode;
            this.message = errorMessage;
            // The map is stored as given, not copied, so later changes to the caller's map show
            // through.
            this.params = params;
            // The only constructor sets extras to null, so every Event built here has no extras.
            this.extras = null;
        }

    }
}
