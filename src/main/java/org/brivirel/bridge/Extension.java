package org.brivirel.bridge;

import com.hihonor.quickengine.ActionRequest;

/**
 * A named native module that JS calls by action.
 */
public interface Extension {

    /**
     * How an action answers: SYNC returns the response at once, ASYNC answers once through the
     * request's callback, CALLBACK keeps the callback for repeated answers.
     */
    enum Mode {
        SYNC,
        ASYNC,
        CALLBACK,
        SYNC_CALLBACK
    }

    /**
     * How the params of an action are handed over: RAW keeps them as sent, JSON parses them.
     */
    enum Normalize {
        RAW,
        JSON
    }

    String getName();

    Response invoke(ActionRequest request);
}
