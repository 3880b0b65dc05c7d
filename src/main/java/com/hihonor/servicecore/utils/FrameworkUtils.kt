/*
 * Forwards window-flag, wallpaper, display-mode, system-property, screen-setup, fold-state and
 * APK-scan calls to HonorFrameworkUtils or HwFrameworkUtils. Each method builds an IGetFAction
 * whose onGetHonorF and onGetHwF branches call the same-named helper method with identical
 * arguments, then hands it to SafelyUtil. Calls with no result go through setFActionSafely.
 * Getters use either getFActionSafely, which takes a key string and a fallback, or
 * getFBitmapSafely, which takes neither. Where a getter has a non-null return type, a null from
 * SafelyUtil is mapped to a fixed default with the elvis operator.
 */
package com.hihonor.servicecore.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.view.WindowInsets
import android.view.WindowManager
import com.hihonor.servicecore.utils.safely.IGetFAction
import com.hihonor.servicecore.utils.safely.SafelyUtil
import com.hihonor.servicecore.utils.safely.getSystemPropertyEx

@Deprecated(message = "please use new HnFrameWorkUitls replace old FrameworkUtils")
object FrameworkUtils {

    /**
     * Both branches get the same intent and flag. The method returns Unit, so a caller cannot tell
     * which branch ran or whether it succeeded.
     */
    fun addHnFlags(intent: Intent, flag: Long){
        SafelyUtil.setFActionSafely(object : IGetFAction<Unit> {
            override fun onGetHonorF() {
                HonorFrameworkUtils.addHnFlags(intent, flag)
            }

            override fun onGetHwF() {
                HwFrameworkUtils.addHnFlags(intent, flag)
            }
        })
    }

    /**
     * lp may be null and is passed on unchecked; any handling of null is left to the helper
     * methods.
     */
    fun addHwFlags(lp: WindowManager.LayoutParams?, flag: Int){
        SafelyUtil.setFActionSafely(object : IGetFAction<Unit> {
            override fun onGetHonorF() {
                HonorFrameworkUtils.addHwFlags(lp, flag)
            }

            override fun onGetHwF() {
                HwFrameworkUtils.addHwFlags(lp, flag)
            }
        })
    }

    /**
     * getFBitmapSafely takes no key or fallback, so a null bitmap reaches the caller unchanged.
     */
    fun getBitmap(manager : WallpaperManager): Bitmap? {
        return SafelyUtil.getFBitmapSafely(object : IGetFAction<Bitmap?> {
            override fun onGetHonorF(): Bitmap? = HonorFrameworkUtils.getBitmap(manager)

            override fun onGetHwF(): Bitmap? = HwFrameworkUtils.getBitmap(manager)
        })
    }

    /**
     * Passes "getDisplayMode" as the key and 0 as the fallback. The trailing elvis also turns a
     * null result into 0, so callers always get an Int.
     */
    fun getDisplayMode(): Int{
        return SafelyUtil.getFActionSafely("getDisplayMode", object : IGetFAction<Int> {
            override fun onGetHonorF(): Int = HonorFrameworkUtils.getDisplayMode()

            override fun onGetHwF(): Int = HwFrameworkUtils.getDisplayMode()
        }, 0) ?: 0
    }

    /**
     * Do not use this anymore!
     */
    @Deprecated(message = "Do not use this anymore!", replaceWith = ReplaceWith(expression = "HnFrameworkUtils.getDisplayModeFull()", imports = ["com.hihonor.servicecore.utils.HnFrameworkUtils"]))
    fun getDisplayModeFull(): Int{
        // Follows the getDisplayMode pattern with its own key and falls back to 0.
        return SafelyUtil.getFActionSafely("getDisplayModeFull", object : IGetFAction<Int> {
            override fun onGetHonorF(): Int = HonorFrameworkUtils.getDisplayModeFull()

            override fun onGetHwF(): Int = HwFrameworkUtils.getDisplayModeFull()
        }, 0) ?: 0
    }

    /**
     * Reuses getFBitmapSafely for a list. A null result is not replaced by an empty list, so
     * callers must handle null.
     */
    fun getScanInstallList(): List<String>?{
        return SafelyUtil.getFBitmapSafely(object : IGetFAction<List<String>?> {
            override fun onGetHonorF(): List<String>? = HonorFrameworkUtils.getScanInstallList()

            override fun onGetHwF(): List<String>? = HwFrameworkUtils.getScanInstallList()
        })
    }

    /**
     * propertyName doubles as the SafelyUtil key. Example: getSystemProperty(null, "x") skips both
     * helpers and returns "x". getSystemProperty("p") returns null when SafelyUtil yields null,
     * since defValue defaults to null.
     */
    fun getSystemProperty(propertyName: String?, defValue: String? = null): String?{
        propertyName?.let {
            return SafelyUtil.getFActionSafely(it, object : IGetFAction<String?> {
                override fun onGetHonorF(): String? = HonorFrameworkUtils.getSystemProperty(it, defValue)

                override fun onGetHwF(): String? = HwFrameworkUtils.getSystemProperty(it, defValue)
            }, defValue) ?: defValue
        }
        // Reached only when propertyName is null.
        return defValue
    }


    /**
     * Uses the same null-name guard as getSystemProperty. defValue goes to both helpers and to
     * SafelyUtil, and a null result also becomes defValue.
     */
    fun getSystemPropertyBoolean(propertyName: String?, defValue: Boolean): Boolean{
        propertyName?.let {
            return SafelyUtil.getFActionSafely(it, object : IGetFAction<Boolean> {
                override fun onGetHonorF(): Boolean = HonorFrameworkUtils.getSystemPropertyBoolean(it, defValue)

                override fun onGetHwF(): Boolean = HwFrameworkUtils.getSystemPropertyBoolean(it, defValue)
            }, defValue) ?: defValue
        }
        return defValue
    }


    /**
     * Mirrors getSystemProperty but calls getSystemPropertyEx on whichever helper runs.
     */
    fun getSystemPropertyEx(propertyName: String?, defValue: String? = null): String?{
        propertyName?.let {
            return SafelyUtil.getFActionSafely(it, object : IGetFAction<String?> {
                override fun onGetHonorF(): String? = HonorFrameworkUtils.getSystemPropertyEx(it, defValue)

                override fun onGetHwF(): String? = HwFrameworkUtils.getSystemPropertyEx(it, defValue)
            }, defValue) ?: defValue
        }
        return defValue
    }


    /**
     * Example: getSystemPropertyInt("p", 5) returns 5 when SafelyUtil yields null, and otherwise
     * returns the helper's Int. A null name also gives 5.
     */
    fun getSystemPropertyInt(propertyName: String?, defValue: Int): Int{
        propertyName?.let {
            return SafelyUtil.getFActionSafely(it, object : IGetFAction<Int> {
                override fun onGetHonorF(): Int = HonorFrameworkUtils.getSystemPropertyInt(it, defValue)

                override fun onGetHwF(): Int = HwFrameworkUtils.getSystemPropertyInt(it, defValue)
            }, defValue) ?: defValue
        }
        return defValue

    }

    /**
     * These callback types are only passed through to initScreen; this object never calls them
     * itself.
     */
    interface ScreenInitCallback {
        fun onScreenInit(screenType: Int, screenRotation: Int)
    }

    interface ScreenRotationCallback {
        fun onScreenRotationInit(screenRotation: Int)
    }

    interface ScreenWindowInsetsCallback {
        fun onScreenWindowInsetsCallback(windowInsets: WindowInsets)
    }

    /**
     * screenWindowInsetsCallback defaults to null and is forwarded as is, so the helpers must
     * accept a missing insets callback.
     */
    fun initScreen(activity: Activity,
                   screenInitCallback: ScreenInitCallback,
                   screenRotationCallback: ScreenRotationCallback,
                   screenWindowInsetsCallback: ScreenWindowInsetsCallback? = null){
        SafelyUtil.setFActionSafely(object : IGetFAction<Unit> {
            override fun onGetHonorF() {
                HonorFrameworkUtils.initScreen(activity, screenInitCallback, screenRotationCallback, screenWindowInsetsCallback)
            }

            override fun onGetHwF() {
                HwFrameworkUtils.initScreen(activity, screenInitCallback, screenRotationCallback, screenWindowInsetsCallback)
            }
        })
    }

    fun isFoldable(): Boolean {
        return SafelyUtil.getFActionSafely("isVerticalInwardFoldDevice", object : IGetFAction<Boolean> {
            override fun onGetHonorF(): Boolean = HonorFrameworkUtils.isFoldable()

            override fun onGetHwF(): Boolean = HwFrameworkUtils.isFoldable()
        }, false) ?: false
    }

    fun isInMultiWindowMode(): Boolean{
        // Uses key "isInMultiWindowMode" with fallback false; a null result also reads as false.
        return SafelyUtil.getFActionSafely("isInMultiWindowMode", object : IGetFAction<Boolean> {
            override fun onGetHonorF(): Boolean = HonorFrameworkUtils.isInMultiWindowMode()

            override fun onGetHwF(): Boolean = HwFrameworkUtils.isInMultiWindowMode()
        }, false) ?: false
    }

    /**
     * Uses the fallback false both on the SafelyUtil path and for a null result.
     */
    fun isVerticalInwardFoldDevice(): Boolean {
        return SafelyUtil.getFActionSafely("isVerticalInwardFoldDevice", object : IGetFAction<Boolean> {
            override fun onGetHonorF(): Boolean = HonorFrameworkUtils.isVerticalInwardFoldDevice()

            override fun onGetHwF(): Boolean = HwFrameworkUtils.isVerticalInwardFoldDevice()
        }, false) ?: false
    }

    /**
     * Unlike the other Boolean getters, this goes through getFBitmapSafely and passes no key. A
     * false return covers both a helper returning false and a null from SafelyUtil.
     */
    fun scanInstallApk(path: String): Boolean {
        return SafelyUtil.getFBitmapSafely(object : IGetFAction<Boolean> {
            override fun onGetHonorF(): Boolean = HonorFrameworkUtils.scanInstallApk(path)

            override fun onGetHwF(): Boolean = HwFrameworkUtils.scanInstallApk(path)
        }) ?: false
    }

    /**
     * Like addHwFlags, this forwards a nullable lp and the mode value unchanged to whichever
     * branch runs.
     */
    fun setDisplaySideMode(lp: WindowManager.LayoutParams?, model: Int){
        SafelyUtil.setFActionSafely(object : IGetFAction<Unit> {
            override fun onGetHonorF() {
                HonorFrameworkUtils.setDisplaySideMode(lp, model)
            }

            override fun onGetHwF() {
                HwFrameworkUtils.setDisplaySideMode(lp, model)
            }
        })
    }

    /**
     * Has the same shape as setDisplaySideMode. model is passed through without any range check
     * here.
     */
    fun setIsMagicStyle(lp: WindowManager.LayoutParams?, model: Int){
        SafelyUtil.setFActionSafely(object : IGetFAction<Unit> {
            override fun onGetHonorF() {
                HonorFrameworkUtils.setIsMagicStyle(lp, model)
            }

            override fun onGetHwF() {
                HwFrameworkUtils.setIsMagicStyle(lp, model)
            }
        })
    }
}
