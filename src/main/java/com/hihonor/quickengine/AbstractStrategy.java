package com.hihonor.quickengine;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * A route strategy that wraps the whole call: it leaves request and response as they are and runs
 * the call through {@link #intercept}, which may proceed once or several times.
 */
public abstract class AbstractStrategy implements RouteStrategy {
    public abstract Response intercept(RealInterceptorChain chain, Request request) throws IOException;

    @Override
    public Request applyRequest(Request request) {
        return request;
    }

    @Override
    public Response applyResponse(Response response) {
        return response;
    }

    @Override
    public Response proceed(RealInterceptorChain chain, Request request) throws IOException {
        return intercept(chain, request);
    }
}
