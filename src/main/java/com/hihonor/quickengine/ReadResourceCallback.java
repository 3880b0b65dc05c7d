/*
 * Adapts the JS service's string callback to CardJsBridge.readResource. Only the first argument is
 * used. A null or empty list, or a first argument that is not a String, answers null without
 * touching the bridge.
 */
package com.hihonor.quickengine;

import java.util.List;

import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;

/**
 * The card script's readResource(path): answers the file's text, or null.
 */
public final class ReadResourceCallback implements JsServiceProxy.StringCallback {
    public final CardJsBridge bridge;

    public ReadResourceCallback(CardJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public String call(List<Object> list) {
        if (list == null || list.isEmpty() || !(list.get(0) instanceof String)) {
            return null;
        }
        return bridge.readResource((String) list.get(0));
    }
}
