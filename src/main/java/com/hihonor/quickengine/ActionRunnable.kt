/*
 * Runs one of several deferred actions, chosen by an integer type code, against a target that is
 * cast to the class that code expects. The codes cover preloading for a card runtime, committing
 * edited app permission states, relaying out a bubble popup, sending a reward success response,
 * and granting fine location to a card package. A target of the wrong class throws
 * ClassCastException, and any other code does nothing.
 */
package com.hihonor.quickengine

import com.hihonor.quickengine.card.CardEngineRuntime
import com.hihonor.quickengine.permission.activity.AppPermissionManageActivity
import com.hihonor.uikit.hnbubble.widget.HnBubblePop
import org.brivirel.bridge.Response
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity
import org.brivirel.honorcard.runtime.ProviderManager

class ActionRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            6 -> (target as CardEngineRuntime).run {
                // Preloading is skipped while the runtime has no context.
                if (context != null) {
                    PreloadManager.getInstance().preload()
                }
            }

            7 -> (target as AppPermissionManageActivity).apply {
                for (permissionView in permissionViews) {
                    // Only views whose current state differs from the saved state are committed:
                    // state 0 grants, state 2 denies, and any other value just updates the saved
                    // state.
                    if (permissionView.permissionState != permissionView.savedState) {
                        val apps = arrayOf(permissionView.packageName)
                        if (permissionView.permissionState == 0) {
                            permissionView.permissionProvider?.grantPermissions(permissionView.appName, *apps)
                        } else if (permissionView.permissionState == 2) {
                            permissionView.permissionProvider
                                ?.denyPermissions(permissionView.appName, apps, false)
                        }
                        // Recording the committed state means a later run skips this view unless
                        // its state changes again.
                        permissionView.savedState = permissionView.permissionState
                    }
                }
            }

            8 -> {
                (target as HnBubblePop).apply {
                    // With an invalid anchor the bubble is dismissed rather than laid out again.
                    if (!isAnchorValid()) {
                        dismissBubble()
                    } else {
                        calculateLayout()
                        val bubbleMaxWidth = mBubbleWidth
                        // One shadow elevation on each side, so an elevation of 8 makes the window
                        // 16 larger than the bubble in each dimension.
                        val margin = popShadowElevation * 2
                        popHeight = mBubbleHeight + margin
                        // The window is moved up and left by the shadow not covered by its offset,
                        // e.g. left 100, elevation 8, offset 2 gives x = 94.
                        val popX: Int =
                            mBubbleLeft - (popShadowElevation - popShadowOffsetX)
                        val popY: Int =
                            mBubbleTop - (popShadowElevation - popShadowOffsetY)
                        bubbleWindow.update(
                            popX,
                            popY,
                            bubbleMaxWidth + margin,
                            popHeight
                        )
                    }
                }
            }

            12 -> {
                (target as RewardAdInstance).apply {
                    Logger3.info(tag, "onReward: enter")
                    BaseAdInstance.sendResponse(rewardCallback, Response.SUCCESS)
                    Logger3.info(tag, "onReward: end")
                }
            }

            13 -> {
                (target as CardGeolocationPermissionActivity).apply {
                    Logger3.info("CardApplyGeolocationActivity", "grantPermission")
                    // The grant happens only when a helper exists, but the broadcast below is sent
                    // either way.
                    permissionHelper?.apply {
                        val permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION")
                        val provider = ProviderManager.getDefault().getProvider<PermissionProvider>("permission")
                        provider?.grantPermissions(cardPackage, *permissions)
                    }
                    sendPermissionChangeBroadcast(0, "request permission success from QuickEngine")
                }
            }

        }
    }
}
