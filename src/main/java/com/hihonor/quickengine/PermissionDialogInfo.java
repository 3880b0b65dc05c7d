package com.hihonor.quickengine;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What a permission guide dialog shows: its title, the permission it is about, the app asking,
 * and the listener of its two buttons.
 */
public final class PermissionDialogInfo {
    public final Context context;
    public final CustomDialog dialog;
    public final String title;
    public final String permission;
    public final String appName;
    public final DialogInterface.OnClickListener listener;

    public PermissionDialogInfo(Context context, CustomDialog dialog, String title, String permission, String appName,
            DialogInterface.OnClickListener listener) {
        this.context = context;
        this.dialog = dialog;
        this.title = title;
        this.permission = permission;
        this.appName = appName;
        this.listener = listener;
    }
}
