package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.ExtensionManagerBase;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.render.jsruntime.JsThread;

/**
 * Runs the card script's JsBridge.invoke through the bridge manager. The call's arguments are read
 * as V8Thread reads them: the script's callback id, then the calling instance. A result that comes
 * later goes back to the script as a callback of that instance, named by the callback id; with
 * callback id "-1" the script waits for none.
 */
public final class BridgeInvokeHandler implements FeatureInvoker {
    public final BridgeManager bridgeManager;

    public BridgeInvokeHandler(BridgeManager bridgeManager) {
        this.bridgeManager = bridgeManager;
    }

    @Override
    public Response invoke(String module, String method, Object args, String jsCallback, int instanceId) {
        BridgeRequest.Callback callback = null;
        if (!"-1".equals(jsCallback)) {
            callback = response -> {
                JsThread jsThread = bridgeManager.jsThread;
                if (jsThread != null) {
                    jsThread.postFireCallback(new JsThread.FireCallback(instanceId, jsCallback,
                            ExtensionManagerBase.toResult(response)));
                }
            };
        }
        return bridgeManager.invoke(module, method, args, jsCallback, callback);
    }
}
