/*
 * Bridges app code to vendor extensions of the Android framework by reflection. Each extension
 * class name is built from DeviceUtils.EM_VENDOR when the object is initialized. Most public
 * methods pass one of these names, or the hidden View and ViewRootImpl members, to shared
 * reflection helpers. Reflective calls run inside try blocks that catch Throwable, log, and return
 * a fallback: false, 0, null or the caller's default. A device without the extensions therefore
 * gets plain values instead of a crash. There is no required call order; the only shared state is
 * the class-name strings, and initScreen installs a window-insets listener on the activity's decor
 * view.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

/**
 * The annotation only makes the compiler warn at each use site; it does not change how any method
 * behaves.
 */
@Deprecated(message = "please use new HnFrameWorkUitls replace old HwFrameworkUtils")
object HwFrameworkUtils {

    /**需要适配的包名*/
    const val PACKAGE: String = "androidhwext"
    const val STYLE: String = "style"

    /**隐藏导航栏主题样式*/
    const val NO_ACTIONBAR: String = "Theme.Emui.NoActionBar"

    /**隐藏导航栏主题样式*/
    const val TRANSLUCENT_NO_ACTIONBAR: String = "Theme.Emui.Translucent.NoActionBar"

    // 普通屏
    private const val SCREEN_TYPE_NORMAL: Int = 1

    const val LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS: Int = 1

    // 打孔屏
    private const val SCREEN_TYPE_PUNCH: Int = 2

    // 夔龙屏
    private const val SCREEN_TYPE_RING: Int = 3

    /**
     * These are the member names used in reflective lookups, and each must match the target
     * member's exact name. A lookup also needs the exact parameter types given at each call site,
     * including primitive versus boxed types.
     */
    private const val METHOD_NAME_ISSUPPORTFEATURE = "isSupportFeature"
    private const val METHOD_NAME_SEND_APPWIDGET_UPDATE_BROADCAST = "sendUpdateBroadcastWithInfo"

    private const val METHOD_NAME_SETISMAGICSTYLE = "setIsEmuiStyle"

    private const val METHOD_NAME_ADDHWFLAGS = "addHwFlags"

    private const val METHOD_NAME_ADD_HN_FLAGS = "addHnFlags"

    private const val METHOD_NAME_GETBITMAP: String = "getBitmap"
    private const val METHOD_NAME_GETBOOLEAN = "getBoolean"
    private const val METHOD_NAME_GETINT = "getInt"
    private const val METHOD_NAME_GET = "get"

    private const val METHOD_NAME_SETDISPLAYSIDEMODE = "setDisplaySideMode"
    private const val METHOD_NAME_IS_IN_MULTIWINDOWMODE = "isInMultiWindowMode"
    private const val METHOD_NAME_FLIP_FOLD = "isVerticalInwardFoldDevice"
    private const val GET_VIEWROOTIMPL = "getViewRootImpl"
    private const val GET_FEILD_SURFACE = "mSurface"
    private const val GET_FEILD_WAIT_BLAS_SYNC = "mWaitForBlastSyncComplete"
    private const val METHOD_NAME_DISPLAY_MODE_FULL = "DISPLAY_MODE_FULL"
    private const val METHOD_NAME_GET_DISPLAYMODE = "getDisplayMode"
    private const val METHOD_NAME_GET_ISFOLDABLE = "isFoldable"
    /**
     * Each name is formed once, when the object is first accessed, by inserting
     * DeviceUtils.EM_VENDOR into a fixed package path. initScreen loads its two classes with
     * Class.forName on every insets pass.
     */
    private var CLASS_NAME_WINDOW_MANAGEREX = "com.${DeviceUtils.EM_VENDOR}.android.view.WindowManagerEx"
    /**
     * The $ joins the outer and nested class names because Class.forName expects the binary name
     * of a nested class, not the dotted source name.
     */
    private var CLASS_NAME_LAYOUTPARAMSEX = "$CLASS_NAME_WINDOW_MANAGEREX\$LayoutParamsEx"
    private var CLASS_NAME_DISPLAYSIDEREGION = "com.${DeviceUtils.EM_VENDOR}.android.view.DisplaySideRegionEx"
    private var CLASS_NAME_WALLPAPERMANAGEREX = "com.${DeviceUtils.EM_VENDOR}.android.app.WallpaperManagerEx"
    private var CLASS_NAME_INTENTEXEX = "com.${DeviceUtils.EM_VENDOR}.android.content.IntentExEx"
    private var CLASS_NAME_MULTIWINDOWEX = "com.${DeviceUtils.EM_VENDOR}.android.app.HwMultiWindowEx"
    private var CLASS_NAME_FOLDSCREEN = "com.${DeviceUtils.EM_VENDOR}.android.fsm.HwFoldScreenManagerEx"

    // 厂商扩展类不存在时回退到系统的 SystemProperties
    private var CLASS_NAME_SYSTEM_PROPERTIES_EX =
        "com.${DeviceUtils.EM_VENDOR}.android.os.SystemPropertiesEx".let {
            try {
                // Class.forName is only a probe here: the string is kept, not the Class. It runs
                // once during object initialization, so the choice between the two names holds for
                // the rest of the process.
                Class.forName(it)
                it
            } catch (e: ClassNotFoundException) {
                Logger.e(TAG, e)
                "android.os.SystemProperties"
            }
        }
    private var CLASS_NAME_PACKAGE_MANAGEREX =
        "com.${DeviceUtils.EM_VENDOR}.android.app.PackageManagerEx"
    private var CLASS_NAME_APPWIDGET_MANAGEREX =
        "com.${DeviceUtils.EM_VENDOR}.android.appwidget.AppWidgetManagerEx"
    private var CLASS_NAME_APPWIDGET_HOSTEX =
        "com.${DeviceUtils.EM_VENDOR}.android.appwidget.AppWidgetHostEx"

    /**
     * The flag is a primitive long, so the parameter type array uses
     * Long::class.javaPrimitiveType. The boxed java.lang.Long class would not match a method
     * declared with a long parameter.
     */
    fun addHnFlags(intent: Intent, flag: Long) {
        try {
            val start = System.currentTimeMillis()
            invokeStaticFun(
                CLASS_NAME_INTENTEXEX,
                METHOD_NAME_ADD_HN_FLAGS,
                arrayOf<Class<*>>(Intent::class.java, Long::class.javaPrimitiveType!!),
                arrayOf<Any?>(intent, flag))
            Logger.d(TAG, "${METHOD_NAME_ADD_HN_FLAGS} by IntentExEx" + ",time:%s", System.currentTimeMillis() - start)
        }
        catch (e: Throwable) {
            Logger.e(TAG, e, "$METHOD_NAME_ADD_HN_FLAGS by IntentExEx error")
        }
    }

    /**
     * lp may be null and is handed as is to invokeInnerFun together with the LayoutParamsEx class
     * name, with the flag sent as a primitive int. Any error, including a missing class, is logged
     * and swallowed, so the caller cannot detect failure.
     */
    fun addHwFlags(lp: WindowManager.LayoutParams?, flag: Int) {
        try {
            val start = System.currentTimeMillis()
            invokeInnerFun(
                CLASS_NAME_LAYOUTPARAMSEX,
                METHOD_NAME_ADDHWFLAGS,
                lp,
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                arrayOf<Any?>(flag))
            Logger.d(TAG, "$METHOD_NAME_ADD_HN_FLAGS" + ",time:%s", System.currentTimeMillis() - start)
        }
        catch (e: Throwable){
            Logger.e(TAG, e, "$METHOD_NAME_ADD_HN_FLAGS error")
        }
    }

    /**
     * Returns null both when the call throws and when the result is not a Bitmap, since as? turns
     * any other type into null.
     */
    fun getBitmap(manager: WallpaperManager): Bitmap? {
        try {
            val start = System.currentTimeMillis()
            return (invokeStaticFun(
                CLASS_NAME_WALLPAPERMANAGEREX,
                METHOD_NAME_GETBITMAP,
                arrayOf<Class<*>>(WallpaperManager::class.java),
                arrayOf<Any?>(manager)) as? Bitmap).also {
                Logger.d(TAG, METHOD_NAME_GETBITMAP +":$it" + ",time:%s", System.currentTimeMillis() - start)
            }
        } catch (e: Throwable) {
            Logger.e(TAG, e, "$METHOD_NAME_GETBITMAP error")
            return null
        }
    }

    /**
     * 通过系统属性获取相关信息
     */
    fun getSystemProperty(propertyName: String?, defValue: String? = null): String? {
        // value starts as defValue, so an exception returns the caller's default. A successful
        // call returns whatever the extension returned, which may be null. Example: if the lookup
        // throws, getSystemProperty("p", "a") returns "a".
        var value = defValue
        try {
            val start = System.currentTimeMillis()
            value = invokeStaticFun(
                CLASS_NAME_SYSTEM_PROPERTIES_EX,
                METHOD_NAME_GET,
                arrayOf<Class<*>>(String::class.java, String::class.java),
                arrayOf<Any?>(propertyName, defValue)) as String?
            Logger.d(TAG, "getSystemProperty propertyName:%s , %s, time:%s", propertyName, value, System.currentTimeMillis() - start)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "getSystemProperty propertyName:%s", propertyName)
        }
        return value
    }

    /**
     * 通过系统属性获取相关信息
     */
    fun getSystemPropertyBoolean(propertyName: String?, defValue: Boolean): Boolean {
        var value = defValue
        try {
            val start = System.currentTimeMillis()
            // The cast to non-null Boolean throws when the result is null or not a Boolean. The
            // catch then keeps defValue, so a broken lookup reads as the default.
            value = invokeStaticFun(
                CLASS_NAME_SYSTEM_PROPERTIES_EX,
                METHOD_NAME_GETBOOLEAN,
                arrayOf<Class<*>>(String::class.java, Boolean::class.javaPrimitiveType!!),
                arrayOf<Any?>(propertyName, defValue)) as Boolean
            Logger.d(TAG, "getSystemPropertyBoolean propertyName:%s , %s, time:%s", propertyName, value, System.currentTimeMillis() - start)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "getSystemPropertyBoolean propertyName:%s", propertyName)
        }
        return value
    }

    /**
     * Works the same way as getSystemPropertyBoolean, with a primitive int parameter type. For
     * example, getSystemPropertyInt("p", 5) returns 5 when the class or method cannot be reached.
     */
    fun getSystemPropertyInt(propertyName: String?, defValue: Int): Int {
        var value = defValue
        try {
            val start = System.currentTimeMillis()
            value = invokeStaticFun(
                CLASS_NAME_SYSTEM_PROPERTIES_EX,
                METHOD_NAME_GETINT,
                arrayOf<Class<*>>(String::class.java, Int::class.javaPrimitiveType!!),
                arrayOf<Any?>(propertyName, defValue)) as Int
            Logger.d(TAG, "getSystemPropertyInt propertyName:%s , %s, time:%s", propertyName, value, System.currentTimeMillis() - start)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "getSystemPropertyInt propertyName:%s", propertyName)
        }
        return value
    }

    /**
     * Calls getViewRootImpl on the given View through invokeFun with no arguments. The result is
     * typed Any? because ViewRootImpl is not in the public SDK. On failure the view is logged and
     * null is returned, so callers must check for null before using the ViewRootImpl field
     * accessors below.
     */
    fun getViewRootImpl(obj: View): Any? {
        return try {
            val start = System.currentTimeMillis()
            invokeFun(CLASS_NAME_ANDROID_VIEW,
                obj,
                GET_VIEWROOTIMPL,
                arrayOf<Class<*>>(),
                arrayOf<Any?>())
                .also {
                    Logger.d(TAG, "$GET_VIEWROOTIMPL:%s , time:%s", it, System.currentTimeMillis() - start)
                }
        } catch (e: Throwable) {
            Logger.e(TAG, "$GET_VIEWROOTIMPL object:%s", obj)
            null
        }
    }

    /**
     * PrivateApi suppresses the lint warning for loading ViewRootImpl by name. The ViewRootImpl
     * class and obj go to getObjectFiled, and the mSurface value is returned only when it is a
     * Surface; otherwise the result is null.
     */
    @SuppressLint("PrivateApi")
    fun getViewRootImplSurface(obj: Any): Surface? {
        return try {
            val start = System.currentTimeMillis()
            val viewRootImpl = Class.forName(CLASS_NAME_ANDROID_VIEWROOTIMPL)
            (getObjectFiled(obj, viewRootImpl, GET_FEILD_SURFACE) as? Surface).also {
                Logger.d(TAG, "getViewRootImplSurface:%s , time:%s", it, System.currentTimeMillis() - start)
            }
        } catch (e: Throwable) {
            Logger.e(TAG, e, "getViewRootImplSurface object:%s", obj)
            null
        }
    }

    /**
     * A listener is used instead of a single computation, so the screen type is recomputed on
     * every insets dispatch, for example after rotation. Setting the listener replaces any earlier
     * listener on the decor view.
     */
    fun initScreen(
        activity: Activity, screenInitCallback: FrameworkUtils.ScreenInitCallback,
        screenRotationCallback: FrameworkUtils.ScreenRotationCallback,
        screenWindowInsetsCallback: FrameworkUtils.ScreenWindowInsetsCallback? = null,
    ) {
        activity.window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
            Logger.d(
                TAG, "refreshUI" + " initScreen"
            )
            // Rotation is read and reported before the try block, so onScreenRotationInit runs on
            // every pass even when the reflective part fails.
            val rotation = activity.windowManager.defaultDisplay.rotation
            screenRotationCallback.onScreenRotationInit(rotation)
            try {
                screenWindowInsetsCallback?.onScreenWindowInsetsCallback(windowInsets)
                val layoutParamsExClz = Class.forName(CLASS_NAME_LAYOUTPARAMSEX)
                val displaySideRegionExClz = Class.forName(CLASS_NAME_DISPLAYSIDEREGION)
                // LayoutParamsEx is built around the window's current attributes. If the helper
                // returns null, neither branch runs and onScreenInit is not called for that pass.
                val layoutParamsEx =
                    getReflectConstructor(layoutParamsExClz, activity.window.attributes)
                if (layoutParamsEx != null) {
                    val displaySideRegionEx =
                        layoutParamsExClz.getMethod("getDisplaySideRegion", WindowInsets::class.java)
                            .invoke(layoutParamsEx, windowInsets)
                    // A null side region is reported as the normal type, whatever the rotation.
                    if (displaySideRegionEx == null) {
                        screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, rotation)
                    } else {
                        // Example: in portrait, a safe inset of Rect(0, 80, 0, 0) gives the punch
                        // type and Rect(40, 0, 40, 0) gives the ring type. At rotation 90 both
                        // give the normal type.
                        val rect = displaySideRegionExClz.getMethod("getSafeInsets")
                            .invoke(displaySideRegionEx) as Rect
                        // Landscape (90 or 270) always reports the normal screen type. In
                        // portrait, the ring type needs a safe inset on both the left and the
                        // right. Any other portrait region, for example one with only a top inset,
                        // reports the punch type.
                        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                            screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, rotation)
                        } else if (rect.left > 0 && rect.right > 0) {
                            screenInitCallback.onScreenInit(SCREEN_TYPE_RING, rotation)
                        } else {
                            screenInitCallback.onScreenInit(SCREEN_TYPE_PUNCH, rotation)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any reflective failure, such as a missing extension class, falls back to the
                // normal type, so the init callback still fires on that pass.
                screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, rotation)
                Logger.e(TAG, e)
            }
            // Forwarding to the view's own onApplyWindowInsets keeps the default inset handling.
            // Its returned WindowInsets is the lambda's last expression, which makes it the
            // listener's result.
            view.onApplyWindowInsets(windowInsets)
        }
    }

    /**
     * A missing fold-screen class, a thrown call and a non-Boolean result all read as not
     * foldable.
     */
    fun isFoldable(): Boolean {
        return try {
            invokeStaticFun(CLASS_NAME_FOLDSCREEN, METHOD_NAME_GET_ISFOLDABLE,
                arrayOf<Class<*>>(), arrayOf<Any?>()) as? Boolean ?: false
        } catch (_: Throwable) {
             false
        }
    }

    /**
     * A null or non-Boolean result becomes false through as? and ?:. A thrown exception also gives
     * false, but only its string form is logged.
     */
    fun isInMultiWindowMode(): Boolean {
        return try {
            val object_ = invokeStaticFun(
                CLASS_NAME_MULTIWINDOWEX,
                METHOD_NAME_IS_IN_MULTIWINDOWMODE,
                arrayOf<Class<*>>(),
                arrayOf<Any?>()) as? Boolean ?: false
            Logger.d(TAG, "$METHOD_NAME_IS_IN_MULTIWINDOWMODE object:%s", object_)
            object_
        } catch (e: Throwable) {
            Logger.e(TAG, "$METHOD_NAME_IS_IN_MULTIWINDOWMODE $e")
            false
        }
    }

    /**
     * The scan-install list is fetched again on each call. A null list, an empty list, or a
     * missing context or package manager all give false before any APK is parsed.
     */
    fun isRecallApp(context: Context?, pkg: String?): Boolean {
        val paths = getScanInstallList()
        Logger.d(TAG, "isRecallApp paths: $paths")
        if (paths.isNullOrEmpty() || context?.packageManager == null) {
            return false
        }
        for (path in paths) {
            // Blank paths are skipped and the search goes on with the next path.
            if (path.isBlank()) {
                continue
            }
            // getPackageArchiveInfo parses each APK on disk, so the cost grows with the list size.
            // A null pkg never matches, so an archive that cannot be parsed is not counted as a
            // match.
            if (pkg != null && pkg == context.packageManager.getPackageArchiveInfo(path, 0)?.packageName) {
                return true
            }
        }
        return false
    }

    /**
     * 检测是否支持周期更新
     */
    fun isSupportPeriodUpdateFeature(periodParam: String): Boolean {
        // periodParam is passed straight to the extension's feature check. false covers an
        // unsupported feature, a non-Boolean result and any failure.
        return try {
            val obj = invokeStaticFun(
                CLASS_NAME_APPWIDGET_MANAGEREX,
                METHOD_NAME_ISSUPPORTFEATURE,
                arrayOf<Class<*>>(String::class.java),
                arrayOf<Any?>(periodParam)) as? Boolean ?: false
            Logger.d(TAG, "isSupportPeriodUpdateFeature object:%s", obj)
            obj
        } catch (e: Throwable) {
            Logger.e(TAG, "isSupportPeriodUpdateFeature $e")
            false
        }
    }

    /**
     * Returns false when the fold-screen class is missing, the call throws or the result is not a
     * Boolean.
     */
    fun isVerticalInwardFoldDevice(): Boolean {
        return try {
            invokeStaticFun(CLASS_NAME_FOLDSCREEN, METHOD_NAME_FLIP_FOLD, arrayOf<Class<*>>(),
                arrayOf<Any?>()) as? Boolean ?: false
        } catch (e: Throwable) {
             false
        }
    }

    /**
     * The return type is Boolean?, so a caller can tell a failed read (null) from a field that is
     * false. setViewRootImplWaitForBlasSync writes the same field.
     */
    @SuppressLint("PrivateApi")
    fun isViewRootImplWaitForBlasSync(obj: Any): Boolean? {
        return try {
            val start = System.currentTimeMillis()
            val viewRootImpl = Class.forName(CLASS_NAME_ANDROID_VIEWROOTIMPL)
            (getObjectFiled(obj, viewRootImpl, GET_FEILD_WAIT_BLAS_SYNC) as? Boolean).also {
                Logger.i(TAG, "isViewRootImplWaitForBlasSync:%s , time:%s", it, System.currentTimeMillis() - start)
            }
        } catch (e: Throwable) {
            Logger.e(TAG, e, "isViewRootImplWaitForBlasSync object:%s", obj)
            null
        }
    }

    /**
     * For a static method, Method.invoke ignores its receiver, so passing clazz behaves like
     * passing null. A null result fails the cast to Boolean and, like any other error, ends in
     * false.
     */
    fun scanInstallApk(path: String): Boolean {
        try {
            val clazz = Class.forName(CLASS_NAME_PACKAGE_MANAGEREX)
            val method = clazz.getMethod("scanInstallApk", String::class.java)
            return method?.invoke(clazz, path) as Boolean
        } catch (e: ClassNotFoundException) {
            Logger.e(TAG, "scanInstallApk,${e.message ?: ""}")
        } catch (e: Throwable) {
            Logger.e(TAG, "scanInstallApk,${e.message ?: ""}")
        }
        return false
    }

    /**
     * 发送周期更新广播
     */
    fun sendAppWidgetUpdateBroadcast(
        appWidgetId: Int,
        context: Context,
        componentName: ComponentName,
        bundle: Bundle? = null,
    ) {
        // The parameter type array always names Bundle, so the lookup matches even when bundle is
        // null. The invoke result is only logged, and errors are swallowed.
        try {
            val obj = invokeStaticFun(
                CLASS_NAME_APPWIDGET_HOSTEX,
                METHOD_NAME_SEND_APPWIDGET_UPDATE_BROADCAST,
                arrayOf<Class<*>>(
                    Context::class.java,
                    Int::class.javaPrimitiveType!!,
                    ComponentName::class.java,
                    Bundle::class.java),
                arrayOf<Any?>(context, appWidgetId, componentName, bundle))
            Logger.d(TAG, "sendAppWidgetUpdateBroadcast object:%s", obj)
        } catch (e: Throwable) {
            Logger.e(TAG, "sendAppWidgetUpdateBroadcast $e")
        }
    }

    /**
     * Follows the same pattern as addHwFlags, calling the side-mode setter for lp with model as a
     * primitive int.
     */
    fun setDisplaySideMode(lp: WindowManager.LayoutParams?, model: Int) {
        try {
            val start = System.currentTimeMillis()
            invokeInnerFun(
                CLASS_NAME_LAYOUTPARAMSEX, METHOD_NAME_SETDISPLAYSIDEMODE, lp, arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!), arrayOf<Any?>(model))
            Logger.d(TAG, "$METHOD_NAME_SETDISPLAYSIDEMODE" + ",time:%s", System.currentTimeMillis() - start)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "$METHOD_NAME_SETDISPLAYSIDEMODE error")
        }
    }

    /**
     * Follows the same pattern as addHwFlags, calling the setter named by
     * METHOD_NAME_SETISMAGICSTYLE for lp with model as a primitive int.
     */
    fun setIsMagicStyle(lp: WindowManager.LayoutParams?, model: Int) {
        try {
            val start = System.currentTimeMillis()
            invokeInnerFun(
                CLASS_NAME_LAYOUTPARAMSEX, METHOD_NAME_SETISMAGICSTYLE, lp, arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!), arrayOf<Any?>(model))
            Logger.d(TAG, "setIsMagicStyle" + ",time:%s", System.currentTimeMillis() - start)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setIsMagicStyle error")
        }
    }

    /**
     * Writes flag into the field named by GET_FEILD_WAIT_BLAS_SYNC, looked up on the ViewRootImpl
     * class, for obj. Errors are only logged.
     */
    fun setViewRootImplWaitForBlasSync(obj: Any, flag: Boolean) {
        try {
            val start = System.currentTimeMillis()
            val viewRootImpl = Class.forName(CLASS_NAME_ANDROID_VIEWROOTIMPL)
            setObjectFiled(obj, viewRootImpl, GET_FEILD_WAIT_BLAS_SYNC, flag)
            Logger.i(TAG, "setViewRootImplWaitForBlasSync" + " flag:" + flag + " time:%s",
                System.currentTimeMillis() - start)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setViewRootImplWaitForBlasSync object:%s", obj)
        }
    }

    /**
     * Reads the DISPLAY_MODE_FULL int through getIntFiled, with 0 passed as its default. An
     * exception also yields 0, so callers get 0 in both cases.
     */
    fun getDisplayModeFull(): Int {
        return try {
            getIntFiled(CLASS_NAME_FOLDSCREEN, METHOD_NAME_DISPLAY_MODE_FULL, 0)
        } catch (_: Throwable) {
            0
        }
    }

    /**
     * Returns null at once for a null pkg; otherwise it returns the first listed path whose parsed
     * package name equals pkg. Unlike isRecallApp, blank entries are not skipped. An unparsable
     * archive gives a null name, which never equals the non-null pkg.
     */
    fun getRecallAppPath(context: Context?, pkg: String?): String? {
        if (pkg == null) {
            return null
        }
        val paths = getScanInstallList()
        Logger.d(TAG, "isRecallApp paths: $paths")
        if (paths.isNullOrEmpty() || context?.packageManager == null) {
            return null
        }
        for (path in paths) {
            if (pkg == context.packageManager.getPackageArchiveInfo(path, 0)?.packageName) {
                return path
            }
        }
        return null
    }

    /**
     * The cast to Int throws on a null or non-Int result, and every failure returns 0.
     */
    fun getDisplayMode(): Int {
        return try {
            invokeStaticFun(CLASS_NAME_FOLDSCREEN, METHOD_NAME_GET_DISPLAYMODE, arrayOf<Class<*>>(),
                arrayOf<Any?>()) as Int
        } catch (_: Throwable) {
            0
        }
    }

    /**
     * clazz is passed as the receiver, which a static method ignores. A null result makes the cast
     * throw, so a missing class, a failed call and a null list all come back as null.
     */
    fun getScanInstallList(): List<String>? {
        return try {
            val clazz = Class.forName(CLASS_NAME_PACKAGE_MANAGEREX)
            val method = clazz.getMethod("getScanInstallList")
            method?.invoke(clazz) as List<String>
        } catch (e: ClassNotFoundException) {
            Logger.e(TAG, "getScanInstallList,${e.message ?: ""}")
            null
        } catch (e: Throwable) {
            Logger.e(TAG, "getScanInstallList,${e.message ?: ""}")
            null
        }
    }

    /**
     * TAG is a compile-time constant, so its use in the property initializers above is inlined and
     * does not depend on where it is declared.
     */
    private const val TAG = "HwFrameworkUtils"
    private const val CLASS_NAME_ANDROID_VIEW = "android.view.View"
    /**
     * The three ViewRootImpl field accessors load this class with Class.forName.
     */
    private const val CLASS_NAME_ANDROID_VIEWROOTIMPL = "android.view.ViewRootImpl"

}
