package com.hihonor.quickengine

import android.content.Context
import java.io.File
import org.brivirel.PlatformRuntime
import org.brivirel.bridge.ExtensionManager
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity
import org.brivirel.honorcard.runtime.ProviderManager

/**
 * Runs one of several unrelated tasks chosen by kind. The type target is cast to depends on kind,
 * so a target of the wrong type throws ClassCastException when run. A kind not listed does
 * nothing.
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            6 -> {
                val context = target as Context
                AppUpgradeUtils.checkAppUpgrade(context)
            }
            7 -> {
                val context = (target as PlatformRuntime).context
                // Removes the installFlags file from the runtime's cache directory.
                CloseUtils.delete(File(context.cacheDir, "installFlags"))
            }
            9 -> {
                val outer = (target as ExtensionManager.Invocation.Task).getOuter()
                outer.mFeature.invoke(outer.mRequest)
            }
            12 -> (target as CardPermissionActivity).showPermissionManageDialog()
            13 -> {
                val activity = target as CardPermissionManageActivity
                val selectedState = activity.selectedPermissionMode
                // Nothing happens unless the selection differs from what was last applied, so the
                // same grant or revoke is not repeated.
                if (selectedState != activity.initialMode) {
                    val permissions = arrayOf(activity.permission)
                    // 0 grants and 2 revokes. Any other value changes no permission but still
                    // becomes the applied state.
                    if (selectedState == 0) {
                        val permissionManager = ProviderManager.getDefault().getProvider<PermissionProvider>("permission")
                        if (permissionManager != null) {
                            permissionManager.grantPermissions(activity.packageName, *permissions)
                        }
                    } else if (selectedState == 2) {
                        val permissionManager = ProviderManager.getDefault().getProvider<PermissionProvider>("permission")
                        if (permissionManager != null) {
                            permissionManager.denyPermissions(activity.packageName, permissions, false)
                        }
                    }
                    // This is recorded even when permissionManager is null.
                    activity.initialMode = activity.selectedPermissionMode
                }
            }
        }
    }
}
