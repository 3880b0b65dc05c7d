/*
 * Handles the destroy step of the runtime lifecycle by logging the engine exit under the
 * "GameRuntime" tag. It then passes the event, with the application context from MiniAppEnv, to
 * the lifecycle listener stored on the shared DialogHolder.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.core.MiniAppEnv;
import com.tencent.qqmini.sdk.launcher.core.IRuntimeLifecycleListener;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

public final class EngineExitHandler extends EmptyLifeCycle {
    public final DialogHolder dm;

    public EngineExitHandler(DialogHolder dm) {
        this.dm = dm;
    }

    @Override
    public final void onDestroy() {
        DialogHolder dm = this.dm;
        String str = "GameRuntime";
        dm.getClass();
        QMLog.i(str, "doOnEngineExit");
        IRuntimeLifecycleListener iRuntimeLifecycleListener = dm.mLifecycleListener;
        // The listener is optional; when none is set on the holder, the exit is only logged.
        if (iRuntimeLifecycleListener != null) {
            iRuntimeLifecycleListener.onDestroy(MiniAppEnv.g().getContext(), dm.h);
        }
    }
}
