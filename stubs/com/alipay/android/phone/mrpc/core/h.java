// Stand-in for the Alipay SDK (not served): no payment service, so payments fail.
package com.alipay.android.phone.mrpc.core;

import android.content.Context;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Makes proxies of RPC interfaces; no RPC gateway is reachable here, so every call fails. */
public class h {
    private final Context context;

    public h(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Class<T> service, aa info) {
        final String url = info != null ? info.getUrl() : null;
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "toString":
                        return service.getName() + "@" + url;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            }
            throw new IllegalStateException("RPC gateway not available: " + url);
        };
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, handler);
    }
}
