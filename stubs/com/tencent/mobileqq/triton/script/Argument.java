// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.script;

import org.json.JSONObject;

/** The arguments of a JS call into a script plugin, and the way back to JS. */
public interface Argument {
    ScriptContextType getContextType();

    String getRawParams();

    int getCallbackId();

    JSONObject getParams();

    void callback(String result);

    void subscribe(String event, String data);
}
