/*
 * OkHttp interceptor that shows each request to up to two providers, looked up by name on every
 * call. It then passes the same request on down the chain.
 */
package com.hihonor.quickengine;

import java.io.IOException;

import org.brivirel.runtime.ProviderManager;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class BanNetworkInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        BanNetworkProvider resultCallback4 = (BanNetworkProvider) ProviderManager.getDefault().getProvider("banNetwork");
        if (resultCallback4 != null) {
            resultCallback4.onResult(chain.request());
        }
        BanNetworkProvider resultCallback42 = (BanNetworkProvider) ProviderManager.getDefault().getProvider("thirdPartyAdBanNetwork");
        if (resultCallback42 != null) {
            resultCallback42.onResult(chain.request());
        }
        // The providers are only notified. The request that proceeds is the one they were shown.
        return chain.proceed(chain.request());
    }
}
