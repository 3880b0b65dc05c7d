package com.hihonor.quickengine;

import android.os.Messenger;
import android.text.TextUtils;

import org.brivirel.honorcard.card.permission.service.RemotePermissionService;

/**
 * Answers a card's permission check once the platform holds every listed permission: the card
 * package passes when it is temporarily granted, or when each permission's stored mode is 0 or 3
 * (as the location check does).
 */
public final class ConfigResponseTask implements Runnable {
    public final int kind;
    public final RemotePermissionService service;
    public final String pkg;
    public final String[] permissions;
    public final Messenger messenger;

    public ConfigResponseTask(int kind, RemotePermissionService service, String pkg, String[] permissions,
            Messenger messenger) {
        this.kind = kind;
        this.service = service;
        this.pkg = pkg;
        this.permissions = permissions;
        this.messenger = messenger;
    }

    @Override
    public final void run() {
        // For an empty package name, no result is sent.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        boolean isTempGrant = PermissionManager.getInstance().isTempGrant(pkg);
        boolean result = true;
        if (!isTempGrant && permissions != null) {
            for (String permission : permissions) {
                int mode = PermissionLabelHolder.instance.getPermissionMode(pkg, permission);
                if (mode != 0 && mode != 3) {
                    result = false;
                    break;
                }
            }
        }
        Logger3.debug("RemotePermissionService", "checkCardPermissions isTempGrant is " + isTempGrant
                + ",result is " + result + ",pkg is " + pkg);
        service.sendResult(messenger, result);
    }
}
