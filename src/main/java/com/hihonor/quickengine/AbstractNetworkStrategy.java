package com.hihonor.quickengine;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * A strategy of the network kit that both configures the client (configureClient, when the client
 * is built) and wraps each call (intercept); requests and responses pass through unchanged.
 */
public abstract class AbstractNetworkStrategy implements RouteStrategy, NetworkStrategy {
    public abstract void configureClient(OkHttpClient.Builder builder);

    @Override
    public abstract Response intercept(RealInterceptorChain chain, Request request);

    @Override
    public void configure(OkHttpClient.Builder builder) {
        configureClient(builder);
    }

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
