package com.hihonor.quickengine;

import android.os.Bundle;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.features.ad.honorad.HonorDownload;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a card's honorGetStatus call with the remote download service's reply: the status list
 * under "card_honor_status_list" (a JSON array, one entry per asked package) when the reply has
 * one, else the reply's state code as the other download actions answer it.
 */
public final class GetStatusCallback implements MessageCallback {
    public static final String KEY_STATUS_LIST = "card_honor_status_list";

    public final HonorDownload download;
    public final BridgeRequest request;

    public GetStatusCallback(HonorDownload download, BridgeRequest request) {
        this.download = download;
        this.request = request;
    }

    @Override
    public void onSucceed(Bundle data) {
        String statusList = data == null ? null : data.getString(KEY_STATUS_LIST);
        if (statusList == null) {
            HonorDownload.handleRemoteResult(download, data == null ? new Bundle() : data, request);
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("resultCode", 0);
            result.put("statusList", new JSONArray(statusList));
            request.callback.callback(new Response(result));
        } catch (JSONException e) {
            Logger3.warn("HonorDownload", "getStatus: bad status list");
            HonorDownload.handleRemoteFailure(download, request);
        }
    }

    @Override
    public void onFailed() {
        HonorDownload.handleRemoteFailure(download, request);
    }
}
