/*
 * Obtains and keeps the authentication token for API calls. syncRequestToken2 tries three sources
 * in order. First, a token the holder from getListenerRegistry already has. Second, a token stored
 * encrypted in shared preferences under quickapp_token. Third, a network request whose call
 * getTokenCall builds from a certificate chain. A token found in storage or over the network is
 * pushed into the holder with its expiry, and whether the holder is non-empty afterwards decides
 * success. getInstance4 shares one instance, and its token methods are synchronized on that
 * instance.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.hihonor.pkiauth.pki.model.req.PkiTokenReq;
import com.hihonor.pkiauth.pki.model.resp.CallTokenBean;
import com.hihonor.pkiauth.pki.model.resp.FetchTokenBean;
import com.hihonor.pkiauth.pki.model.resp.HttpResponse;
import com.hihonor.pkiauth.pki.model.resp.PkiToken;
import com.hihonor.quickengine.common.utils.SharedPreferenceUtils;
import com.hihonor.secure.android.common.encrypt.keystore.aes.AesGcmKS;

import java.io.IOException;
import java.util.HashMap;
import java.util.Optional;

import retrofit2.Call;
import retrofit2.Response;
import okhttp3.RequestBody;

/**
 * The context, getListenerRegistry and getApiService used below are inherited from BaseApiClient.
 */
public final class PkiTokenManager extends BaseApiClient<PkiToken> {
    /**
     * Key store alias of the key that encrypts the stored token.
     */
    public static final String TOKEN_ALIAS = "quickapp_token";
    /**
     * Flag sent in every token request body: 1 when OSUtils.isMagicEarlyThan62 is true, otherwise
     * 0. It is fixed once, when the class loads.
     */
    public static final int bodyExempt;
    /**
     * Written only inside getInstance4. Being volatile lets other threads see a fully built
     * instance.
     */
    public static volatile PkiTokenManager instance;

    static {
        OSUtils.INSTANCE.getClass();
        bodyExempt = OSUtils.isMagicEarlyThan62() ? 1 : 0;
    }

    public PkiTokenManager(Context context) {
        super(context);
    }

    /**
     * Lazy creation with double-checked locking, bound to the application context so the singleton
     * does not keep an activity alive. With a null context it returns the existing instance, or
     * null if none has been made yet.
     */
    public static PkiTokenManager getInstance4(Context context) {
        if (instance == null && context != null) {
            synchronized (PkiTokenManager.class) {
                if (instance == null) {
                    instance = new PkiTokenManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override // com.hihonor.quickengine.BaseApiClient
    public final synchronized void removeToken2() {
        try {
            Logger2.info("PkiTokenManager", "removeToken()");
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            SharedPreferenceUtils.AsyncSharedPreferencesEditor editor = new SharedPreferenceUtils.AsyncSharedPreferencesEditor(defaultSharedPreferences);
            editor.delegate.remove("quickapp_token");
            editor.apply();
            Logger2.debug("PkiTokenManager", "removeToken() | saveToken=null");
        } catch (Exception e) {
            Logger2.error("PkiTokenManager", "removeToken() | remove error!");
        }
    }

    @Override // com.hihonor.quickengine.BaseApiClient
    public final synchronized FetchTokenBean syncRequestToken2() {
        String message;
        FetchTokenBean fetchTokenBean = new FetchTokenBean();
        // A non-empty holder short-circuits everything: no storage read, no network, and success
        // is reported.
        if (!getListenerRegistry().isEmpty()) {
            Logger2.info("PkiTokenManager", "syncRequestToken token is not expired, no request");
            fetchTokenBean.isSuccess = true;
            fetchTokenBean.message = "token is not expired, no request";
            return fetchTokenBean;
        }
        try {
            Logger2.info("PkiTokenManager", "getToken()");
            // A missing or empty stored value skips decryption and falls through to the network
            // path.
            String savedToken = SharedPreferenceUtils.getString(this.context, "quickapp_token", null);
            Logger2.debug("PkiTokenManager", "getToken() | saveToken=" + savedToken);
            if (!TextUtils.isEmpty(savedToken)) {
                // Decryption uses the key store key under TOKEN_ALIAS. A failure here, or any
                // later exception in this block, is logged and the network path is tried.
                String decrypted = AesGcmKS.decrypt(TOKEN_ALIAS, savedToken);
                // the decrypted token itself is not written to the log
                Logger2.debug("PkiTokenManager", "getToken() | decrypt result=" + (decrypted.isEmpty() ? "" : "***"));
                PkiToken pkiToken = new PkiToken();
                pkiToken.setToken(decrypted);
                TokenHolder tokenHolder = getListenerRegistry();
                String token = pkiToken.getToken();
                // Once a stored token decrypts, this branch always returns. If the holder is still
                // empty after set2, failure is reported and no network request is made.
                tokenHolder.set2(pkiToken.getExpireTimeMillis(), token);
                fetchTokenBean.isSuccess = !getListenerRegistry().isEmpty();
                if (fetchTokenBean.isSuccess) {
                    message = "token not expired";
                } else {
                    message = "token expired";
                }
                fetchTokenBean.message = message;
                return fetchTokenBean;
            }
        } catch (Exception e) {
            Logger2.error("PkiTokenManager", "getToken() | decrypt error!");
            Logger2.errorDetail("PkiTokenManager", "getToken() | decrypt error!");
        }
        // The network counts as unavailable only when both checks fail.
        if (!NetworkUtil.isNetworkAvailable(this.context) && !NetworkUtil.isNetworkConnected(this.context)) {
            Logger2.info("PkiTokenManager", "syncRequestToken network is not available");
            fetchTokenBean.isSuccess = false;
            fetchTokenBean.message = "syncRequestToken network is not available";
            return fetchTokenBean;
        }
        long currentTimeMillis = System.currentTimeMillis();
        CallTokenBean tokenCall = getTokenCall();
        Call<HttpResponse<PkiToken>> call = tokenCall.call;
        String callMessage = tokenCall.message;
        // getTokenCall leaves call null when no certificate chain is available, and its message is
        // passed back in the result.
        if (call == null) {
            Logger2.info("PkiTokenManager", "syncRequestToken() | message is " + callMessage);
            fetchTokenBean.isSuccess = false;
            fetchTokenBean.message = "syncRequestToken() | message is " + callMessage;
            return fetchTokenBean;
        }
        try {
            Logger2.info("PkiTokenManager.EngineCore", "start execute syncRequestToken");
            // Retrofit's execute blocks the calling thread until the response arrives, so this
            // method must not run on the Android main thread.
            Response<HttpResponse<PkiToken>> response = call.execute();
            Logger2.info("PkiTokenManager.EngineCore", "end execute syncRequestToken");
            Logger2.debug("PkiTokenManager", "end requestToken duration: " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
            if (response.body() == null) {
                Logger2.info("PkiTokenManager", "syncRequestToken() | response.body() == null!");
                fetchTokenBean.isSuccess = false;
                fetchTokenBean.message = "syncRequestToken() | response.body() == null!";
                return fetchTokenBean;
            }
            // Success is signalled by the string code "0" in the body. Retrofit gives a null body
            // for non-2xx responses, so those already stop at the check above.
            if (!"0".equals(response.body().getCode())) {
                Logger2.info("PkiTokenManager", "syncRequestToken() | response.body().code() != 0 | + code: " + response.body().getCode() + " | message: " + response.body().getMessage());
                fetchTokenBean.isSuccess = false;
                fetchTokenBean.message = "syncRequestToken() | response.code() != 0";
                return fetchTokenBean;
            }
            PkiToken pkiToken = response.body().getData();
            if (pkiToken == null) {
                Logger2.info("PkiTokenManager", "syncRequestToken() | HttpResponse == null!");
                fetchTokenBean.isSuccess = false;
                fetchTokenBean.message = "syncRequestToken() | HttpResponse == null!";
                return fetchTokenBean;
            }
            TokenHolder tokenHolder = getListenerRegistry();
            String token = pkiToken.getToken();
            // The fetched token goes into the holder first. It is persisted only if the holder is
            // non-empty afterwards.
            tokenHolder.set2(pkiToken.getExpireTimeMillis(), token);
            fetchTokenBean.isSuccess = !getListenerRegistry().isEmpty();
            if (fetchTokenBean.isSuccess) {
                try {
                    Logger2.info("PkiTokenManager", "setToken()");
                    // the plain token itself is not written to the log
                    Logger2.debug("PkiTokenManager", "setToken() | token=***");
                    // An encryption failure is only logged. Success is still reported and the
                    // token stays in the holder, but nothing is saved to preferences.
                    String encrypted = AesGcmKS.encrypt(TOKEN_ALIAS, pkiToken.getToken());
                    Logger2.debug("PkiTokenManager", "setToken() | encrypt result=" + encrypted);
                    SharedPreferenceUtils.putString(this.context, "quickapp_token", encrypted);
                    Logger2.debug("PkiTokenManager", "setToken() | saveToken=" + encrypted);
                } catch (Exception e2) {
                    Logger2.error("PkiTokenManager", "setToken() | encrypt error!");
                    Logger2.errorDetail("PkiTokenManager", "setToken() | encrypt error!");
                }
            }
            fetchTokenBean.message = fetchTokenBean.isSuccess ? "token not expired" : "token expired";
            return fetchTokenBean;
        } catch (IOException e) {
            Logger2.error("PkiTokenManager", "syncRequestToken: IOException e is " + e.getMessage());
            fetchTokenBean.isSuccess = false;
            fetchTokenBean.message = "syncRequestToken: IOException e is " + e.getMessage();
            return fetchTokenBean;
        }
    }

    /**
     * Builds the token request without executing it. It reads a certificate chain under the
     * CertChainSwitch lock, writes a PkiTokenReq holding the chain and bodyExempt as JSON, and
     * creates the call with a copy of the shared headers.
     */
    public final CallTokenBean getTokenCall() {
        CallTokenBean callTokenBean = new CallTokenBean();
        Logger2.info("PkiTokenManager.EngineCore", "start getTokenCall");
        boolean usePrimary = CertChainSwitch.usePrimaryProvider;
        Optional<String> certChain;
        synchronized (CertChainSwitch.class) {
            // The provider choice and the chain fetch happen under one lock, so a concurrent
            // switch cannot change the provider between them.
            certChain = CertChainSwitch.usePrimaryProvider ? PrimaryCertChainProvider.getCertChain() : DefaultCertChainProvider.getCertChain();
        }
        Logger2.info("PkiTokenManager.EngineCore", "end getTokenCall");
        if (!certChain.isPresent()) {
            Logger2.info("PkiTokenManager", "getTokenCall() | get certChain failed!");
            // The certificate chain error text is taken from ErrorTextCache under "certChainError".
            String error = ErrorTextCache.take("certChainError");
            callTokenBean.call = null;
            callTokenBean.message = LogHelper.concat("getTokenCall() | get certChain failed! error:", error);
            return callTokenBean;
        }
        int i = bodyExempt;
        PkiTokenReq pkiTokenReq = new PkiTokenReq(certChain.get(), i);
        Logger2.info("PkiTokenManager", "PkiRequest body exempt: " + i);
        String body = GsonSerializer.toJson(pkiTokenReq);
        HeaderBuilder headerBuilder = HeaderBuilder.INSTANCE;
        headerBuilder.getClass();
        // The headers are copied into a new map, so later changes to HeaderBuilder.headers do not
        // affect this call.
        callTokenBean.call = getApiService().createTokenCall(new HashMap(headerBuilder.headers), RequestBody.create(MediaTypeConstants.REQUEST_BODY_TYPE, body));
        callTokenBean.message = "create token call success";
        return callTokenBean;
    }
}
