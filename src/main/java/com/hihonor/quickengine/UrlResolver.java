/*
 * Maps a path to text, returning a cached value when urlCache holds a non-empty one and otherwise
 * reading it through a HapResourceOpener built from the runtime context and the package name in
 * requestContext.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.brivirel.render.jsruntime.JsThread;

public final class UrlResolver {
    public final JsThread jsThread;
    public RpkAppInfo requestContext;
    public ArrayList callbacks;
    public final ConcurrentHashMap<String, String> urlCache = new ConcurrentHashMap<>();
    public final HashSet<String> pendingSet = new HashSet<>();

    public UrlResolver(JsThread jsThread) {
        this.jsThread = jsThread;
    }

    public final String resolveUrl(String path) {
        String resolvedUrl = urlCache.get(path);
        // A missing key and an empty cached string both count as misses; fetched text is not
        // written back to urlCache here.
        return TextUtils.isEmpty(resolvedUrl) ? fetchUrl(path) : resolvedUrl;
    }

    public final String fetchUrl(String segment) {
        android.content.Context context = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
        // requestContext must be set before any cache miss, because its packageName is read here.
        HapResourceOpener opener = new HapResourceOpener(context, requestContext.packageName, segment);
        return TextReader.getInstance().readText(opener);
    }
}
