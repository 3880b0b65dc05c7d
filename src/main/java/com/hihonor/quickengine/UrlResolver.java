package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.brivirel.render.jsruntime.JsThread;

public final class UrlResolver {
    public final JsThread jsThread;
    public AppInfo2 requestContext;
    public ArrayList callbacks;
    public final ConcurrentHashMap<String, String> urlCache = new ConcurrentHashMap<>();
    public final HashSet<String> pendingSet = new HashSet<>();

    public UrlResolver(JsThread jsThread) {
        this.jsThread = jsThread;
    }

    /**
     * A missing or empty cache entry falls through to a fresh fetch. The fetched text is not
     * stored in urlCache here.
     */
    public final String resolveUrl(String path) {
        String resolvedUrl = urlCache.get(path);
        return TextUtils.isEmpty(resolvedUrl) ? fetchUrl(path) : resolvedUrl;
    }

    public final String fetchUrl(String segment) {
        String baseUrl = org.brivirel.runtime.Runtime.instance.appInfo.getBaseUrl();
        // requestContext must be set before any cache miss, because its appKey is read here.
        HapResourceOpener1 opener = new HapResourceOpener1(baseUrl, requestContext.appKey, segment);
        return TextReader.getInstance().readText(opener);
    }
}
