// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import java.util.HashMap;
import java.util.Map;

public interface ReportProxy {
    void report(String event, Map<String, String> params);

    void reportContainerTimeCost(Map<String, String> params, long timeCost);

    void reportCounter(String name, boolean success, HashMap<String, String> params);
}
