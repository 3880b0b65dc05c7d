package com.hihonor.quickengine;

/**
 * A request of the mini-game open SDK's login server: the subclass names its path under the base
 * address and builds its JSON body.
 */
public abstract class SdkLoginRequest {
    public abstract String buildRequestBody();

    public abstract String getUrlPath();

    public final String getPath() {
        return getUrlPath();
    }

    public final String getBody() {
        return buildRequestBody();
    }
}
