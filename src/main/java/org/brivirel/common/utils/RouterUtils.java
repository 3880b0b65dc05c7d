package org.brivirel.common.utils;

import android.net.Uri;

import com.hihonor.quickengine.ManifestAppInfo;

import org.brivirel.bridge.RouteRequest;
import org.brivirel.render.Page;
import org.brivirel.render.PageManager;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Opens a page of the app on its page stack.
 */
public final class RouterUtils {
    private static final AtomicInteger NEXT_PAGE_ID = new AtomicInteger(1);

    private RouterUtils() {
    }

    /**
     * Returns false when there is no page stack or no uri to open. The uri's path names a page of
     * the manifest's router.pages ("/" the router.entry); its query and the request's params are
     * the page's params. The page's script is its component in the folder of its name.
     */
    public static boolean router(PageManager pageManager, RouteRequest request) {
        if (pageManager == null || request == null || request.uri == null || request.uri.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(request.uri);
        Map<String, String> params = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            params.put(key, uri.getQueryParameter(key));
        }
        if (request.params != null) {
            params.putAll(request.params);
        }
        ManifestAppInfo appInfo = pageManager.getAppInfo();
        JSONObject router = appInfo == null ? null : appInfo.manifest.json.optJSONObject("router");
        String name = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        if (name.isEmpty() && router != null) {
            name = router.optString("entry");
        }
        JSONObject pages = router == null ? null : router.optJSONObject("pages");
        JSONObject page = pages == null ? null : pages.optJSONObject(name);
        String component = page == null ? "index" : page.optString("component", "index");
        pageManager.push(new Page(NEXT_PAGE_ID.getAndIncrement(), name, name + "/" + component + ".js", params));
        return true;
    }
}
