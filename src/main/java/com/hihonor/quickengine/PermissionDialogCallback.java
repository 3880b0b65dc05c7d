/*
 * Ties a permission dialog to activity lifecycle events. Cancel dismisses the dialog. A fold
 * change or a refresh dismisses a showing dialog and calls PermissionManager.showPermissionDialog
 * again with the same manager, bridge, permissions and callback. An activity result unregisters
 * the listener from the bridge and, for the permission request code, reports the permissions to
 * the callback.
 */
package com.hihonor.quickengine;

import android.app.Dialog;
import android.content.Intent;

public final class PermissionDialogCallback extends ActivityResultListener {
    public final org.brivirel.bridge.HybridManager bridge;
    public final PermissionCallbackHandler callback;
    public final Dialog dialog;
    public final PermissionManager permissionManager;
    public final String[] permissions;

    @Override // com.hihonor.quickengine.ActivityResultListener
    public final void cancel() {
        this.dialog.dismiss();
    }

    @Override // com.hihonor.quickengine.ActivityResultListener
    public final void onConfigurationChanged(boolean foldChanged) {
        EngineLog.e("RuntimePermissionMgr", "onConfigurationChanged");
        // Only fold changes act. Other configuration changes are just logged.
        if (foldChanged) {
            Dialog dialog = this.dialog;
            // Re-shows the dialog only if it exists and is currently showing, so a dialog that was
            // already closed is not reopened.
            if (dialog != null && dialog.isShowing()) {
                EngineLog.e("RuntimePermissionMgr", "onConfigurationChanged isChange4Fold " + foldChanged);
                dialog.dismiss();
                PermissionManager.showPermissionDialog(permissionManager, bridge, permissions, callback);
            }
        }
    }

    public PermissionDialogCallback(PermissionManager permissionManager, org.brivirel.bridge.HybridManager bridge, PermissionCallbackHandler permissionCallbackHandler, String[] permissions, Dialog dialog) {
        this.permissionManager = permissionManager;
        this.bridge = bridge;
        this.callback = permissionCallbackHandler;
        this.permissions = permissions;
        this.dialog = dialog;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        org.brivirel.bridge.HybridManager bridge = this.bridge;
        // The listener is removed before the request code is checked, so any activity result,
        // matching or not, stops further callbacks.
        bridge.removeLifecycleListener(this);
        if (requestCode == PermissionManager.PERMISSION_REQUEST_CODE) {
            try {
                // Always passes false as the third argument on this path.
                this.callback.onPermissionResult(bridge, this.permissions, false);
            } catch (Exception unused) {
                BitmapLog.error("RuntimePermissionMgr", "Fail to onPermissionAccept");
            }
        }
    }

    // dismisses a showing dialog and asks for the permissions again
    @Override // com.hihonor.quickengine.ActivityResultListener
    public final void refreshDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            String[] permissions = this.permissions;
            PermissionCallbackHandler callback = this.callback;
            PermissionManager.showPermissionDialog(permissionManager, bridge, permissions, callback);
        }
    }
}
