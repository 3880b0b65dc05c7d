/*
 * Listens for window inset changes and forwards the display rotation and insets to a rotation
 * callback. It then uses reflection on vendor window classes to classify the screen's side regions
 * and reports a mode code with the rotation to an init callback. Any reflection failure reports
 * mode 1 and logs the error. The view's own inset handling runs last in every case.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.graphics.Rect
import android.view.Surface
import android.view.View
import android.view.WindowInsets
import com.hihonor.servicecore.utils.FrameworkUtils.ScreenInitCallback

class ScreenInsetsListener(
    @JvmField val activity: Activity,
    @JvmField val screenInitCallback: ScreenInitCallback,
    @JvmField val screenRotationCallback: ScreenRotationInsetsCallback
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Read once per inset change so that both callbacks receive the same rotation value.
        val rotation = activity.windowManager.defaultDisplay.rotation
        this.screenRotationCallback.onApplyWindowInsets(rotation, insets)
        try {
            val layoutParamsClass = Class.forName(HwReflection.LAYOUT_PARAMS_CLASS)
            val displaySideRegionClass = Class.forName(HwReflection.DISPLAY_SIDE_REGION_CLASS)
            val displaySideRegionInstance = ReflectHelper.newInstance(
                layoutParamsClass,
                activity.window.attributes
            )
            if (displaySideRegionInstance != null) {
                val getDisplaySideRegionMethod = layoutParamsClass
                    .getMethod("getDisplaySideRegion", WindowInsets::class.java)
                val displaySideRegion = getDisplaySideRegionMethod
                    .invoke(displaySideRegionInstance, insets)
                // A null side region is reported as mode 1, the same code the failure path uses.
                if (displaySideRegion == null) {
                    screenInitCallback.onScreenInit(1, rotation)
                } else {
                    val getSafeInsetsMethod = displaySideRegionClass.getMethod("getSafeInsets")
                    val safeInsets = getSafeInsetsMethod.invoke(displaySideRegion) as Rect
                    // In the 90 and 270 rotations, mode 1 is reported whatever the safe insets
                    // are. In the other rotations, mode 3 needs both left and right above zero;
                    // for example, left 0 and right 80 reports nothing.
                    if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                        screenInitCallback.onScreenInit(1, rotation)
                    } else {
                        if (safeInsets.left > 0 && safeInsets.right > 0) {
                            screenInitCallback.onScreenInit(3, rotation)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            screenInitCallback.onScreenInit(1, rotation)
            val builder = StringBuilder("reflect ")
            val className = HwReflection.DISPLAY_SIDE_REGION_CLASS_PATTERN
            StringAppender.append(
                builder,
                className,
                ".getDisplaySideRegion() or",
                className,
                ".getSafeInsets() exception: "
            )
            LogHelper.logException(
                e,
                builder,
                "HwReflection"
            )
        }
        // Delegating to the view keeps its default inset dispatch, and the insets passed on are
        // the ones received.
        return v.onApplyWindowInsets(insets)
    }
}
