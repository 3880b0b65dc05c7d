package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The FETCH_HONOR_TOKEN interceptor of the card runtime: for any package it gives the engine's
 * current PKI token as {"fetchHonorToken": token}, or null when there is no valid token.
 */
public final class FetchHonorTokenInterceptor implements DataSourceProvider, DataSourceProvider.Source, PageInfoProvider {
    public final Context context;

    public FetchHonorTokenInterceptor(Context context) {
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

    @Override
    public HashMap get(@NonNull String pkg) {
        PkiTokenManager manager = PkiTokenManager.getInstance4(context);
        if (manager == null) {
            Logger3.e("FetchHonorTokenInterceptor", "manager == null");
            return null;
        }
        // Fetches or restores a token first, so the holder below reflects the current state.
        manager.syncRequestToken2();
        TokenHolder holder = manager.getListenerRegistry();
        if (holder == null || holder.isExpired() || TextUtils.isEmpty(holder.getToken())) {
            Logger3.e("FetchHonorTokenInterceptor", "no valid token for " + pkg);
            return null;
        }
        HashMap result = new HashMap();
        result.put("fetchHonorToken", holder.getToken());
        return result;
    }
}
