package org.brivirel.honorcard.bridge;

import com.hihonor.quickengine.BridgeRequest;

/**
 * A named native module of the card runtime that a card's JS calls by action.
 */
public interface Extension {

    /**
     * How an action answers: SYNC returns the response at once, ASYNC answers once through the
     * request's callback, CALLBACK keeps the callback for repeated answers, SYNC_CALLBACK runs at
     * once with the callback already attached.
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

    /**
     * An action that JS reaches as a plain method or as an attribute of the module.
     */
    enum Type {
        FUNCTION,
        ATTRIBUTE,
        EVENT
    }

    /**
     * For attribute actions: whether the action reads or writes the attribute.
     */
    enum Access {
        NONE,
        READ,
        WRITE
    }

    String getName();

    Response invoke(BridgeRequest request);
}
