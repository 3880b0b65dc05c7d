/*
 * Wraps a Retrofit callback of the engine config request: either outcome first logs the
 * milliseconds since startTime, then passes the same call and result on unchanged.
 */
package com.hihonor.quickengine;

import com.hihonor.pkiauth.pki.model.resp.HttpResponse;
import com.hihonor.pkiauth.pki.model.resp.LoadEngineConfigInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs how long the engine config request took, counted from startTime, and hands the outcome on
 * to the wrapped callback.
 */
public final class TimedConfigCallback implements Callback<HttpResponse<LoadEngineConfigInfo>> {
    /**
     * Wall-clock ms, as System.currentTimeMillis gives them, taken when the request was sent; sent
     * at 1000 and answered at 1350 logs "duration: 350ms".
     */
    public final long startTime;
    public final Callback<HttpResponse<LoadEngineConfigInfo>> callback;

    public TimedConfigCallback(long startTime, Callback<HttpResponse<LoadEngineConfigInfo>> callback) {
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<HttpResponse<LoadEngineConfigInfo>> call, Response<HttpResponse<LoadEngineConfigInfo>> response) {
        Logger3.info("LoadEngineConfig.http", "loadEngineConfig duration: " + (System.currentTimeMillis() - startTime) + "ms");
        callback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<HttpResponse<LoadEngineConfigInfo>> call, Throwable throwable) {
        Logger3.info("LoadEngineConfig.http", "loadEngineConfig failed after " + (System.currentTimeMillis() - startTime) + "ms");
        // Failures are forwarded too, so the wrapped callback sees every outcome.
        callback.onFailure(call, throwable);
    }
}
