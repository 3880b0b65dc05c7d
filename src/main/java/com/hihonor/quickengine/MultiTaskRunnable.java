/*
 * A single Runnable class that carries five untyped arguments and a kind selector. When run, it
 * casts the arguments to whatever the chosen task needs. Kind 0 passes them to the static method a
 * on j0. Kind 1 registers a font callback for a Uri on a FontFileManager and starts a load only
 * when that Uri has no entry yet: an OkHttp download for http or https, or a task on the work
 * executor for content. Every other kind, including the 2 set by the second constructor, asks a
 * ContextHandler to launch an activity. Arguments must have the runtime types the kind expects, or
 * the casts throw ClassCastException.
 */
package com.hihonor.quickengine;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Comparable key;
    public final Object extra;
    public final Object data;

    /**
     * Parameter order differs from field order: key comes second and context fourth.
     */
    public MultiTaskRunnable(Object owner, Comparable key, Object extra, Object context, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.extra = extra;
        this.context = context;
        this.data = data;
    }

    /**
     * Fixes kind to 2, so run takes the default branch and launches through the ContextHandler
     * with the intent as data.
     */
    public MultiTaskRunnable(Context context, Intent intent, String str, String str2, ContextHandler contextHandler) {
        kind = 2;
        owner = contextHandler;
        this.context = context;
        key = str;
        extra = str2;
        data = intent;
    }

    @Override
    public final void run() {
        int kind = this.kind;

        Object dataArg = this.data;
        Object contextArg = this.context;
        Object extraArg = this.extra;
        Comparable keyArg = this.key;
        Object ownerArg = this.owner;

        switch (kind) {
            case 0:
                com.hihonor.adsdk.base.h.k.c.j0.a((com.hihonor.adsdk.base.h.k.c.j0) ownerArg, (String) keyArg, (String) extraArg, (String) contextArg, (List) dataArg);
                break;
            case 1:
                FontFileManager manager = (FontFileManager) ownerArg;

                Uri uri = (Uri) keyArg;
                FontFileManager.FontCallback cb = (FontFileManager.FontCallback) extraArg;
                Context ctx = (Context) contextArg;
                FontLoadOptions options = (FontLoadOptions) dataArg;

                LogUtil.debug("FontFileManager", "enqueueTask");
                // The manager's callback map is created lazily, on the first kind-1 run.
                if (manager.callbacksByUri == null) {
                    manager.callbacksByUri = new HashMap<>();
                }

                // When the Uri already has an entry, the callback is only appended and no new load
                // starts here. When the stored list is null, the put below stores null again and
                // the callback is not kept.
                if (manager.callbacksByUri.containsKey(uri)) {
                    List<FontFileManager.FontCallback> cbs = (List<FontFileManager.FontCallback>) manager.callbacksByUri.get(uri);
                    if (cbs != null) {
                        cbs.add(cb);
                    }
                    manager.callbacksByUri.put(uri, cbs);
                } else {
                    List<FontFileManager.FontCallback> cbs = new ArrayList<>();
                    cbs.add(cb);
                    manager.callbacksByUri.put(uri, cbs);

                    // Schemes other than http, https and content start no load, although the
                    // callback stays registered under the Uri.
                    if (TextUtils.equals(uri.getScheme(), "http") || TextUtils.equals(uri.getScheme(), "https")) {
                        LogUtil.debug("FontFileManager", "downloadFont");
                        // The HTTP client is created once per manager and reused by later
                        // downloads.
                        if (manager.httpClient == null) {
                            // loads the factory class before the client is created
                            Object defaults = HttpCallFactory.DEFAULTS;
                            manager.httpClient = NBSOkHttp3Instrumentation.init();
                        }

                        LogDispatcher.Holder.INSTANCE.log(2, "FontFileManager", uri.toString());
                        Request.Builder hb = new Request.Builder();
                        hb.url(uri.toString());
                        Request req = hb.build();
                        // Asynchronous call. The response goes to e along with the manager,
                        // context, Uri and options.
                        manager.httpClient.newCall(req).enqueue(new org.brivirel.honorcard.common.utils.e(manager, ctx, uri, options));
                    } else {
                        if (TextUtils.equals(uri.getScheme(), "content")) {
                            AppExecutors.Work.executor.execute(new org.brivirel.honorcard.common.utils.f(manager, ctx, uri, options));
                        }
                    }
                }

                break;
            default:
                // Reached for any kind other than 0 or 1.
                ContextHandler ch = (ContextHandler) ownerArg;

                Context ctx2 = (Context) contextArg;
                Intent it = (Intent) dataArg;
                String key = (String) keyArg;
                String extra = (String) extraArg;

                ch.launchActivity(ctx2, it, key, extra);
                break;
        }
    }
}
