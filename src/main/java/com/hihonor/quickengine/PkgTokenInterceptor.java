/*
 * Serves per-package token data to data-source lookups. get checks a per-package expiry, calls
 * fetch when the expiry is missing or past, and builds the answer from the cached token. fetch
 * refreshes the engine token, picks the certificate chain from the provider CertChainSwitch
 * selects, posts a pkg/token request synchronously and caches the token with an absolute expiry.
 * Both maps are touched only from get, under the instance lock.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.pkiauth.pki.model.req.PkgTokenReq;
import com.hihonor.pkiauth.pki.model.resp.HttpResponse;
import com.hihonor.pkiauth.pki.model.resp.PkgToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * The PKG_TOKEN interceptor of both runtimes: for a package it gives the device token that the
 * PKI service issued for that package, as {"pkgDeviceToken", "pkgVal", "expireIn" (seconds left),
 * "isExpired"}. A token is fetched with the engine's access token and the device certificate
 * chain, and kept until it expires; when a new one can't be had, an expired one is still given
 * with isExpired "true". Null when the package never got a token.
 */
public final class PkgTokenInterceptor implements DataSourceProvider, DataSourceProvider.Source, PageInfoProvider {
    private static final String TAG = "PkgTokenInterceptor";

    public final Context context;
    /**
     * Every entry here has a matching absolute expiry in milliseconds in expireTimes, because
     * fetch puts both together.
     */
    private final HashMap<String, PkgToken> tokens = new HashMap<>();
    private final HashMap<String, Long> expireTimes = new HashMap<>();

    public PkgTokenInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Source getSource() {
        return this;
    }

    @Override
    public Map<String, Map<String, Object>> getInfoMap() {
        return AboutInterceptor.infoMap(this);
    }

    /**
     * Synchronized, so a second caller for the same package waits for the running fetch and then
     * finds a fresh expiry instead of fetching again. The network call blocks the calling thread.
     */
    @Override
    public synchronized HashMap get(@NonNull String pkg) {
        Long expireTime = expireTimes.get(pkg);
        if (expireTime == null || System.currentTimeMillis() >= expireTime) {
            fetch(pkg);
        }
        PkgToken token = tokens.get(pkg);
        // A failed fetch leaves any earlier token in place, so an expired token is still returned;
        // a package with no token, or an empty one, gives null.
        if (token == null || TextUtils.isEmpty(token.getToken())) {
            return null;
        }
        // The remaining time is clamped at zero: 90,500 ms left gives expireIn "90" and isExpired
        // "false", and a token past its expiry gives "0" and "true".
        long left = Math.max(0L, expireTimes.get(pkg) - System.currentTimeMillis());
        HashMap<String, String> result = new HashMap<>();
        result.put("pkgDeviceToken", token.getToken());
        result.put("pkgVal", token.getRandom());
        result.put("expireIn", String.valueOf(left / 1000L));
        result.put("isExpired", String.valueOf(left == 0L));
        return result;
    }

    private void fetch(String pkg) {
        PkiTokenManager manager = PkiTokenManager.getInstance4(context);
        if (manager == null) {
            Logger3.e(TAG, "manager == null");
            return;
        }
        manager.syncRequestToken2();
        TokenHolder holder = manager.getListenerRegistry();
        // Without a valid engine token, no package request is made.
        if (holder.isExpired()) {
            Logger3.e(TAG, "no valid engine token for " + pkg);
            return;
        }
        Optional<String> certChain;
        synchronized (CertChainSwitch.class) {
            certChain = CertChainSwitch.usePrimaryProvider ? PrimaryCertChainProvider.getCertChain() : DefaultCertChainProvider.getCertChain();
        }
        if (!certChain.isPresent()) {
            Logger3.e(TAG, "get certChain failed: " + ErrorTextCache.take("certChainError"));
            return;
        }
        Map<String, String> headers = HeaderBuilder.INSTANCE.build(holder.getToken());
        headers.put("x-rpk-pkg", pkg);
        String body = GsonSerializer.toJson(new PkgTokenReq(certChain.get()));
        try {
            Response<HttpResponse<PkgToken>> response = manager.getApiService()
                    .createPkgTokenCall(headers, RequestBody.create(MediaTypeConstants.REQUEST_BODY_TYPE, body)).execute();
            HttpResponse<PkgToken> httpResponse = response.body();
            // Only a body with code "0" and data counts; a missing body, another code or missing
            // data keeps the old cache entry.
            if (httpResponse == null || !"0".equals(httpResponse.getCode()) || httpResponse.getData() == null) {
                Logger3.e(TAG, "fetch pkg token failed for " + pkg + ", response: " + httpResponse);
                return;
            }
            PkgToken token = httpResponse.getData();
            tokens.put(pkg, token);
            // The token's lifetime is relative, so it is added to the current time; a 3,600,000 ms
            // lifetime fetched at T expires at T + 3,600,000.
            expireTimes.put(pkg, System.currentTimeMillis() + token.getExpireTimeMillis());
        } catch (IOException e) {
            Logger3.e(TAG, "fetch pkg token failed for " + pkg + ": " + e.getMessage());
        }
    }
}
