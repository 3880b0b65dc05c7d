package com.hihonor.quickengine;

import java.util.Map;

/**
 * A report to send: the event (function) it is about and its parameters.
 */
public class ParamsRequest {
    public final String function;
    public final Map params;

    public ParamsRequest(String function, Map params) {
        this.function = function;
        this.params = params;
    }
}
