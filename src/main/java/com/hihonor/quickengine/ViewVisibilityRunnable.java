/*
 * Runs one of two deferred actions, chosen by an int code. Code 0 sets the visibility of a View
 * inside an HnMoveSupportLayout. Any other code sends the enabled flag through a
 * RemotePermissionService to a Messenger.
 */
package com.hihonor.quickengine;

import android.os.Messenger;
import android.view.View;

import com.hihonor.uikit.hwlistpattern.widget.HnMoveSupportLayout;

import org.brivirel.honorcard.card.permission.service.RemotePermissionService;

public final class ViewVisibilityRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object data;
    public final boolean enabled;

    public ViewVisibilityRunnable(Object target, int type, Object data, boolean enabled) {
        this.type = type;
        this.target = target;
        this.data = data;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // The fields are copied to locals before the switch. Each branch casts owner and payload,
        // so if their types do not match the code, run throws a ClassCastException.
        int kind = type;
        boolean isEnabled = enabled;
        Object payload = data;
        Object owner = target;
        switch (kind) {
            case 0: {
                HnMoveSupportLayout hnMoveSupportLayout = (HnMoveSupportLayout) owner;
                View view = (View) payload;
                // The view is hidden (GONE) only when the layout's hideLeftIcon flag and enabled
                // are both true. Otherwise it is made VISIBLE.
                if (hnMoveSupportLayout.pattern.layoutHelper.hideLeftIcon && isEnabled) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Every nonzero code lands here, not just 1. For example, type 1 with enabled false
            // calls sendResult(messenger, false).
            default:
                RemotePermissionService remotePermissionService = (RemotePermissionService) owner;
                Messenger messenger = (Messenger) payload;
                int status = RemotePermissionService.statusOk;

                remotePermissionService.sendResult(messenger, isEnabled);
                return;
        }
    }
}
