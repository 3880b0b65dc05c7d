package com.hihonor.quickengine;

import java.util.List;

import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;

/**
 * The card script's callNative(pageId, actions): hands the DOM actions on to the bridge.
 */
public final class CallNativeCallback implements JsServiceProxy.VoidCallback {
    public final CardJsBridge bridge;

    public CallNativeCallback(CardJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void call(List<Object> list) {
        bridge.callNative(list);
    }
}
