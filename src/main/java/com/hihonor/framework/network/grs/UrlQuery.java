/*
 * Loads the route table once, in the constructor, into a map from service name to a map of key to
 * address, and answers lookups from it. getUrl and getUrls answer on the calling thread. The two
 * async methods also look up on the calling thread and pass only the callback to the given
 * executor. Nothing changes the table after loading, and getUrls hands out only read-only views,
 * so several threads can read it.
 */
package com.hihonor.framework.network.grs;

import android.content.Context;

import com.hihonor.framework.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Looks service addresses up in the route table that the app ships as the asset
 * {@value #ROUTE_ASSET}: {"serviceName": {"key": "url", ...}, ...}. Stands in for the remote route
 * service, which can't be reached here; a missing asset or entry fails the lookup.
 */
final class UrlQuery {
    static final String ROUTE_ASSET = "grs_route_config.json";

    /** A service or key that the route table does not hold. */
    static final int ERROR_NO_ROUTE = -5;

    private static final String TAG = "UrlQuery";

    /**
     * Maps service name to (key to address). The map is empty when there was no context or the
     * asset could not be read or parsed.
     */
    private final Map<String, Map<String, String>> routes;

    UrlQuery(Context context) {
        routes = load(context);
    }

    private static Map<String, Map<String, String>> load(Context context) {
        Map<String, Map<String, String>> table = new HashMap<>();
        // GrsClient passes null when it was given no Context. Every lookup then returns the empty
        // result.
        if (context == null) {
            return table;
        }
        try (InputStream in = context.getAssets().open(ROUTE_ASSET)) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Decodes only the bytes actually read, as UTF-8.
            JSONObject json = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            for (Iterator<String> services = json.keys(); services.hasNext(); ) {
                String service = services.next();
                // Skips any service whose value is not a JSON object. For example, {"a": "x", "b":
                // {"k": "u"}} keeps only service b.
                JSONObject keys = json.optJSONObject(service);
                if (keys == null) {
                    continue;
                }
                Map<String, String> urls = new HashMap<>();
                for (Iterator<String> it = keys.keys(); it.hasNext(); ) {
                    String key = it.next();
                    urls.put(key, keys.optString(key));
                }
                table.put(service, urls);
            }
        } catch (IOException | JSONException e) {
            // A missing asset or malformed JSON is only logged. Both failures occur before any
            // service is stored, so the table comes back empty and lookups fail instead of
            // throwing.
            Logger.i(TAG, "no route table: " + e.getMessage());
        }
        return table;
    }

    String getUrl(String serviceName, String key) {
        Map<String, String> urls = routes.get(serviceName);
        String url = urls == null ? null : urls.get(key);
        // A missing service and a missing key both give "". So does a key mapped to an empty
        // string.
        return url == null ? "" : url;
    }

    Map<String, String> getUrls(String serviceName) {
        Map<String, String> urls = routes.get(serviceName);
        // The read-only view stops callers from changing the table. A missing service gives the
        // shared empty map.
        return urls == null ? Collections.emptyMap() : Collections.unmodifiableMap(urls);
    }

    void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callBack, Executor executor) {
        String url = getUrl(serviceName, key);
        executor.execute(() -> {
            // Example: if service "a" has no key "k", the lookup gives "", so the callback
            // receives ERROR_NO_ROUTE (-5).
            if (url.isEmpty()) {
                callBack.onCallBackFail(ERROR_NO_ROUTE);
            } else {
                callBack.onCallBackSuccess(url);
            }
        });
    }

    void ayncGetGrsUrls(String serviceName, IQueryUrlsCallBack callBack, Executor executor) {
        Map<String, String> urls = getUrls(serviceName);
        executor.execute(() -> {
            // A service that is present but holds no keys also fails here, the same way as a
            // missing one.
            if (urls.isEmpty()) {
                callBack.onCallBackFail(ERROR_NO_ROUTE);
            } else {
                callBack.onCallBackSuccess(urls);
            }
        });
    }
}
