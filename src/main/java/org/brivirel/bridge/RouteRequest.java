package org.brivirel.bridge;

import java.util.Map;

/**
 * Where to go: a page uri of the app with the given package, the action that asks for it and the
 * params that the page gets.
 */
public final class RouteRequest {
    public final String pkg;
    public final String uri;
    public final String action;
    public final Map<String, String> params;

    private RouteRequest(Builder builder) {
        this.pkg = builder.pkg;
        this.uri = builder.uri;
        this.action = builder.action;
        this.params = builder.params;
    }

    public static final class Builder {
        public String pkg;
        public String uri;
        public String action;
        public Map<String, String> params;

        public RouteRequest build() {
            return new RouteRequest(this);
        }
    }
}
