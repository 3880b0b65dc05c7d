/*
 * Tells the SMS listener that reading may proceed in two cases. One is after any permission
 * result, whatever the forbidden flag. The other is at request time, when the first requested
 * permission is READ_SMS.
 */
package org.brivirel.features;

import com.hihonor.quickengine.PermissionCallbackHandler;

import org.brivirel.bridge.HybridManager;

public final class SmsPermissionCallback implements PermissionCallbackHandler {
    public final ShortMessage.Listener listener;

    public SmsPermissionCallback(ShortMessage.Listener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onPermissionResult(HybridManager extension, String[] permissions, boolean forbidden) {
        this.listener.onSmsAllowed();
    }

    @Override
    public final void onPermissionRequest(HybridManager extension, String[] permissions) {
        // A null or empty permissions array is ignored, and only the first entry is checked.
        if (permissions != null && permissions.length > 0) {
            if ("android.permission.READ_SMS".equals(permissions[0])) {
                this.listener.onSmsAllowed();
            }
        }
    }
}
