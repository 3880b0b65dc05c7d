/*
 * Answers any JsResponseCallback it is given with Response.ERROR; any other argument type makes
 * the cast throw.
 */
package com.hihonor.quickengine;

import java.util.function.Consumer;

import org.brivirel.bridge.Response;

public final class ErrorResponseConsumer implements Consumer {
    @Override
    public final void accept(Object callback) {
        ((JsResponseCallback) callback).callback(Response.ERROR);
    }
}
