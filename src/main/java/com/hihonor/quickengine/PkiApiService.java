package com.hihonor.quickengine;

import com.hihonor.pkiauth.pki.model.resp.HttpResponse;
import com.hihonor.pkiauth.pki.model.resp.LoadEngineConfigInfo;
import com.hihonor.pkiauth.pki.model.resp.PkgToken;
import com.hihonor.pkiauth.pki.model.resp.PkiToken;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The requests of the PKI service (base URL release_pki_url): the engine's token, the tokens of
 * single packages and the engine's configuration. Each sends a JSON body with the common headers.
 */
public interface PkiApiService {
    @POST("token")
    Call<HttpResponse<PkiToken>> createTokenCall(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("pkg/token")
    Call<HttpResponse<PkgToken>> createPkgTokenCall(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("engine/config")
    Call<HttpResponse<LoadEngineConfigInfo>> loadEngineConfig(@HeaderMap Map<String, String> headers, @Body RequestBody body);
}
