package com.hihonor.quickengine;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A strategy that only rewrites the request (for example its url); the response passes unchanged.
 */
public interface RequestStrategy extends RouteStrategy {
    Request intercept(Request request);

    @Override
    default Request applyRequest(Request request) {
        return intercept(request);
    }

    @Override
    default Response applyResponse(Response response) {
        return response;
    }
}
