package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.Response;

/**
 * Runs a feature call that a card's script made through JsBridge.invoke: the module and method,
 * their arguments, the script's callback id ("-1" for none) and the calling instance. A null
 * answer means the result goes back through the callback later.
 */
public interface FeatureInvoker {
    Response invoke(String module, String method, Object args, String jsCallback, int instanceId);
}
