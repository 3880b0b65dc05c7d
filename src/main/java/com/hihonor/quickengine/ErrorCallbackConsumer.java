/*
 * The cast needs every object to be a BridgeRequest.Callback; any other object makes accept throw
 * ClassCastException.
 */
package com.hihonor.quickengine;

import java.util.function.Consumer;

import org.brivirel.honorcard.bridge.Response;

/**
 * Answers each given card callback with Response.ERROR.
 */
public final class ErrorCallbackConsumer implements Consumer<Object> {
    @Override
    public final void accept(Object callback) {
        ((BridgeRequest.Callback) callback).callback(Response.ERROR);
    }
}
