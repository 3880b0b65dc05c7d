package com.hihonor.quickengine;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * A strategy that StrategyInterceptor runs around each call of the client: it may rewrite the
 * request before the call and the response after it.
 */
public interface RouteStrategy extends ServiceProvider {
    String getName();

    Request applyRequest(Request request);

    Response applyResponse(Response response);

    default Response proceed(RealInterceptorChain chain, Request request) throws IOException {
        return chain.proceed(request);
    }
}
