/*
 * Builds a GET request for an app's share info and sends it with OkHttp, leaving the response to
 * HttpResponseCallback. Results reach the page's callback through deliverResult, which posts to
 * the main looper. The last enqueued call is held under this object's lock so that release can
 * cancel it.
 */
package org.brivirel.net;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.hihonor.quickengine.LoadResult;

import org.brivirel.render.PageComponent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Loads an app's share info over HTTP and hands the result to its callback on the main thread.
 */
public class RequestHandler implements ShareInfoLoader {
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The call most recently enqueued by load, guarded by this object's lock; release cancels only
     * this one, not earlier calls still running.
     */
    private Call call;

    public RequestHandler(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The params go into the query of a GET; a url that does not parse gives code -1 at once.
     */
    @Override
    public void load(String url, Map params, PageComponent.ShareInfoCallback callback, int labelName) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            LoadResult result = new LoadResult();
            result.code = -1;
            deliverResult(callback, result);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry<?, ?> param = (Map.Entry<?, ?>) entry;
                // Keys and values pass through String.valueOf, so {"page": 2} adds ?page=2 and a
                // null value adds the text "null".
                builder.addQueryParameter(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
            }
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Handed to the response callback, not put in the request; a 1080 by 2340 screen gives
        // "1080*2340".
        String screenSize = metrics.widthPixels + "*" + metrics.heightPixels;
        Request request = new Request.Builder().url(builder.build()).get().build();
        synchronized (this) {
            call = client.newCall(request);
            call.enqueue(new HttpResponseCallback(this, String.valueOf(labelName), screenSize, callback));
        }
    }

    /**
     * Adds the device's model and system version to the given params.
     */
    @Override
    public HashMap buildParams(Context context, HashMap params) {
        // A new map, so the caller's map is left as it was; a deviceModel or osVersion entry from
        // the caller is overwritten by the device's value.
        HashMap<String, String> result = new HashMap<>();
        if (params != null) {
            result.putAll(params);
        }
        result.put("deviceModel", android.os.Build.MODEL);
        result.put("osVersion", android.os.Build.VERSION.RELEASE);
        return result;
    }

    @Override
    public String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    @Override
    public synchronized void release() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    public void deliverResult(ShareInfoLoader.ResultCallback2 callback, LoadResult result) {
        mainHandler.post(new ShareInfoRunnable(this, callback, result.code, result));
    }
}
