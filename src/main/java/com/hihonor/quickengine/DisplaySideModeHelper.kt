package com.hihonor.quickengine

import android.view.WindowManager
import kotlin.jvm.JvmStatic

/** A tool class to set [WindowManager.LayoutParams.displaySideMode] compatible. */
object DisplaySideModeHelper {

    /**
     * This value is passed as the mode in both branches of setDisplaySideMode2, whichever default
     * the device reports.
     */
    private const val DISPLAY_SIDE_MODE_DATA = 1

    /** Whether [HwReflection] is used to set the display side mode. */
    @JvmField
    val supported = OSUtils.isMagicEarlyThan62()

    /** The default display side mode of the device. */
    @JvmField
    val defaultMode = when (supported) {
        // Only the reflection path reads the fold screen's full display mode; otherwise the
        // default is the fixed constant 1.
        true -> HwReflection.getIntConstant("DISPLAY_MODE_FULL")
        else -> DISPLAY_SIDE_MODE_DATA
    }

    @JvmStatic
    fun setDisplaySideMode2(layoutParams: WindowManager.LayoutParams?) {
        // Both branches make the same reflective setDisplaySideMode(1) call. They differ only in
        // which LayoutParams class is targeted and which logger records a failure.
        when (supported) {
            true -> {
                // Throwable is caught, so a missing class or method only logs, and layoutParams
                // keeps its current mode.
                try {
                    // 反射调用 layoutParams.setDisplaySideMode(DISPLAY_SIDE_MODE_DATA)
                    ReflectUtils.invokeMethod(
                        layoutParams,
                        "setDisplaySideMode",
                        arrayOf<Class<*>>(Int::class.java),
                        arrayOf<Any>(DISPLAY_SIDE_MODE_DATA),
                        HwReflection.LAYOUT_PARAMS_CLASS
                    )
                } catch (error: Throwable) {
                    Logger3.warn(
                        "HwReflection",
                        "reflect ${HwReflection.LAYOUT_PARAMS_CLASS_PATTERN}.setDisplaySideMode() " +
                                "exception: ${error.message}"
                    )
                }
            }

            else -> {
                try {
                    // 反射调用 layoutParams.setDisplaySideMode(DISPLAY_SIDE_MODE_DATA)
                    ReflectUtils.invokeMethod(
                        layoutParams,
                        "setDisplaySideMode",
                        arrayOf<Class<*>>(Int::class.java), arrayOf<Any>(DISPLAY_SIDE_MODE_DATA),
                        WindowManagerExConstants.layoutParamsClassName
                    )
                } catch (e: Throwable) {
                    Logger2.logException(e, StringBuilder("setDisplaySideMode e is "), "HnFApiUtils")
                }
            }
        }
    }
}
