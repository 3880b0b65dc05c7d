/*
 * Links a BridgeManager to a JS service channel in both directions. registerModules sends a
 * registerModules(...,'feature') script through ipcChannel, which must be set before the first
 * call. InvokerHolder's callback works the other way. It takes a positional argument list, passes
 * the module, method, arguments, id and callback id to a FeatureInvoker, and returns the Response
 * packed as a JSON string, or null when there is nothing to return.
 */
package com.hihonor.quickengine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.render.jsruntime.JsThread;
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureModuleLoader extends BridgeManager {
    @Nullable
    public JsServiceProxy ipcChannel;

    public FeatureModuleLoader(final Context context, final JsThread jsThread) {
        super(context, jsThread);
    }

    @Override
    public final void registerModules(@NonNull final String module) {
        // The module name goes inside the single quotes as it is, so "camera" gives
        // registerModules('camera','feature');
        ipcChannel.executeScript(StringHelper.concat("registerModules('", module, "','feature');"));
    }

    public static final class InvokerHolder {
        public final FeatureInvoker dispatcher;

        @NonNull
        public final JsServiceProxy.StringCallback invoker = new JsServiceProxy.StringCallback() {
            @Nullable
            @Override
            public String call(final List<Object> param) {
                // Expected list: [0] module, [1] method, [2] arguments of any type, [3] id, [4]
                // callback id. Only 0, 1 and 3 are type-checked. Fewer than five entries, or a
                // wrong type, is logged and returns null.
                if (param != null && param.size() >= 5 && param.get(0) instanceof String
                        && param.get(1) instanceof String && param.get(3) instanceof String) {
                    final String module = (String) param.get(0);
                    final String method = (String) param.get(1);
                    final Object args = param.get(2);
                    final String id = (String) param.get(3);
                    Object callbackId = param.get(4);
                    // A callback id that is missing or not an Integer becomes -1, so a Double 3.0
                    // is passed on as -1.
                    if (!(callbackId instanceof Integer)) {
                        callbackId = -1;
                    }
                    final Response response = dispatcher.invoke(module, method, args, id, (Integer) callbackId);
                    if (response != null) {
                        final JSONObject res = new JSONObject();
                        try {
                            // JSON responses use dataType 0 and carry their JSON as a string in
                            // data; if toJSON() returns null, data is left out.
                            if (response.isJsonType()) {
                                res.put("dataType", 0);
                                final JSONObject jsonObject = response.toJSON();
                                if (jsonObject != null) {
                                    res.put("data", jsonObject.toString());
                                }
                            } else {
                                // Other responses use dataType 1, with the result of
                                // getV8TypeData() stored as it is.
                                res.put("dataType", 1);
                                res.put("data", response.getV8TypeData());
                            }
                        } catch (final JSONException e) {
                            // The JSONException is only logged; whatever was put before it, such
                            // as dataType alone, is still returned.
                            LogHelper.logException(e,
                                    new StringBuilder("JsInterfaceProxy invoke JSONException is "), "ExtensionManager");
                        }
                        return res.toString();
                    }
                } else {
                    Logger.log("ExtensionManager", "invoke: parameters invalid");
                }
                // Reached both for invalid parameters and when the dispatcher returns null.
                return null;
            }

        };

        public InvokerHolder(final FeatureInvoker dispatcher) {
            this.dispatcher = dispatcher;
        }

    }
}
