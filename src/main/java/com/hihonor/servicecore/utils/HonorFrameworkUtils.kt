/*
 * Wraps calls into extension classes that are loaded by name at run time. Each call sits behind a
 * plain Kotlin function covering screen cutout type, fold state, window layout flags, ViewRootImpl
 * fields, widget update broadcasts, system properties and scan-install queries. Most functions
 * pass a class name, method name, parameter types and arguments from the constants below to
 * helpers such as invokeStaticFun, invokeInnerFun or getObjectFiled, then log the elapsed time or
 * the error. Most also catch Throwable and fall back to false, 0, null or the caller's default, so
 * a class that is absent yields the fallback value. The only state is the system-properties class
 * name, chosen once when the object initializes. The two screen functions install insets listeners
 * whose work runs on each insets dispatch, not at install time.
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
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

/**
 * As a Kotlin object it has one shared instance, and CLASS_NAME_SYSTEM_PROPERTIES_EX is its only
 * state besides constants.
 */
@Deprecated(message = "please use new HnFrameWorkUitls replace old HonorFrameworkUtils")
object HonorFrameworkUtils {
    private const val TAG = "HonorFrameworkUtils"

    /**
     * Screen type codes passed to ScreenInitCallback.onScreenInit. NORMAL covers landscape, a null
     * side region and any failure in the reflective path. PUNCH and RING are the portrait cases
     * chosen from the safe insets.
     */
    private const val SCREEN_TYPE_NORMAL = 1

    private const val SCREEN_TYPE_PUNCH = 2

    private const val SCREEN_TYPE_RING = 3

    /**
     * Class, method and field names below are resolved by reflection only at call time, so a
     * misspelt name shows up as a caught exception and a fallback value, not as a build error.
     */
    private const val METHOD_NAME_FLIP_FOLD = "isVerticalInwardFoldDevice"

    private const val METHOD_NAME_GET_ISFOLDABLE = "isFoldable"

    private const val GET_VIEWROOTIMPL = "getViewRootImpl"

    const val LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS = 1

    private const val METHOD_NAME_GET_DISPLAYMODE = "getDisplayMode"

    private const val METHOD_NAME_DISPLAY_MODE_FULL = "DISPLAY_MODE_FULL"

    private const val METHOD_NAME_SEND_APPWIDGET_UPDATE_BROADCAST = "sendUpdateBroadcastWithInfo"

    private const val METHOD_NAME_IS_IN_MULTIWINDOWMODE = "isInMultiWindowMode"

    private const val METHOD_NAME_SETDISPLAYSIDEMODE = "setDisplaySideMode"

    private const val METHOD_NAME_SETISMAGICSTYLE = "setIsMagicStyle"

    private const val METHOD_NAME_GETINT = "getInt"

    private const val METHOD_NAME_GETBOOLEAN = "getBoolean"

    private const val METHOD_NAME_GET = "get"

    private const val METHOD_NAME_GETBITMAP = "getBitmap"

    private const val METHOD_NAME_ADDHWFLAGS = "addHwFlags"

    private const val METHOD_NAME_ISSUPPORTFEATURE = "isSupportFeature"

    private const val METHOD_NAME_ADD_HN_FLAGS = "addHnFlags"

    private const val CLASS_NAME_LAYOUTPARAMSEX = "com.hihonor.android.view.WindowManagerEx\$LayoutParamsEx"

    private const val CLASS_NAME_FOLDSCREEN = "com.hihonor.android.fsm.HwFoldScreenManagerEx"

    private const val CLASS_NAME_MULTIWINDOWEX = "com.hihonor.android.app.HwMultiWindowEx"

    private const val CLASS_NAME_APPWIDGET_HOSTEX = "com.hihonor.android.appwidget.AppWidgetHostEx"

    private const val CLASS_NAME_APPWIDGET_MANAGEREX = "com.hihonor.android.appwidget.AppWidgetManagerEx"

    /**
     * Resolved once when the object initializes. If the extension properties class loads, its name
     * is kept; otherwise the name of android.os.SystemProperties is used. The getSystemProperty
     * functions then call get, getInt and getBoolean on whichever class was chosen. The
     * ClassNotFoundException is logged, not rethrown.
     */
    private var CLASS_NAME_SYSTEM_PROPERTIES_EX = try {
        Class.forName("com.hihonor.android.os.SystemPropertiesEx")
        "com.hihonor.android.os.SystemPropertiesEx"
    } catch (ex: ClassNotFoundException) {
        Logger.e(TAG, ex)
        "android.os.SystemProperties"
    }

    private const val CLASS_NAME_DISPLAYSIDEREGION = "com.hihonor.android.view.DisplaySideRegionEx"

    private const val CLASS_NAME_WALLPAPERMANAGEREX = "com.hihonor.android.app.WallpaperManagerEx"

    private const val CLASS_NAME_WINDOW_MANAGEREX = "com.hihonor.android.view.WindowManagerEx"

    private const val CLASS_NAME_INTENTEXEX = "com.hihonor.android.content.IntentExEx"

    private const val CLASS_NAME_ANDROID_VIEW = "android.view.View"

    /**
     * ViewRootImpl is a hidden framework class, hence the PrivateApi suppressions on the functions
     * that load it.
     */
    private const val CLASS_NAME_ANDROID_VIEWROOTIMPL = "android.view.ViewRootImpl"

    /**
     * Private field names on ViewRootImpl, read by getViewRootImplSurface and
     * isViewRootImplWaitForBlasSync and written by setViewRootImplWaitForBlasSync.
     */
    private const val GET_FEILD_SURFACE = "mSurface"

    private const val GET_FEILD_WAIT_BLAS_SYNC = "mWaitForBlastSyncComplete"

    private const val CLASS_NAME_PACKAGE_MANAGEREX = "com.hihonor.android.app.PackageManagerEx"

    /**
     * Sets the decor view's insets listener, replacing any listener already set on that view. No
     * callback fires until the window dispatches insets, and then all three callbacks run again on
     * every dispatch.
     */
    fun initScreen(
        activity: Activity,
        screenInitCallback: FrameworkUtils.ScreenInitCallback,
        screenRotationCallback: FrameworkUtils.ScreenRotationCallback,
        screenWindowInsetsCallback: FrameworkUtils.ScreenWindowInsetsCallback? = null
    ) {
        activity.window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
            initScreenInsets(
                activity, screenRotationCallback, screenWindowInsetsCallback, screenInitCallback, view, windowInsets
            )
        }
    }

    /**
     * Reports the screen type derived from the display side region's safe insets.
     */
    private fun initScreenInsets(
        activity: Activity,
        screenRotationCallback: FrameworkUtils.ScreenRotationCallback,
        screenWindowInsetsCallback: FrameworkUtils.ScreenWindowInsetsCallback?,
        screenInitCallback: FrameworkUtils.ScreenInitCallback,
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        val tag = "$TAG"
        Logger.d(tag, "refreshUI initScreen")
        // Rotation is read and reported before the try block, so onScreenRotationInit fires even
        // when the reflective lookup below fails.
        val rotation = activity.windowManager.defaultDisplay.rotation
        screenRotationCallback.onScreenRotationInit(rotation)
        try {
            // Called inside the try. If this callback throws, the catch reports NORMAL and the
            // remaining lookup is skipped.
            screenWindowInsetsCallback?.onScreenWindowInsetsCallback(insets)
            val paramsExClass = Class.forName(CLASS_NAME_LAYOUTPARAMSEX)
            val regionExClass = Class.forName(CLASS_NAME_DISPLAYSIDEREGION)
            // When no LayoutParamsEx object can be built from the window attributes, the method
            // returns without calling onScreenInit. The caller then gets a rotation but no screen
            // type for this dispatch.
            val paramsExObject =
                getReflectConstructor(paramsExClass, activity.window.attributes)
                    ?: return view.onApplyWindowInsets(insets)
            val displaySideRegionMethod =
                paramsExClass.getMethod("getDisplaySideRegion", WindowInsets::class.java)
            // The region is computed from the insets of this dispatch, so it is re-read each time
            // rather than cached.
            val regionExObject = displaySideRegionMethod.invoke(paramsExObject, insets)
            // A null region reports NORMAL and skips the safe-inset lookup.
            if (regionExObject == null) {
                screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, rotation)
                return view.onApplyWindowInsets(insets)
            }
            val safeInsetsMethod = regionExClass.getMethod("getSafeInsets")
            val insetsObject = safeInsetsMethod.invoke(regionExObject)
            // A null or non-Rect result throws here and lands in the catch, which reports NORMAL.
            val insetsRect = insetsObject as Rect
            // Landscape always reports NORMAL, whatever the insets are. In portrait, RING needs
            // both side insets above zero; any other portrait region, e.g. Rect(0, 80, 0, 0) at
            // ROTATION_0, reports PUNCH.
            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                screenInitCallback.onScreenInit(
                    SCREEN_TYPE_NORMAL,
                    rotation
                )
            } else if (insetsRect.left > 0 && insetsRect.right > 0) {
                // For example, Rect(40, 0, 40, 0) at ROTATION_180 lands here: only 90 and 270
                // count as landscape, and both side insets exceed zero.
                screenInitCallback.onScreenInit(SCREEN_TYPE_RING, rotation)
            } else {
                screenInitCallback.onScreenInit(SCREEN_TYPE_PUNCH, rotation)
            }
        } catch (e: Throwable) {
            screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, rotation)
            Logger.e(tag, e)
        }
        // Returning the view's own default handling lets the insets be applied as they would be
        // without the listener.
        return view.onApplyWindowInsets(insets)
    }

    /**
     * Same as [initScreenInsets], used by the listener set on the content root view.
     */
    private fun initScreenByRootViewInsets(
        activity: Activity,
        screenRotationCallback: FrameworkUtils.ScreenRotationCallback,
        screenWindowInsetsCallback: FrameworkUtils.ScreenWindowInsetsCallback?,
        screenInitCallback: FrameworkUtils.ScreenInitCallback,
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        val tag = "$TAG"
        Logger.d(tag, "refreshUI initScreen")
        // Rotation comes from the activity's default display, not from the view, so it does not
        // depend on which view holds the listener.
        val rotation = activity.windowManager.defaultDisplay.rotation
        screenRotationCallback.onScreenRotationInit(rotation)
        try {
            screenWindowInsetsCallback?.onScreenWindowInsetsCallback(insets)
            val paramsExClass = Class.forName(CLASS_NAME_LAYOUTPARAMSEX)
            val regionExClass = Class.forName(CLASS_NAME_DISPLAYSIDEREGION)
            // Same early return as above: a null params object means no onScreenInit call for this
            // dispatch.
            val paramsExObject =
                getReflectConstructor(paramsExClass, activity.window.attributes)
                    ?: return view.onApplyWindowInsets(insets)
            val displaySideRegionMethod =
                paramsExClass.getMethod("getDisplaySideRegion", WindowInsets::class.java)
            val regionExObject = displaySideRegionMethod.invoke(paramsExObject, insets)
            if (regionExObject == null) {
                screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, rotation)
                return view.onApplyWindowInsets(insets)
            }
            val safeInsetsMethod = regionExClass.getMethod("getSafeInsets")
            val insetsObject = safeInsetsMethod.invoke(regionExObject)
            val insetsRect = insetsObject as Rect
            // Landscape reports NORMAL. Portrait reports RING only when left > 0 and right > 0;
            // any other portrait case reports PUNCH.
            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                screenInitCallback.onScreenInit(
                    SCREEN_TYPE_NORMAL,
                    rotation
                )
            } else if (insetsRect.left > 0 && insetsRect.right > 0) {
                screenInitCallback.onScreenInit(SCREEN_TYPE_RING, rotation)
            } else {
                screenInitCallback.onScreenInit(SCREEN_TYPE_PUNCH, rotation)
            }
        } catch (e: Throwable) {
            screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, rotation)
            Logger.e(tag, e)
        }
        return view.onApplyWindowInsets(insets)
    }

    /**
     * Same reporting as initScreen, but the listener is set on the android.R.id.content view, with
     * the decor view used only when that lookup returns null.
     */
    fun initScreenByRootView(
        activity: Activity,
        screenInitCallback: FrameworkUtils.ScreenInitCallback,
        screenRotationCallback: FrameworkUtils.ScreenRotationCallback,
        screenWindowInsetsCallback: FrameworkUtils.ScreenWindowInsetsCallback? = null
    ) {
        var view = activity.window.decorView.findViewById<View>(android.R.id.content)
        if (view == null) {
            view = activity.window.decorView
        }
        // insetsView is the view holding the listener, and its default insets handling is what the
        // callback returns.
        view.setOnApplyWindowInsetsListener { insetsView, windowInsets ->
            initScreenByRootViewInsets(
                activity, screenRotationCallback, screenWindowInsetsCallback, screenInitCallback,
                insetsView, windowInsets
            )
        }
    }

    /**
     * Returns true only when the static call yields Boolean true. A null or non-Boolean result and
     * any thrown error all give false.
     */
    fun isFoldable(): Boolean {
        return try {
            invokeStaticFun(
                CLASS_NAME_FOLDSCREEN, METHOD_NAME_GET_ISFOLDABLE,
                arrayOf(), arrayOf()
            ) as? Boolean ?: false
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Same fallback rules as isFoldable, applied to the vertical inward-fold query.
     */
    fun isVerticalInwardFoldDevice(): Boolean {
        return try {
            invokeStaticFun(
                CLASS_NAME_FOLDSCREEN, METHOD_NAME_FLIP_FOLD,
                arrayOf(), arrayOf()
            ) as? Boolean ?: false
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * The hard cast makes a null or non-Int result throw, and the catch turns that into 0. A
     * returned 0 can therefore come from a failure as well as from the call.
     */
    fun getDisplayMode(): Int {
        return try {
            invokeStaticFun(
                CLASS_NAME_FOLDSCREEN, METHOD_NAME_GET_DISPLAYMODE,
                arrayOf(), arrayOf()
            ) as Int
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Reads the static int field named by METHOD_NAME_DISPLAY_MODE_FULL instead of calling a
     * method. Any thrown error gives 0.
     */
    fun getDisplayModeFull(): Int {
        return try {
            getIntFiled(CLASS_NAME_FOLDSCREEN, METHOD_NAME_DISPLAY_MODE_FULL, 0)
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Calls the hidden View.getViewRootImpl on obj by reflection and logs the elapsed
     * milliseconds. It returns null on any error. Its result is the kind of object the
     * ViewRootImpl field functions below take as obj.
     */
    fun getViewRootImpl(obj: View): Any? {
        try {
            val time = System.currentTimeMillis()
            val viewRootImpl = invokeFun(
                CLASS_NAME_ANDROID_VIEW,
                obj,
                GET_VIEWROOTIMPL,
                emptyArray(),
                emptyArray()
            )
            Logger.d(TAG, "getViewRootImpl:%s , time:%s", viewRootImpl, System.currentTimeMillis() - time)
            return viewRootImpl
        } catch (e: Throwable) {
            Logger.e(TAG, e, "getViewRootImpl object:%s", obj)
            return null
        }
    }

    /**
     * obj must be a ViewRootImpl instance, such as the value getViewRootImpl returns, because
     * mSurface is looked up on that class. A field value that is not a Surface yields null rather
     * than an error.
     */
    @SuppressLint("PrivateApi")
    fun getViewRootImplSurface(obj: Any): Surface? {
        try {
            val time = System.currentTimeMillis()
            val impl = Class.forName(CLASS_NAME_ANDROID_VIEWROOTIMPL)
            val surface = getObjectFiled(obj, impl, GET_FEILD_SURFACE)
            val result = surface as? Surface
            Logger.d(TAG, "getViewRootImplSurface:%s , time:%s", result, System.currentTimeMillis() - time)
            return result
        } catch (e: Throwable) {
            Logger.e(TAG, e, "getViewRootImplSurface object:%s", obj)
            return null
        }
    }

    /**
     * Hands the given WallpaperManager to the static extension getBitmap. A non-Bitmap result or
     * any thrown error returns null.
     */
    fun getBitmap(manager: WallpaperManager): Bitmap? {
        try {
            val time = System.currentTimeMillis()

            val params = arrayOf<Class<*>>(WallpaperManager::class.java)
            val bitmap = invokeStaticFun(
                CLASS_NAME_WALLPAPERMANAGEREX, METHOD_NAME_GETBITMAP,
                params, arrayOf(manager)
            ) as? Bitmap
            Logger.d(TAG, "getBitmap:$bitmap,time:%s", System.currentTimeMillis() - time)
            return bitmap
        } catch (e: Throwable) {
            Logger.e(TAG, e, "getBitmap error")
        }
        return null
    }

    /**
     * Takes no Activity: the extension call is static and has no arguments. A null or non-Boolean
     * result and any error give false.
     */
    fun isInMultiWindowMode(): Boolean {
        return try {
            val isInMultiWindow = invokeStaticFun(
                CLASS_NAME_MULTIWINDOWEX, METHOD_NAME_IS_IN_MULTIWINDOWMODE,
                arrayOf(), arrayOf()
            ) as? Boolean ?: false
            Logger.d(TAG, "isInMultiWindowMode object:%s", isInMultiWindow)
            isInMultiWindow
        } catch (ex: Throwable) {
            Logger.e(TAG, "isInMultiWindowMode $ex")
            false
        }
    }

    /**
     * Writes flag into mWaitForBlastSyncComplete on obj. Errors are logged and swallowed, so the
     * caller cannot tell whether the write happened; isViewRootImplWaitForBlasSync reads the field
     * back.
     */
    @SuppressLint("PrivateApi")
    fun setViewRootImplWaitForBlasSync(obj: Any, flag: Boolean) {
        try {
            val time = System.currentTimeMillis()
            val impl = Class.forName(CLASS_NAME_ANDROID_VIEWROOTIMPL)
            setObjectFiled(obj, impl, GET_FEILD_WAIT_BLAS_SYNC, flag)
            Logger.i(TAG, "setViewRootImplWaitForBlasSync flag:$flag time:%s", System.currentTimeMillis() - time)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setViewRootImplWaitForBlasSync object:%s", obj)
        }
    }

    /**
     * Returns null rather than false when the read fails or the field holds no Boolean. This lets
     * callers tell a failed read from a false flag.
     */
    @SuppressLint("PrivateApi")
    fun isViewRootImplWaitForBlasSync(obj: Any): Boolean? {
        try {
            val time = System.currentTimeMillis()
            val impl = Class.forName(CLASS_NAME_ANDROID_VIEWROOTIMPL)
            val waitForBlastSyncComplete = getObjectFiled(obj, impl, GET_FEILD_WAIT_BLAS_SYNC)
            val bool = waitForBlastSyncComplete as? Boolean
            Logger.i(TAG, "isViewRootImplWaitForBlasSync:%s , time:%s", bool, System.currentTimeMillis() - time)
            return bool
        } catch (e: Throwable) {
            Logger.e(TAG, e, "isViewRootImplWaitForBlasSync object:%s", obj)
            return null
        }
    }

    /**
     * Hands lp, the LayoutParamsEx class name and model to invokeInnerFun. Int::class.java is the
     * primitive int class, so the lookup matches a method taking int. Errors are logged and
     * swallowed.
     */
    fun setDisplaySideMode(
        lp: WindowManager.LayoutParams?,
        model: Int
    ) {
        try {
            val time = System.currentTimeMillis()
            invokeInnerFun(
                CLASS_NAME_LAYOUTPARAMSEX, METHOD_NAME_SETDISPLAYSIDEMODE,
                lp, arrayOf(Int::class.java),
                arrayOf(model)
            )
            Logger.d(TAG, "setDisplaySideMode,time:%s", System.currentTimeMillis() - time)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setDisplaySideMode error")
        }
    }

    /**
     * Same call shape as setDisplaySideMode, aimed at setIsMagicStyle with an int argument.
     */
    fun setIsMagicStyle(
        lp: WindowManager.LayoutParams?,
        model: Int
    ) {
        try {
            val time = System.currentTimeMillis()
            invokeInnerFun(
                CLASS_NAME_LAYOUTPARAMSEX, METHOD_NAME_SETISMAGICSTYLE,
                lp, arrayOf(Int::class.java),
                arrayOf(model)
            )
            Logger.d(TAG, "setIsMagicStyle,time:%s", System.currentTimeMillis() - time)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setIsMagicStyle error")
        }
    }

    /**
     * Same call shape again, for addHwFlags with an int flag on layout params. This differs from
     * addHnFlags below, which takes an Intent and a long.
     */
    fun addHwFlags(
        lp: WindowManager.LayoutParams?,
        flag: Int
    ) {
        try {
            val time = System.currentTimeMillis()
            invokeInnerFun(
                CLASS_NAME_LAYOUTPARAMSEX, METHOD_NAME_ADDHWFLAGS,
                lp, arrayOf(Int::class.java),
                arrayOf(flag)
            )
            Logger.d(TAG, "addHnFlags,time:%s", System.currentTimeMillis() - time)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "addHnFlags error")
        }
    }

    /**
     * Static IntentExEx call that takes the Intent as its first argument and a primitive long
     * flag. javaPrimitiveType supplies the long class so the signature lookup matches a long
     * parameter.
     */
    fun addHnFlags(intent: Intent, flag: Long) {
        try {
            val time = System.currentTimeMillis()
            invokeStaticFun(
                CLASS_NAME_INTENTEXEX, METHOD_NAME_ADD_HN_FLAGS,
                arrayOf(Intent::class.java, Long::class.javaPrimitiveType!!),
                arrayOf(intent, flag)
            )
            val temp = System.currentTimeMillis() - time
            Logger.d(TAG, "addHnFlags by IntentExEx,time:%s", temp)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "addHnFlags by IntentExEx error")
        }
    }

    /**
     * 获取要扫描安装（二次安装）的列表
     */
    fun getScanInstallList(): List<String>? {
        var error = ""
        try {
            val hwPackageManagerClass = Class.forName(CLASS_NAME_PACKAGE_MANAGEREX)
            val method = hwPackageManagerClass.getMethod("getScanInstallList")
            // The Class object is passed as the receiver, which reflection ignores for a static
            // method. A null result fails the cast to a non-null List and is caught, giving null.
            // The list elements are not checked to be strings.
            return method?.invoke(hwPackageManagerClass) as List<String>
        } catch (ex: ClassNotFoundException) {
            Logger.e(TAG, "getScanInstallList," + (ex.message ?: error))
        } catch (e: Throwable) {
            Logger.e(TAG, "getScanInstallList," + (e.message ?: error))
        }
        return null
    }

    /**
     * Result is only logged. bundle may be null; it is still passed, and Bundle::class.java in the
     * signature keeps the method lookup independent of the argument value.
     */
    fun sendAppWidgetUpdateBroadcast(
        appWidgetId: Int,
        context: Context,
        componentName: ComponentName,
        bundle: Bundle? = null
    ) {
        try {
            val result = invokeStaticFun(
                CLASS_NAME_APPWIDGET_HOSTEX,
                METHOD_NAME_SEND_APPWIDGET_UPDATE_BROADCAST,
                arrayOf(
                    Context::class.java, Int::class.java,
                    ComponentName::class.java, Bundle::class.java
                ),
                arrayOf(context, appWidgetId, componentName, bundle)
            )
            Logger.d(TAG, "sendAppWidgetUpdateBroadcast object:%s", result)
        } catch (ex: Throwable) {
            Logger.e(TAG, "sendAppWidgetUpdateBroadcast $ex")
        }
    }

    /**
     * Same call as sendAppWidgetUpdateBroadcast, but returns true only when the call yields
     * Boolean true. A null or non-Boolean result and any thrown error all return false.
     */
    fun sendAppWidgetUpdateBroadcastResult(
        appWidgetId: Int,
        context: Context,
        componentName: ComponentName,
        bundle: Bundle? = null
    ): Boolean {
        return try {
            val result = invokeStaticFun(
                CLASS_NAME_APPWIDGET_HOSTEX,
                METHOD_NAME_SEND_APPWIDGET_UPDATE_BROADCAST,
                arrayOf(
                    Context::class.java, Int::class.java,
                    ComponentName::class.java, Bundle::class.java
                ),
                arrayOf(context, appWidgetId, componentName, bundle)
            )
            Logger.d(TAG, "sendAppWidgetUpdateBroadcastResult object:%s", result)
            (result as? Boolean) ?: false
        } catch (ex: Throwable) {
            Logger.e(TAG, "sendAppWidgetUpdateBroadcastResult $ex")
            false
        }
    }

    /**
     * Passes periodParam to the static isSupportFeature on AppWidgetManagerEx and returns false
     * unless the result is Boolean true.
     */
    fun isSupportPeriodUpdateFeature(periodParam: String): Boolean {
        return try {
            val result = invokeStaticFun(
                CLASS_NAME_APPWIDGET_MANAGEREX,
                METHOD_NAME_ISSUPPORTFEATURE,
                arrayOf(String::class.java),
                arrayOf(periodParam)
            )
            val isSupport = (result as? Boolean) ?: false
            Logger.d(TAG, "isSupportPeriodUpdateFeature object:%s", isSupport)
            isSupport
        } catch (e: Throwable) {
            Logger.e(TAG, "isSupportPeriodUpdateFeature $e")
            false
        }
    }

    /**
     * result starts as defValue and is overwritten only if the call and cast both succeed; the
     * called get also receives defValue. For example, getSystemProperty("some.key", "x") returns
     * "x" whenever the call throws.
     */
    fun getSystemProperty(propertyName: String?, defValue: String? = null): String? {
        var result = defValue
        try {
            val time = System.currentTimeMillis()
            result = invokeStaticFun(
                CLASS_NAME_SYSTEM_PROPERTIES_EX, METHOD_NAME_GET,
                arrayOf(String::class.java,
                    String::class.java),
                arrayOf(propertyName, defValue)
            ) as String?
            // the trace text is built but not logged
            String.format(
                "getSystemProperty propertyName:%s , %s, time:%s",
                propertyName, result, System.currentTimeMillis() - time)
        } catch (e: Throwable) {
            // Only the property name is logged; the caught throwable itself is not.
            Log.e(
                TAG,
                String.format("getSystemProperty propertyName:%s", propertyName))
        }
        return result
    }

    /**
     * A null or non-Int result fails the hard cast and leaves defValue in place. For example,
     * getSystemPropertyInt(key, 5) returns 5 whenever the call or cast throws.
     */
    fun getSystemPropertyInt(propertyName: String?, defValue: Int): Int {
        var result = defValue
        val time = System.currentTimeMillis()
        try {
            result = invokeStaticFun(
                CLASS_NAME_SYSTEM_PROPERTIES_EX,
                METHOD_NAME_GETINT,
                arrayOf(String::class.java, Int::class.javaPrimitiveType!!),
                arrayOf(propertyName, defValue)
            ) as Int
            // the trace text is built but not logged
            String.format(
                "getSystemPropertyInt propertyName:%s , %s, time:%s",
                propertyName, result,
                System.currentTimeMillis() - time)
        } catch (e: Throwable) {
            Log.e(TAG, String.format("getSystemPropertyInt propertyName:%s", propertyName))
        }
        return result
    }

    /**
     * Same pattern as getSystemPropertyInt, using getBoolean. Boolean::class.java is the primitive
     * boolean class, which matches a boolean parameter.
     */
    fun getSystemPropertyBoolean(
        propertyName: String?,
        defValue: Boolean
    ): Boolean {
        var result = defValue
        val time = System.currentTimeMillis()
        try {
            result = invokeStaticFun(
                CLASS_NAME_SYSTEM_PROPERTIES_EX,
                METHOD_NAME_GETBOOLEAN,
                arrayOf(String::class.java, Boolean::class.java),
                arrayOf(propertyName, defValue)
            ) as Boolean
            // the trace text is built but not logged
            String.format(
                "getSystemPropertyBoolean propertyName:%s , %s, time:%s",
                propertyName, result,
                System.currentTimeMillis() - time)
        } catch (e: Throwable) {
            Log.e(TAG, String.format("getSystemPropertyBoolean propertyName:%s", propertyName))
        }
        return result
    }

    /**
     * Returns the scan-install path whose archive belongs to [pkg], or null if there is none
     * or the scan-install list is unavailable.
     */
    fun getRecallAppPath(context: Context?, pkg: String?): String? {
        if (pkg == null) return null
        val installPathList = getScanInstallList()
        Logger.d(TAG, "isRecallApp paths: $installPathList")
        // A null or empty list returns null before the PackageManager is touched.
        if (installPathList.isNullOrEmpty()) return null
        // A null context also returns null.
        val pm = context?.packageManager ?: return null
        // Unlike isRecallApp, blank entries are not skipped here; each one is passed to
        // getPackageArchiveInfo.
        for (eachPkgPath in installPathList) {
            // A path that does not parse as a package archive gives a null info, so it never
            // matches. The first match wins: with first.apk holding package a and second.apk
            // holding package p, pkg p returns second.apk.
            val info = pm.getPackageArchiveInfo(eachPkgPath, 0)
            if (pkg == info?.packageName) {
                return eachPkgPath
            }
        }
        return null
    }

    /**
     * Boolean form of getRecallAppPath: returns true once the archive at any non-blank path
     * declares pkg. A null pkg, a null context, or a null or empty list gives false.
     */
    fun isRecallApp(context: Context?, pkg: String?): Boolean {
        if (pkg == null) return false
        val paths = getScanInstallList()
        Logger.d(TAG, "isRecallApp paths: $paths")
        if (paths == null || paths.isEmpty()) return false
        val pm = context?.packageManager ?: return false
        for (ps in paths) {
            // Blank entries are skipped before any archive parsing.
            if (ps.isBlank()) continue
            val info = pm.getPackageArchiveInfo(ps, 0)
            if (pkg == info?.packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Calls the static scanInstallApk with path. A null or non-Boolean result fails the cast and
     * is caught, so true is returned only when the call itself yields true.
     */
    fun scanInstallApk(path: String): Boolean {
        var error = ""
        try {
            val hwPackageManagerClass = Class.forName(CLASS_NAME_PACKAGE_MANAGEREX)
            val method = hwPackageManagerClass.getMethod("scanInstallApk", String::class.java)
            return method?.invoke(hwPackageManagerClass, path) as Boolean
        } catch (ex: ClassNotFoundException) {
            Logger.e(TAG, "scanInstallApk," + (ex.message ?: error))
        } catch (e: Throwable) {
            Logger.e(TAG, "scanInstallApk," + (e.message ?: error))
        }
        return false
    }
}
