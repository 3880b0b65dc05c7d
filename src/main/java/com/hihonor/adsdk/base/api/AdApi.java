/*
 * Declares the Retrofit endpoints the ad SDK calls. The four POST methods have fixed relative
 * paths and return ApiCall wrappers, while the two GET methods take a full URL at each call and
 * return plain Retrofit Call objects.
 */
package com.hihonor.adsdk.base.api;

import okhttp3.ResponseBody;

import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.base.net.ApiCall;
import com.hihonor.adsdk.base.net.resp.GameReserveResult;
import com.hihonor.adsdk.base.net.resp.InitResp;
import okhttp3.RequestBody;
import java.util.Map;

import retrofit2.Call;
import retrofit2.SkipCallbackExecutor;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AdApi {

    @POST("/api/ad-media/v2/sdk/ads")
    ApiCall<BaseAdInfoResp> fetchAds(@HeaderMap Map<String, String> headerMap,
            @Body RequestBody body);

    @POST("/api/ad-media/v1/sdk/init")
    ApiCall<InitResp> initSdk(@HeaderMap Map<String, String> headerMap,
            @Body RequestBody body);

    @POST("/api/ad-bizlog/v1/media/workflow")
    ApiCall<String> reportWorkflow(@HeaderMap Map<String, String> headerMap,
            @Body RequestBody body);

    /**
     * Unlike the other POST endpoints, conversion tracking sends no caller-supplied header map,
     * only the request body.
     */
    @POST("/api/ad-tracking/v1/adsKit-conversion")
    ApiCall<String> trackConversion(@Body RequestBody body);

    /**
     * Retrofit runs this call's asynchronous callbacks on the OkHttp thread instead of the
     * configured callback executor, and the raw body is returned without conversion.
     */
    @SkipCallbackExecutor
    @GET
    Call<ResponseBody> fetchConfig(@Url String url);

    @GET
    Call<GameReserveResult> getGameReserve(@Url String url);
}
