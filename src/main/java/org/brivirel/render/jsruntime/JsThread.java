package org.brivirel.render.jsruntime;

import android.os.HandlerThread;

import org.brivirel.bridge.ExtensionManager;

/**
 * The thread that runs an app's script; calls from the script reach the features through its
 * bridge manager. consumed tells whether the script took the last back press. Stand-in: no
 * script engine runs on it.
 */
public class JsThread extends HandlerThread {
    public final ExtensionManager bridgeManager = new ExtensionManager();
    private volatile boolean consumed;

    public JsThread(String name) {
        super(name);
    }

    public ExtensionManager getBridgeManager() {
        return bridgeManager;
    }

    public boolean getConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }
}
