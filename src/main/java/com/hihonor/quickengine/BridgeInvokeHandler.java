package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.render.jsruntime.JsThread;

/**
 * Runs the card script's JsBridge.invoke through the bridge manager. A result that comes later
 * goes back to the script as a callback of the calling instance, named by the callback id; with
 * callback id -1 the script waits for none.
 */
public final class BridgeInvokeHandler implements FeatureInvoker {
    private static final String TAG = "BridgeInvokeHandler";

    public final BridgeManager bridgeManager;

    public BridgeInvokeHandler(BridgeManager bridgeManager) {
        this.bridgeManager = bridgeManager;
    }

    @Override
    public Response invoke(String module, String method, Object args, String id, int callbackId) {
        BridgeRequest.Callback callback = null;
        if (callbackId != -1) {
            int instanceId;
            try {
                instanceId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                Logger3.error(TAG, "invoke: bad instance id " + id);
                instanceId = -1;
            }
            final int target = instanceId;
            final String callbackName = String.valueOf(callbackId);
            callback = response -> {
                JsThread jsThread = bridgeManager.jsThread;
                if (jsThread != null) {
                    jsThread.postFireCallback(new JsThread.FireCallback(target, callbackName, response.toJSON()));
                }
            };
        }
        return bridgeManager.invoke(module, method, args, String.valueOf(callbackId), callback);
    }
}
