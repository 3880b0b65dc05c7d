/*
 * Handles the icon callback of the pay SDK for one request: saveIcon writes a non-null bitmap, and
 * a null url from either cause takes the 10003 path, which answers and reports with an empty url.
 * On success the JSON answer goes to the request callback and the report carries the url.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;

import com.hihonor.aipay.global.callback.AIPayGetIconListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.brivirel.bridge.Response;
import org.brivirel.features.service.aipay.AiPay;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers getHosAIPayIcon: the icon is saved as a PNG in the app's cache and its internal url is
 * sent as {"code":0,"content":"success","url":...}. No icon, or one that can't be saved, answers
 * 10003. Each answer is reported.
 */
public final class AiPayIconCallback implements AIPayGetIconListener {
    public final AiPay ai;
    public final ActionRequest request;

    public AiPayIconCallback(AiPay ai, ActionRequest request) {
        this.ai = ai;
        this.request = request;
    }

    @Override
    public void onResultInvoke(Bitmap bitmap) {
        String url = bitmap == null ? null : saveIcon(bitmap);
        if (url == null) {
            Logger3.info("AiPay", "getHosAIPayIcon: no icon");
            AiPay.sendErrorResponse(request, "getHosAIPayIcon", 10003, null, "icon is null");
            AiPayReporter.INSTANCE.reportIconRequest(10003, request.nativeInterface.getContext(), ai.appPkgName,
                    ai.appId, ai.cpId, "icon is null", AiPay.getSdkVersion(), "");
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("content", "success");
            result.put("url", url);
            request.callback.callback(new Response(result));
        } catch (JSONException e) {
            // If the JSON can't be built, the request gets a 200 answer instead, and the report
            // below still runs with code 0.
            request.callback.callback(new Response(200, "onResult fail, JSONException occurred"));
        }
        AiPayReporter.INSTANCE.reportIconRequest(0, request.nativeInterface.getContext(), ai.appPkgName,
                ai.appId, ai.cpId, "", AiPay.getSdkVersion(), url);
    }

    private String saveIcon(Bitmap bitmap) {
        // The file name is fixed in the cache directory, so each icon overwrites the last.
        File file = new File(request.applicationContext.getCacheDir(), "aipay_icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output; a false return
            // means the bitmap could not be written.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                Logger3.error("AiPay", "getHosAIPayIcon: save failed, compress returned false");
                return null;
            }
        } catch (IOException e) {
            Logger3.error("AiPay", "getHosAIPayIcon: save failed, " + e.getMessage());
            return null;
        }
        return request.applicationContext.getInternalUri(file);
    }
}
