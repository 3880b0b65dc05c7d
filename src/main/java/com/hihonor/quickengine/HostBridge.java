/*
 * Declares what a host must offer: mode and navigation changes, finish and reload, lifecycle
 * listener registration, URL loading, error and result reporting, event dispatch and messages, and
 * resolving assets, URIs and cache files.
 */
package com.hihonor.quickengine;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface HostBridge {
    void setMode(int mode);

    boolean checkPermission(int code, String first, String second);

    void setNavigation(Invocation invocation, String value);

    void finish();

    void reload();

    void handleRequest(ActivityLifecycleListener listener);

    void removeRequest(ActivityLifecycleListener listener);

    void loadUrl(String url);

    void reportError(Exception exception);

    void dispatchEvent(int code, String event, Object... args);

    void reportResults(int count, List<HostBridge.Request> results);

    void release();

    void sendMessage(int instanceId, int frameId, String event, Map params, HashMap usageMap);

    Uri resolveAssetUri(String packageName);

    Uri resolveUri(String url);

    /**
     * Implementations may throw IOException when the cache file for the url and page cannot be
     * produced.
     */
    File getCacheFile(String url, String page) throws IOException;

    /**
     * Holder for one entry in the list given to reportResults; params keeps the map reference
     * passed in.
     */
    public static final class Request {
        public final int type;
        public final int flags;
        public final String name;
        public final Map<String, Object> params;
        public final Map<String, Object> headers;

        public Request(int type, int flags, String name, Map params) {
            this.type = type;
            this.flags = flags;
            this.name = name;
            this.params = params;
            // The only constructor leaves headers null, so readers must check it before use.
            this.headers = null;
        }
    }

    /**
     * Hears that a batch of events has been handed to the script.
     */
    public interface EventListener {
        void onFinish();
    }

}
