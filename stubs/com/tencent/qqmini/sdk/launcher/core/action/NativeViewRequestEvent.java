// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.action;

import com.tencent.qqmini.sdk.launcher.core.BaseRuntime;
import com.tencent.qqmini.sdk.launcher.core.model.RequestEvent;

/** Hands a JS API call on to the native view layer of the runtime. */
public class NativeViewRequestEvent implements Action<Boolean> {
    public final RequestEvent event;
    public final int what;

    private NativeViewRequestEvent(RequestEvent event, int what) {
        this.event = event;
        this.what = what;
    }

    public static NativeViewRequestEvent obtain(RequestEvent event, int what) {
        return new NativeViewRequestEvent(event, what);
    }

    @Override
    public Boolean perform(BaseRuntime runtime) {
        runtime.notifyRuntimeMsgObserver(what, event);
        return Boolean.TRUE;
    }
}
