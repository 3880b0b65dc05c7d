/*
 * Runs HTTP requests for apps over one shared OkHttp client. invokeInner checks the url and gives
 * interceptUrl the chance to answer it; otherwise it hands over to doFetch. doFetch builds the
 * request from the params, sends it with enqueue, and answers from OkHttp's callback. toBodyString
 * turns the data param into the body text, and toJson turns the response headers into the answer's
 * headers object.
 */
package org.brivirel.features;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.FetchHeaderHelper;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * HTTP requests for apps: url, method, header, data and responseType ("text" or "json") in;
 * code, data and headers out through the request's callback.
 */
@FeatureExtensionAnnotation(
        name = Fetch.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "fetch", mode = Extension.Mode.ASYNC, normalize = Extension.Normalize.RAW)
        })
public class Fetch extends FeatureExtension {
    public static final String FEATURE_NAME = "system.fetch";
    // Content type used when the header param sets none; it also decides how toBodyString encodes
    // an object.
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
    // One client serves every fetch, so all of them share its connection pool and its 30 second
    // connect and read timeouts.
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        if (!"fetch".equals(request.action)) {
            return Response.NO_ACTION;
        }
        JSONObject params = request.getJSONParams();
        String url = params == null ? null : params.optString("url", null);
        if (url == null || url.isEmpty()) {
            request.callback.callback(new Response(Response.CODE_ILLEGAL_ARGUMENT, "url is required"));
            return null;
        }
        // The base interceptUrl returns false, so every url is fetched unless a subclass answers
        // it.
        if (!interceptUrl(url, request)) {
            doFetch(url, request);
        }
        return null;
    }

    /**
     * A subclass answers some urls itself and returns true for them.
     */
    public boolean interceptUrl(String url, ActionRequest request) {
        return false;
    }

    public void doFetch(String url, ActionRequest request) throws JSONException {
        JSONObject params = request.getJSONParams();
        // The method defaults to GET and is upper-cased with the root locale, so "post" becomes
        // "POST" whatever the device language.
        String method = params == null ? "GET" : params.optString("method", "GET").toUpperCase(java.util.Locale.ROOT);
        Request.Builder builder;
        try {
            // OkHttp throws IllegalArgumentException for urls it cannot parse and for schemes
            // other than http and https. That exception becomes an illegal argument answer here.
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            request.callback.callback(new Response(Response.CODE_ILLEGAL_ARGUMENT, "bad url: " + url));
            return;
        }
        JSONObject header = params == null ? null : params.optJSONObject("header");
        MediaType contentType = FORM;
        if (header != null) {
            Iterator<String> keys = header.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = header.optString(key);
                // header() replaces any earlier value of the same name. The last content-type key
                // seen decides the body type, and an unparsable value leaves contentType null.
                builder.header(key, value);
                if ("content-type".equalsIgnoreCase(key)) {
                    contentType = MediaType.parse(value);
                }
            }
        }
        if ("fetchHonor".equals(request.action)) {
            // For this action, headers() replaces the whole header set built above with the
            // helper's result.
            builder.headers(FetchHeaderHelper.buildHeaders4Fetch(header, request));
        }
        Object data = params == null ? null : params.opt("data");
        RequestBody body = null;
        // OkHttp refuses a body on GET and HEAD and requires one on POST, PUT and PATCH. So data
        // is dropped for the first two, and the last three get an empty body when no data is
        // given.
        if (data != null && !"GET".equals(method) && !"HEAD".equals(method)) {
            body = RequestBody.create(toBodyString(data, contentType), contentType);
        } else if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
            body = RequestBody.create("", contentType);
        }
        builder.method(method, body);
        // "json" makes the answer's data a parsed JSON value; any other value keeps the raw text.
        String responseType = params == null ? "text" : params.optString("responseType", "text");
        // enqueue returns at once. Later, exactly one of the two callbacks answers the request on
        // an OkHttp worker thread.
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                request.callback.callback(new Response(Response.CODE_GENERIC_ERROR, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody == null ? "" : responseBody.string();
                    JSONObject result = new JSONObject();
                    result.put("code", response.code());
                    // nextValue returns the value the text starts with, such as an object, array,
                    // string or number. An empty body stays the empty string even when json is
                    // asked for.
                    result.put("data", "json".equals(responseType) && !text.isEmpty() ? new JSONTokener(text).nextValue() : text);
                    // Each header name maps to the single value Headers.get returns, which is the
                    // last one for a repeated name.
                    result.put("headers", toJson(response.headers()));
                    request.callback.callback(new Response(result));
                } catch (JSONException e) {
                    request.callback.callback(new Response(Response.CODE_GENERIC_ERROR, "bad json: " + e.getMessage()));
                } catch (IOException e) {
                    request.callback.callback(new Response(Response.CODE_GENERIC_ERROR, e.getMessage()));
                }
            }
        });
    }

    /**
     * A JSON object is sent as form fields unless the content type is JSON; anything else as its text.
     */
    private static String toBodyString(Object data, MediaType contentType) {
        // A JSON object is form encoded only when the subtype is not exactly "json".
        // "application/json; charset=utf-8" counts as json, and a null content type means form
        // encoding.
        if (!(data instanceof JSONObject) || (contentType != null && "json".equals(contentType.subtype()))) {
            return String.valueOf(data);
        }
        JSONObject object = (JSONObject) data;
        StringBuilder form = new StringBuilder();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (form.length() > 0) {
                form.append('&');
            }
            // URLEncoder escapes reserved characters and turns spaces into '+'. For example,
            // {"a":"1 2","b":"x&y"} becomes a=1+2&b=x%26y, in the object's key order.
            form.append(java.net.URLEncoder.encode(key, java.nio.charset.StandardCharsets.UTF_8))
                    .append('=')
                    .append(java.net.URLEncoder.encode(object.optString(key), java.nio.charset.StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    private static JSONObject toJson(Headers headers) throws JSONException {
        JSONObject json = new JSONObject();
        for (String name : headers.names()) {
            json.put(name, headers.get(name));
        }
        return json;
    }
}
