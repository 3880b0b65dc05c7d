// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.core;

import android.content.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;

/** The SDK's environment inside a mini-app process. */
public class MiniAppEnv {
    private static final MiniAppEnv INSTANCE = new MiniAppEnv();

    public static MiniAppEnv g() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppLoaderFactory.g().getContext();
    }

    private final Map<String, AuthState> authStates = new ConcurrentHashMap<>();

    /** The scopes a mini-app was granted, kept in memory. */
    public static final class AuthState {
        private final Map<String, Boolean> scopes = new ConcurrentHashMap<>();

        public void set(String scope, boolean granted) {
            scopes.put(scope, granted);
        }

        public boolean isGranted(String scope) {
            return Boolean.TRUE.equals(scopes.get(scope));
        }

        /** Clears every grant. */
        public void b() {
            scopes.clear();
        }
    }

    public AuthState getAuthSate(String appId) {
        return authStates.computeIfAbsent(appId == null ? "" : appId, k -> new AuthState());
    }
}
