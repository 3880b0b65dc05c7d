/*
 * Implements PermissionManageLauncher by passing every argument unchanged to the static
 * startPermissionManage on AppPermissionManageActivity's companion. It adds no logic of its own.
 */
package com.hihonor.quickengine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.quickengine.permission.activity.AppPermissionManageActivity;

import java.util.ArrayList;

public final class PermissionManageDelegate implements PermissionManageLauncher {

    @Override
    public final void startPermissionManage(@NonNull Context context, @Nullable String packageName,
                                            String appName, String iconUrl,
                                            @Nullable ArrayList<PermissionInfo> permissionInfos,
                                            @Nullable String tips) {

        AppPermissionManageActivity.Companion.startPermissionManage(context, packageName, appName, iconUrl,
                permissionInfos, tips);
    }
}
