/*
 * Result listener whose handle() passes its PermissionManager and bridge callback, both fixed at
 * construction, to the static PermissionManager.runCallback.
 */
package com.hihonor.quickengine;

public final class ExecuteCallbackTask extends ActivityResultListener {
    public final PermissionManager owner;
    public final org.brivirel.bridge.HybridManager callback;

    public ExecuteCallbackTask(PermissionManager permissionManager, org.brivirel.bridge.HybridManager bVar) {
        owner = permissionManager;
        callback = bVar;
    }

    @Override
    public final void handle() {
        PermissionManager.runCallback(owner, callback);
    }
}
