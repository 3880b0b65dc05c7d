/*
 * Reports the outcome of a runtime load to the game UI controller: a nonzero code or a missing
 * loader becomes an error, and otherwise the runtime is shown and started.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.runtime.BaseRuntimeLoader;

public final class RuntimeLoadListener implements BaseRuntimeLoader.qm_b {
    public final GameUIController runtime;

    public RuntimeLoadListener(GameUIController controller) {
        this.runtime = controller;
    }

    @Override
    public final void onResult(int code, String message, BaseRuntimeLoader baseRuntimeLoader) {
        GameUIController controller = this.runtime;
        if (code != 0 || baseRuntimeLoader == null) {
            controller.onError(code, message);
        } else if (baseRuntimeLoader == controller.mCurrRuntimeLoader) {
            controller.showRuntime();
            controller.startRuntime();
        }
    }
}
