/*
 * Receives the outcome of an HTTP request that answers with JSON. onComplete gets the parsed
 * response, each other method handles one failure kind, and onUnknowException serves as the
 * catch-all for any other exception.
 */
package com.hihonor.quickengine;

import com.tencent.open.utils.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public interface HttpResponseCallback {

    void onComplete(JSONObject response);

    void onIOException(IOException e);

    void onMalformedURLException(MalformedURLException e);

    void onJSONException(JSONException e);

    void onHttpStatusException(HttpUtils.HttpStatusException e);

    void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e);

    void onSocketTimeoutException(SocketTimeoutException e);

    void onUnknowException(Exception e);

}
