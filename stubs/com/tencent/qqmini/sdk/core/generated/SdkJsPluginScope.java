// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.core.generated;

import java.util.HashMap;
import java.util.Map;

/** The JS plugins of one scope, by class name; none of the SDK's own are present. */
public final class SdkJsPluginScope {
    public static final Map<String, String> EVENT_HANDLERS = new HashMap<>();
    public static final Map<String, String> SECONDARY_EVENT_HANDLERS = new HashMap<>();

    private SdkJsPluginScope() {
    }
}
