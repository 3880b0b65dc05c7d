package com.hihonor.quickengine;

import android.text.TextUtils;

import com.hihonor.pkiauth.pki.model.DistributionOrigin;
import com.hihonor.pkiauth.pki.model.req.MetaExReq;
import com.hihonor.pkiauth.pki.model.resp.FetchRpkDetailBean;
import com.hihonor.pkiauth.pki.model.resp.HttpResponse;
import com.hihonor.pkiauth.pki.model.resp.QuickAppPkgExInfo;
import com.hihonor.pkiauth.pki.model.resp.QuickAppPkgInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The client of the distribution service, on the PKI client's base URL and with its token: the
 * details of an app package (download address, size, subpackages) and the permission metadata of
 * a batch of apps.
 */
public final class DistributionApi {
    private static volatile DistributionApi instance;

    public final PkiTokenManager tokenManager;
    private final Service service;

    /** The requests of the distribution service. Both send a JSON body with the common headers. */
    public interface Service {
        @POST("distribution/rpk/detail")
        Call<HttpResponse<QuickAppPkgInfo>> getRpkDetail(@HeaderMap Map<String, String> headers, @Body RequestBody body);

        @POST("distribution/rpk/metaEx")
        Call<HttpResponse<List<QuickAppPkgExInfo>>> getRpkMetaEx(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    private DistributionApi(PkiTokenManager tokenManager) {
        this.tokenManager = tokenManager;
        this.service = tokenManager.createService(Service.class);
    }

    /** A client of its own, for callers that must not share one. */
    public static DistributionApi create(PkiTokenManager tokenManager) {
        return new DistributionApi(tokenManager);
    }

    /** The shared client, made on first use with the token manager given then. */
    public static DistributionApi getInstance(PkiTokenManager tokenManager) {
        if (instance == null) {
            synchronized (DistributionApi.class) {
                if (instance == null) {
                    instance = new DistributionApi(tokenManager);
                }
            }
        }
        return instance;
    }

    /**
     * Asks for the package details and waits for the answer. On any failure the result has no
     * package info and its message says why.
     */
    public FetchRpkDetailBean fetchRpkDetail(String packageName, int versionCode, DistributionOrigin origin, boolean isTestRpk) {
        FetchRpkDetailBean result = new FetchRpkDetailBean();
        String token = validToken();
        if (token == null) {
            result.message = "fetchRpkDetail: no valid token";
            return result;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pkgName", packageName);
        params.put("verCode", versionCode);
        params.put("origin", origin.getType());
        params.put("isTestRpk", isTestRpk);
        RequestBody body = RequestBody.create(MediaTypeConstants.REQUEST_BODY_TYPE, GsonSerializer.toJson(params));
        try {
            Response<HttpResponse<QuickAppPkgInfo>> response =
                    service.getRpkDetail(HeaderBuilder.INSTANCE.build(token), body).execute();
            HttpResponse<QuickAppPkgInfo> httpResponse = response.body();
            if (!response.isSuccessful() || httpResponse == null) {
                result.message = "fetchRpkDetail: http code " + response.code();
                return result;
            }
            result.code = httpResponse.getCode();
            result.message = httpResponse.getMessage();
            result.quickAppPkgInfo = httpResponse.getData();
        } catch (IOException | RuntimeException e) {
            Logger3.error("DistributionApi", "fetchRpkDetail failed: " + e.getMessage());
            result.message = "fetchRpkDetail: " + e.getMessage();
        }
        return result;
    }

    /**
     * Asks for the permission metadata of the apps; the package info of the answer is stored first,
     * then the answer goes to callback. With useToken the request carries the engine's token when
     * one can be had.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void requestPermissionMeta(boolean useToken, List<MetaExReq> requests, Callback callback) {
        String token = useToken ? validToken() : null;
        RequestBody body = RequestBody.create(MediaTypeConstants.REQUEST_BODY_TYPE, GsonSerializer.toJson(requests));
        Call call = service.getRpkMetaEx(HeaderBuilder.INSTANCE.build(token), body);
        call.enqueue(new MetaExListCallback(callback));
    }

    private String validToken() {
        tokenManager.syncRequestToken2();
        TokenHolder holder = tokenManager.getListenerRegistry();
        if (holder == null || holder.isExpired() || TextUtils.isEmpty(holder.getToken())) {
            return null;
        }
        return holder.getToken();
    }
}
