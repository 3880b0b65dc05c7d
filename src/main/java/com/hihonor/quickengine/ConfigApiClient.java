package com.hihonor.quickengine;

import com.hihonor.pkiauth.pki.model.resp.PkiToken;

/**
 * The client of the engine configuration request: the PKI service's requests with the token of
 * the engine's token manager, which it fetches again when the token has expired.
 */
public final class ConfigApiClient extends BaseTokenFetcher<PkiToken> {
    public static volatile ConfigApiClient instance;

    public final PkiTokenManager tokenManager;
    public final PkiApiService service;

    public ConfigApiClient(PkiTokenManager tokenManager) {
        this.tokenManager = tokenManager;
        this.callback = tokenManager;
        this.service = tokenManager.getApiService();
    }
}
