package com.hihonor.quickengine;

import java.util.List;

/**
 * Runs a launch request through the interceptors in order. Each interceptor either hands the
 * request on with proceed or ends the chain with respond; after the last one the request goes to
 * the final callback.
 */
public class ChainImpl {
    public final List<LaunchChainInterceptor> interceptors;
    public final int index;
    public final CallRequest request;
    public final Callback callback;

    public ChainImpl(List<LaunchChainInterceptor> interceptors, int index, CallRequest request, Callback callback) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.callback = callback;
    }

    /** Hands the request, changed or not, to the next interceptor. */
    public void proceed(CallRequest request, boolean changed) {
        if (this.index < this.interceptors.size()) {
            ChainImpl next = new ChainImpl(this.interceptors, this.index + 1, request, this.callback);
            this.interceptors.get(this.index).onCallback(next);
        } else {
            this.callback.onProceed(request, changed);
        }
    }

    /** Ends the chain with this answer. */
    public void respond(ErrorResponse response) {
        this.callback.onResponse(response);
    }

    /** Where a request ends up after the interceptors. */
    public interface Callback {
        void onProceed(CallRequest request, boolean changed);

        void onResponse(ErrorResponse response);
    }
}
