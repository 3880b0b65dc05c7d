/*
 * OkHttp interceptor that hands each call to a RouteStrategy. The request is rewritten by
 * applyRequest and sent by the strategy's proceed, and the response is passed back through
 * applyResponse.
 */
package com.hihonor.quickengine;

import okhttp3.Request;
import okhttp3.Interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.Response;

public final class StrategyInterceptor implements Interceptor {
    public final RouteStrategy strategy;

    public StrategyInterceptor(@NonNull RouteStrategy strategy) {
        this.strategy = strategy;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        RouteStrategy strategy = this.strategy;
        AppLogger.debug("StrategyInterceptor", "strategy name:" + strategy.getName());
        Request newRequest = strategy.applyRequest(chain.request());
        // The cast requires the chain to be a RealInterceptorChain; any other Chain implementation
        // throws ClassCastException here.
        return strategy.applyResponse(strategy.proceed((RealInterceptorChain) chain, newRequest));
    }
}
