/*
 * Supplies extra request parameters from a PKI token. It syncs the token manager, reads its token
 * holder, and returns a one-entry map keyed "fetchHonorToken", or null when no usable token
 * exists.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class BridgeTokenProvider implements BridgeRequestInjector.ParamsProvider {
    public final BridgeRequestContext context;

    public BridgeTokenProvider(BridgeRequestContext requestContext) {
        this.context = requestContext;
    }

    @Override
    public final HashMap get(@NonNull String str) {
        String token;
        PkiTokenManager manager = PkiTokenManager.getInstance4(this.context.appContext);
        if (manager == null) {
            Logger3.e("BridgeRequestInjectionUtil", "manager == null");
            return null;
        }
        // Runs before the holder is read, so the expiry check below applies to whatever the holder
        // contains after this call.
        manager.syncRequestToken2();
        Logger3.e("BridgeRequestInjectionUtil", " manager.syncRequestToken()");
        TokenHolder tokenCapsulation = manager.getListenerRegistry();
        if (tokenCapsulation == null || tokenCapsulation.isExpired()) {
            Logger3.e("BridgeRequestInjectionUtil", "tokenCapsulation == null || tokenCapsulation.isExpired()");
            return null;
        }
        token = tokenCapsulation.getToken();
        HashMap hashMap = new HashMap();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        // The token value itself is not written to the log.
        Logger3.debug("BridgeRequestInjectionUtil", "Response.KEY_FETCH_HONOR_TOKEN fetched");
        hashMap.put("fetchHonorToken", token);
        return hashMap;
    }
}
