package com.hihonor.quickengine;

import android.content.Context;

import java.util.ArrayList;

/**
 * Opens the page where the user manages the permissions of an app or card.
 */
public interface PermissionManageLauncher {
    void startPermissionManage(Context context, String packageName, String appName, String iconUrl,
            ArrayList<PermissionInfo> permissionInfos, String tips);
}
