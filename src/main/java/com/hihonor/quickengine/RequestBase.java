package com.hihonor.quickengine;

import java.util.Map;

/**
 * A download request: its url and the parameters and headers sent with it, either may be null.
 */
public abstract class RequestBase {
    public abstract String getUrl();

    public abstract Map<String, String> getParams();

    public abstract Map<String, String> getHeaders();
}
