/*
 * Hands one stored Response to each JsResponseCallback it is applied to; any other object type
 * makes accept throw ClassCastException.
 */
package com.hihonor.quickengine;

import java.util.function.Consumer;

import org.brivirel.bridge.Response;

public final class JsResponseConsumer implements Consumer {
    public final Response response;

    public JsResponseConsumer(Response response) {
        this.response = response;
    }

    @Override
    public final void accept(Object obj) {
        ((JsResponseCallback) obj).callback(this.response);
    }
}
