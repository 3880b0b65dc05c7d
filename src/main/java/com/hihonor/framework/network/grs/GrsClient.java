package com.hihonor.framework.network.grs;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds the address of a service for the given app and country; the asynchronous lookups run on a
 * background thread and call back there.
 */
public class GrsClient {
    private static final ExecutorService TASKS = Executors.newSingleThreadExecutor();

    final GrsBaseInfo grsConfig;

    final UrlQuery urlQuery;

    final Executor callbackExecutor = TASKS;

    public GrsClient(Context context, GrsBaseInfo grsBaseInfo) {
        this.grsConfig = grsBaseInfo;
        this.urlQuery = new UrlQuery(context == null ? null : context.getApplicationContext());
    }

    /**
     * The route table is read when the client is made, so the client is ready at once.
     */
    public boolean isInitCompleted() {
        return true;
    }

    public void ayncGetGrsUrl(String serviceName, String key, IQueryUrlCallBack callBack) {
        TASKS.execute(new AsyncGetUrlTask(this, callBack, serviceName, key));
    }

    public void ayncGetGrsUrls(String serviceName, IQueryUrlsCallBack callBack) {
        TASKS.execute(new AsyncGetUrlsTask(this, callBack, serviceName));
    }

    /**
     * @return the address, or "" when the route table has none
     */
    public String synGetGrsUrl(String serviceName, String key) {
        return urlQuery.getUrl(serviceName, key);
    }

    public Map<String, String> synGetGrsUrls(String serviceName) {
        return urlQuery.getUrls(serviceName);
    }
}
