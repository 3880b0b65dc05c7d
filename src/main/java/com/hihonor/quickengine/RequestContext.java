package com.hihonor.quickengine;

/**
 * The package of the app whose launch is being handled.
 */
public final class RequestContext {
    public volatile String currentPackage;

    private RequestContext() {
    }

    public static final class Holder {
        public static final RequestContext INSTANCE = new RequestContext();

        private Holder() {
        }
    }
}
