// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.core.proxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's registry of host proxies: what the host registers is handed out by its interface. */
public final class ProxyManager {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    private ProxyManager() {
    }

    public static <T> void register(Class<T> type, T proxy) {
        PROXIES.put(type, proxy);
    }

    /** The registered proxy, or null when the host registered none. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) PROXIES.get(type);
    }
}
