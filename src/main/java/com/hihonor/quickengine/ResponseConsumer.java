/*
 * Consumer that delivers one stored Response to each object it receives; that object must be an
 * ExtensionBase, or the cast throws ClassCastException.
 */
package com.hihonor.quickengine;

import java.util.function.Consumer;

import org.brivirel.honorcard.bridge.Response;

public final class ResponseConsumer implements Consumer {
    public final Response response;

    public ResponseConsumer(Response response) {
        this.response = response;
    }

    @Override
    public final void accept(Object obj) {
        ((ExtensionBase) obj).handleResponse(response);
    }
}
