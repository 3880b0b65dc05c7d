// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.plugins;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.model.RequestEvent;

public interface IJsPlugin {
    void onCreate(IMiniAppContext context);

    boolean onInterceptJsEvent(RequestEvent event);

    void onDestroy();
}
