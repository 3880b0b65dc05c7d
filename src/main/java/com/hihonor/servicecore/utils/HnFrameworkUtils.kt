/*
 * Reaches platform extension classes, whose names are built from DeviceUtils.EM_VENDOR, and hidden
 * Android classes by reflection, and turns each into a plain Kotlin call with a fallback result.
 * Most methods follow one path: build the exact parameter-type array, hand the class name, method
 * name, types and arguments to invokeStaticFun, invokeInnerFun or invokeFun, cast the result, and
 * on any Throwable log and return a default such as false, -1, 0, null or the caller's own
 * default. The only shared state is the class-name strings, fixed when the object initializes. The
 * system-property class is resolved there once, falling back to android.os.SystemProperties. The
 * screen setup methods install window-insets listeners that report rotation first and then a
 * screen type worked out from the display side region's safe insets.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.WallpaperManager
import android.app.usage.UsageStats
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager.LayoutParams

import com.hihonor.quickengine.WindowInsetsListener
import java.lang.reflect.Method

/**
 * Holds no state beyond the class-name strings, so no init call is needed before use. A missing
 * extension class shows up only as a fallback return value or a log line, never as an exception to
 * the caller.
 */
object HnFrameworkUtils {
    /**
     * Screen types passed to ScreenInitCallback.onScreenInit. NORMAL is also the fallback for a
     * missing side region, a landscape rotation or any exception. RING needs safe insets on both
     * left and right, and PUNCH covers every other portrait case.
     */
    private const val SCREEN_TYPE_NORMAL = 1
    private const val SCREEN_TYPE_RING = 3
    private const val SCREEN_TYPE_PUNCH = 2 //打孔

    private const val TAG = "HnFrameworkUtils"

    /**
     * Built from DeviceUtils.EM_VENDOR when the object initializes. The other extension class
     * names below share the same prefix, so they all follow that one value.
     */
    private var CLASS_NAME_WINDOW_MANAGEREX =
            "com.${DeviceUtils.EM_VENDOR}.android.view.WindowManagerEx"

    /**
     * The escaped dollar sign forms the binary name of the nested LayoutParamsEx class, which is
     * the form Class.forName expects.
     */
    private var CLASS_NAME_LAYOUTPARAMSEX = "$CLASS_NAME_WINDOW_MANAGEREX\$LayoutParamsEx"
    private var CLASS_NAME_DISPLAYSIDEREGION =
            "com.${DeviceUtils.EM_VENDOR}.android.view.DisplaySideRegionEx"

    private var CLASS_NAME_WALLPAPERMANAGEREX =
            "com.${DeviceUtils.EM_VENDOR}.android.app.WallpaperManagerEx"

    private var CLASS_NAME_INTENTEXEX =
            "com.${DeviceUtils.EM_VENDOR}.android.content.IntentExEx"
    private val CLASS_NAME_LAUNCHCOUNT =
            "com.${DeviceUtils.EM_VENDOR}.android.app.usage.UsageStatsEx"

    private var CLASS_NAME_MULTIWINDOWEX =
            "com.${DeviceUtils.EM_VENDOR}.android.app.HwMultiWindowEx"

    private var CLASS_NAME_FOLDSCREEN =
            "com.${DeviceUtils.EM_VENDOR}.android.fsm.HwFoldScreenManagerEx"

    private var CLASS_NAME_FOLDSCREEN_MANAGER =
            "com.${DeviceUtils.EM_VENDOR}.android.fsm.FoldScreenManagerEx"

    private var CLASS_NAME_ACTIVITYMANAGEREX =
            "com.${DeviceUtils.EM_VENDOR}.android.app.ActivityManagerEx"
    private var CLASS_NAME_SETTINGSEX =
            "com.${DeviceUtils.EM_VENDOR}.android.provider.SettingsEx"
    /**
     * Binary name of the nested Secure class inside SettingsEx, used only by getIntForUser.
     */
    private var CLASS_NAME_SECURE = "$CLASS_NAME_SETTINGSEX\$Secure"

    //系统属性，类不存在时回退到android.os.SystemProperties
    private var CLASS_NAME_SYSTEM_PROPERTIES_EX =
            "com.${DeviceUtils.EM_VENDOR}.android.os.SystemPropertiesEx".let { className ->
                try {
                    // Runs once, when the object first initializes. If the class loads, its name
                    // is kept, so getSystemProperty, getSystemPropertyInt and
                    // getSystemPropertyBoolean all call whichever class was found here.
                    Class.forName(className)
                    className
                } catch (e: ClassNotFoundException) {
                    Logger.e(TAG, e)
                    "android.os.SystemProperties"
                }
            }

    //软件包管理
    private var CLASS_NAME_PACKAGE_MANAGEREX =
            "com.${DeviceUtils.EM_VENDOR}.android.app.PackageManagerEx"

    /**
     * Method names looked up by reflection. Each must match the target's name exactly, and the
     * lookup also depends on the parameter-type array built at each call site.
     */
    private const val METHOD_NAME_SETLAUNCHWINDOWINGMODE = "setLaunchWindowingMode"
    private const val METHOD_NAME_ADD_HW_FLAGS = "addHwFlags"
    private const val METHOD_NAME_ADD_HN_FLAGS = "addHnFlags"
    private const val METHOD_NAME_IS_IN_MULTIWINDOWMODE = "isInMultiWindowMode"
    private const val METHOD_NAME_FLIP_FOLD = "isVerticalInwardFoldDevice"
    private const val METHOD_NAME_FOLD_TYPE = "getFoldScreenType"
    private const val METHOD_NAME_GET_DISPLAYMODE = "getDisplayMode"
    private const val METHOD_NAME_GET_ISFOLDABLE = "isFoldable"
    private const val METHOD_NAME_GETCURRENTUSER = "getCurrentUser"
    private const val METHOD_NAME_GETINTFORUSER = "getIntForUser"
    private const val METHOD_NAME_GETBOOLEAN = "getBoolean"
    private const val METHOD_NAME_GETINT = "getInt"

    /**
     * get, getInt and getBoolean are called on whichever system-property class was resolved, so
     * the fallback class has to offer the same names and signatures.
     */
    private const val METHOD_NAME_GET = "get"
    private const val METHOD_NAME_GETBITMAP = "getBitmap"
    private const val METHOD_NAME_SETBLURSTYLE = "setBlurStyle"
    private const val METHOD_NAME_SETBLURENABLED = "setBlurEnabled"
    private const val METHOD_NAME_GET_LAUNCHOUNT = "getAppLaunchCount"

    private const val METHOD_NAME_SETDISPLAYSIDEMODE = "setDisplaySideMode"

    private const val METHOD_NAME_SETISMAGICSTYLE_MAGIC = "setIsMagicStyle"
    private const val METHOD_NAME_SETISMAGICSTYLE_EMUI = "setIsEmuiStyle"

    const val DISPLAY_MODE_FULL = 1
    const val LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS = 1
    const val WINDOWING_MODE_FULLSCREEN = 1
    const val TRANSLUCENT_NO_ACTIONBAR = "Theme.Emui.Translucent.NoActionBar"
    const val NO_ACTIONBAR = "Theme.Emui.NoActionBar"

    const val PACKAGE = "androidhwext"
    const val STYLE = "style"
    /**
     * The two DISPLAY_MODE strings are handed to getIntFiled by getDisplayModeFull and
     * getDisplayModeMain, despite their METHOD_NAME prefix.
     */
    private const val LANDSCAPE_EXTRAVERT_FOLD = "VERTICAL_INWARD_FOLD"
    private const val METHOD_NAME_DISPLAY_MODE_MAIN = "DISPLAY_MODE_MAIN"
    private const val METHOD_NAME_DISPLAY_MODE_FULL = "DISPLAY_MODE_FULL"

    /**
     * Both widget broadcast methods call this on AppWidgetHostEx, while
     * isSupportPeriodUpdateFeature queries AppWidgetManagerEx instead.
     */
    private const val METHOD_NAME_SEND_APPWIDGET_UPDATE_BROADCAST =
            "sendUpdateBroadcastWithInfo"
    private var CLASS_NAME_APPWIDGET_MANAGEREX =
            "com.${DeviceUtils.EM_VENDOR}.android.appwidget.AppWidgetManagerEx"
    private var CLASS_NAME_APPWIDGET_HOSTEX =
            "com.${DeviceUtils.EM_VENDOR}.android.appwidget.AppWidgetHostEx"

    private const val METHOD_NAME_ISSUPPORTFEATURE = "isSupportFeature"

    /**
     * ViewRootImpl is hidden from the public SDK and can only be reached through Class.forName.
     * That is why the methods that load it carry the PrivateApi suppression.
     */
    private const val CLASS_NAME_ANDROID_VIEWROOTIMPL = "android.view.ViewRootImpl"
    private const val CLASS_NAME_ANDROID_VIEW = "android.view.View"

    private const val METHOD_NAME_ADDHWFLAGS = "addHwFlags"

    /**
     * Field names on ViewRootImpl read through getObjectFiled or written through setObjectFiled,
     * plus the View method fetched through invokeFun.
     */
    private const val GET_FEILD_WAIT_BLAS_SYNC = "mWaitForBlastSyncComplete"

    private const val GET_FEILD_SURFACE= "mSurface"

    private const val GET_VIEWROOTIMPL = "getViewRootImpl"

    /**
     * 高斯模糊
     *
     * @param view 目标view
     * @param enable 是否开启
     */
    fun setBlurEnabled(view: View, enable: Boolean) {
        // Any Throwable, including a missing class or method, is caught and logged, so the caller
        // gets no signal that blur was not applied.
        try {
            // t only times the reflective call for the debug log. The same start-and-log pattern
            // recurs in the methods below and affects nothing but logs.
            val t = System.currentTimeMillis()
            // The type array must describe the target signature exactly, View then primitive
            // boolean. A boxed java.lang.Boolean here would describe a different method and the
            // lookup would fail.
            val classnames = arrayOf(
                    View::class.java,
                    Boolean::class.javaPrimitiveType!!
            )
            invokeStaticFun(CLASS_NAME_WINDOW_MANAGEREX, METHOD_NAME_SETBLURENABLED, classnames, view, enable)
            Logger.d(TAG, "${METHOD_NAME_SETBLURENABLED},time:${System.currentTimeMillis() - t}")
        } catch (e: Throwable) {
            Logger.e(TAG, e, "$METHOD_NAME_SETBLURENABLED error")
        }
    }

    /**
     * 设置窗口模糊模式。
     *
     * @param lp 窗口参数
     * @param flag 模糊模式
     */
    fun setBlurStyle(lp: LayoutParams?, flag: Int) {
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(Int::class.javaPrimitiveType!!)
            // lp is forwarded as given, including null, together with the LayoutParamsEx class
            // name, the method name and a single primitive int type.
            invokeInnerFun(CLASS_NAME_LAYOUTPARAMSEX, METHOD_NAME_SETBLURSTYLE, lp, classnames, flag)
            Logger.d(TAG, "${METHOD_NAME_SETBLURSTYLE},time:${System.currentTimeMillis() - t}")
        } catch (e: Throwable) {
            Logger.e(TAG, e, "$METHOD_NAME_SETBLURSTYLE error")
        }
    }

    /**
     * 判断当前设备是否支持某个特性。
     */
    fun isSupportPeriodUpdateFeature(periodParam: String): Boolean {
        // Starts at false, so a failed call and a non-Boolean result both report the feature as
        // unsupported.
        var high = false
        try {
            val result = invokeStaticFun(CLASS_NAME_APPWIDGET_MANAGEREX, METHOD_NAME_ISSUPPORTFEATURE, arrayOf(String::class.java), periodParam)
            // as? turns null or any non-Boolean into false instead of throwing.
            high = result as? Boolean ?: false
            Logger.d(TAG, "isSupportPeriodUpdateFeature object:%s", high)
        } catch (e: Throwable) {
            Logger.e(TAG, "isSupportPeriodUpdateFeature $e")
        }
        return high
    }

    /**
     * 设置窗口的侧边显示模式。
     */
    fun setDisplaySideMode(lp: LayoutParams?, model: Int) {
        // Same call shape as setBlurStyle. Only the LayoutParamsEx method name and the meaning of
        // the int differ.
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(Int::class.javaPrimitiveType!!)
            invokeInnerFun(CLASS_NAME_LAYOUTPARAMSEX, METHOD_NAME_SETDISPLAYSIDEMODE, lp, classnames, model)
            Logger.d(TAG, "${METHOD_NAME_SETDISPLAYSIDEMODE},time:%s", System.currentTimeMillis() - t)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "$METHOD_NAME_SETDISPLAYSIDEMODE error")
        }
    }

    /**
     * 设置窗口的Magic风格标识
     */
    fun setIsMagicStyle(lp: LayoutParams?, model: Int) {
        // Another single-int LayoutParamsEx setter. Failure is only logged, and lp is left to
        // whatever invokeInnerFun did before the throw.
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(Int::class.javaPrimitiveType!!)
            invokeInnerFun(CLASS_NAME_LAYOUTPARAMSEX, METHOD_NAME_SETISMAGICSTYLE_MAGIC, lp, classnames, model)
            Logger.d(TAG, "$METHOD_NAME_SETISMAGICSTYLE_MAGIC,time:%s", System.currentTimeMillis() - t)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "$METHOD_NAME_SETISMAGICSTYLE_MAGIC error")
        }
    }

    /**
     * 设置窗口的EMUI风格标识
     */
    fun setIsEMUIStyle(lp: LayoutParams?, model: Int) {
        // Same shape as setIsMagicStyle, but it reaches the other style method name on
        // LayoutParamsEx.
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(Int::class.javaPrimitiveType!!)
            invokeInnerFun(CLASS_NAME_LAYOUTPARAMSEX, METHOD_NAME_SETISMAGICSTYLE_EMUI, lp, classnames, model)

            Logger.d(TAG, "$METHOD_NAME_SETISMAGICSTYLE_MAGIC,time:%s", System.currentTimeMillis() - t)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "$METHOD_NAME_SETISMAGICSTYLE_MAGIC error")
        }
    }

    /**
     * 设置屏幕相关，屏幕类型，旋转
     */
    fun initScreen(
            activity: Activity, screenInitCallback: ScreenInitCallback,
            screenRotationCallback: ScreenRotationCallback,
            screenWindowInsetsCallback: ScreenWindowInsetsCallback? = null,
    ) {
        // Setting a listener replaces the decor view's own insets handling, so the lambda ends by
        // calling view.onApplyWindowInsets and returns that result. The listener runs on every
        // insets dispatch, so both callbacks can fire many times, for example after each rotation.
        activity.window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
            Logger.d(TAG, "refreshUI initScreen")
            // Rotation is read from the default display and reported before the try.
            // onScreenRotationInit is therefore called on every pass, even when the reflection
            // below fails.
            val screenRotation = activity.windowManager.defaultDisplay.rotation

            screenRotationCallback.onScreenRotationInit(screenRotation)

            // The try also covers the caller's insets callback. An exception thrown there lands in
            // the catch and is reported as SCREEN_TYPE_NORMAL.
            try {
                screenWindowInsetsCallback?.onScreenWindowInsetsCallback(windowInsets)

                val layoutParamsClass = Class.forName(CLASS_NAME_LAYOUTPARAMSEX)
                val displaySideRegionClass = Class.forName(CLASS_NAME_DISPLAYSIDEREGION)

                // If getReflectConstructor yields null, the branch is skipped and onScreenInit is
                // not called at all for this pass.
                val layoutParamsObj = getReflectConstructor(layoutParamsClass, activity.window.attributes)
                if (layoutParamsObj != null) {
                    val displaySideRegionObj = layoutParamsClass
                            .getMethod("getDisplaySideRegion", WindowInsets::class.java)
                            .invoke(layoutParamsObj, windowInsets)
                    // No side region from getDisplaySideRegion means no cutout data, which is
                    // reported as NORMAL.
                    if (displaySideRegionObj == null) {
                        screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, screenRotation)
                    } else {
                        val safeInsets = displaySideRegionClass.getMethod("getSafeInsets")
                                .invoke(displaySideRegionObj) as Rect

                        // Rotations 90 and 270 are always NORMAL, whatever the insets. For
                        // rotation 0 or 180, Rect(80, 0, 80, 0) gives RING. Rect(0, 90, 0, 0) or
                        // an all-zero Rect gives PUNCH, because only left and right are checked.
                        if (screenRotation == (Surface.ROTATION_90) || screenRotation == (Surface.ROTATION_270)) {
                            screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, screenRotation)
                        } else if (safeInsets.left > 0 && safeInsets.right > 0) {
                            screenInitCallback.onScreenInit(SCREEN_TYPE_RING, screenRotation)
                        } else {
                            screenInitCallback.onScreenInit(SCREEN_TYPE_PUNCH, screenRotation)
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // Any failure lands here, whether a missing class or method, a bad cast or a throw
                // from a callback inside the try, and is reported as NORMAL. If onScreenInit
                // itself threw, it is called a second time here.
                screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, screenRotation)

                Logger.e(TAG, throwable)
            }
            view.onApplyWindowInsets(windowInsets)
        }
    }



    /**
     * 设置屏型监听，优先监听content根view
     */
    fun initScreenByRootView(
            activity: Activity, screenInitCallback: FrameworkUtils.ScreenInitCallback,
            screenRotationCallback: FrameworkUtils.ScreenRotationCallback,
            screenWindowInsetsCallback: FrameworkUtils.ScreenWindowInsetsCallback? = null
    ) {
        // findViewById returns null when the content view is not there yet. In that case the decor
        // view itself takes the listener.
        val rootView: View = activity.window.decorView.findViewById<View>(android.R.id.content)
                ?: activity.window.decorView
        // The listener object carries the activity and all three callbacks. It takes the
        // FrameworkUtils callback interfaces, not the ones nested in this object.
        rootView.setOnApplyWindowInsetsListener(
                WindowInsetsListener(activity, screenInitCallback, screenRotationCallback, screenWindowInsetsCallback)
        )
    }

    /**
     * One pass of the root view's listener: rotation, window insets and screen type are told, then the view applies the insets
     */
    @JvmStatic
    fun applyRootViewInsets(
            activity: Activity, screenRotationCallback: FrameworkUtils.ScreenRotationCallback,
            screenWindowInsetsCallback: FrameworkUtils.ScreenWindowInsetsCallback?,
            screenInitCallback: FrameworkUtils.ScreenInitCallback, view: View, windowInsets: WindowInsets
    ): WindowInsets {
            Logger.d(TAG, "refreshUI initScreen")
            // Same steps and screen-type rules as the lambda in initScreen, traced there, but the
            // insets result is handed back to the caller.
            val screenRotation = activity.windowManager.defaultDisplay.rotation

            screenRotationCallback.onScreenRotationInit(screenRotation)

            try {
                screenWindowInsetsCallback?.onScreenWindowInsetsCallback(windowInsets)

                val layoutParamsClass = Class.forName(CLASS_NAME_LAYOUTPARAMSEX)
                val displaySideRegionClass = Class.forName(CLASS_NAME_DISPLAYSIDEREGION)

                val layoutParamsObj =
                        getReflectConstructor(layoutParamsClass, activity.window.attributes)
                // A null object again means onScreenInit is skipped for this dispatch.
                if (layoutParamsObj != null) {
                    val displaySideRegionObj = layoutParamsClass
                            .getMethod("getDisplaySideRegion", WindowInsets::class.java)
                            .invoke(layoutParamsObj, windowInsets)
                    if (displaySideRegionObj == null) {
                        screenInitCallback.onScreenInit(
                                SCREEN_TYPE_NORMAL,
                                screenRotation
                        )
                    } else {
                        val safeInsets = displaySideRegionClass.getMethod("getSafeInsets")
                                .invoke(displaySideRegionObj) as Rect

                        if (screenRotation == (Surface.ROTATION_90) || screenRotation == (Surface.ROTATION_270)) {
                            screenInitCallback.onScreenInit(
                                    SCREEN_TYPE_NORMAL,
                                    screenRotation
                            )
                        } else if (safeInsets.left > 0 && safeInsets.right > 0) {
                            screenInitCallback.onScreenInit(
                                    SCREEN_TYPE_RING,
                                    screenRotation
                            )
                        } else {
                            screenInitCallback.onScreenInit(
                                    SCREEN_TYPE_PUNCH,
                                    screenRotation
                            )
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // One NORMAL report for any throwable in the try. The rotation has already been
                // reported above, so both callbacks still hear something.
                screenInitCallback.onScreenInit(SCREEN_TYPE_NORMAL, screenRotation)

                Logger.e(TAG, throwable)
            }
            // Returning the view's own result keeps the default insets handling that installing a
            // listener would otherwise bypass.
            return view.onApplyWindowInsets(windowInsets)
    }

    //软件包管理
    /**
     * 离线扫描安装指定apk
     *
     * @param path apk路径
     * @return 是否成功
     */
    fun scanInstallApk(path: String): Boolean {
        // Returns true only when the call yields a Boolean true. A null or non-Boolean result
        // fails the cast and, like a missing class, gives false.
        try {
            val classNames: Class<*> = Class.forName(CLASS_NAME_PACKAGE_MANAGEREX)
            val method: Method? = classNames.getMethod("scanInstallApk", String::class.java)
            val result = method?.invoke(classNames, path)
            return result as Boolean
        } catch (e: ClassNotFoundException) {
            Logger.e(TAG, "scanInstallApk," + (e.message ?: ""))
        } catch (e: Throwable) {
            Logger.e(TAG, "scanInstallApk," + (e.message ?: ""))
        }
        return false
    }

    //软件包管理
    /**
     * 获取离线扫描列表数据
     *
     * @return apk路径列表，失败时为null
     */
    fun getScanInstallList(): List<String>? {
        try {
            val classNames: Class<*> = Class.forName(CLASS_NAME_PACKAGE_MANAGEREX)
            val method: Method? = classNames.getMethod("getScanInstallList")
            val result = method?.invoke(classNames)
            // Generic types are erased, so only the List part is checked here. A null result fails
            // the cast and ends as null.
            return result as List<String>
        } catch (e: ClassNotFoundException) {
            Logger.e(TAG, "getScanInstallList," + (e.message ?: ""))
        } catch (e: Throwable) {
            Logger.e(TAG, "getScanInstallList," + (e.message ?: ""))
        }
        return null
    }

    /**
     * 判断pkg是否为离线扫描列表中某个apk的包名
     */
    fun isRecallApp(context: Context?, pkg: String?): Boolean {
        // A null pkg, a null or empty list, or a null context all give false before any archive is
        // parsed.
        if (pkg == null) {
            return false
        }
        // The list is fetched again through reflection on each call; nothing is cached.
        val scanInstallList = getScanInstallList()
        Logger.d(TAG, "isRecallApp paths: $scanInstallList")
        if (scanInstallList == null || scanInstallList.isEmpty()) {
            return false
        }
        val pm = context?.packageManager ?: return false
        for (path in scanInstallList) {
            // Blank paths are skipped rather than passed to getPackageArchiveInfo.
            if (path.isBlank()) {
                continue
            }
            // Flags 0 asks only for basic package info. getPackageArchiveInfo gives null for a
            // file it cannot parse, and info?.packageName turns that into a non-match.
            val info = pm.getPackageArchiveInfo(path, 0)
            // Stops at the first archive declaring pkg. For example, with paths [a.apk, b.apk] and
            // pkg inside b.apk, both archives are parsed and true is returned.
            if (pkg == info?.packageName) {
                return true
            }
        }
        return false
    }

    /**
     * 获取离线扫描列表中包名为pkg的apk路径
     */
    fun getRecallAppPath(context: Context?, pkg: String?): String? {
        if (pkg == null) {
            return null
        }
        val scanInstallList = getScanInstallList()
        Logger.d(TAG, "isRecallApp paths: $scanInstallList")
        if (scanInstallList == null || scanInstallList.isEmpty()) {
            return null
        }
        val pm = context?.packageManager ?: return null
        // Unlike isRecallApp, blank entries are not skipped, so every entry goes to
        // getPackageArchiveInfo. The first path whose archive declares pkg is returned.
        for (path in scanInstallList) {
            val info = pm.getPackageArchiveInfo(path, 0)
            if (pkg == info?.packageName) {
                return path
            }
        }
        return null
    }


    /**
     * 判断当前是否处于多窗口模式。
     *
     * @return 是否处于多窗口模式
     */
    fun isInMultiWindowMode() :Boolean {
        var result = false
        try {
            // An empty type array and no arguments target the no-argument method. A null or
            // non-Boolean result becomes false.
            val obj = invokeStaticFun(CLASS_NAME_MULTIWINDOWEX, METHOD_NAME_IS_IN_MULTIWINDOWMODE, arrayOf())
            result = obj as? Boolean ?: false
            Logger.d(TAG, "$METHOD_NAME_IS_IN_MULTIWINDOWMODE object:%s", result)
        } catch (e: Throwable) {
            Logger.e(TAG, "$METHOD_NAME_IS_IN_MULTIWINDOWMODE $e")
        }
        return result
    }

    /**
     * 判断是否是折叠屏设备。
     *
     * @return 返回设备是否是折叠屏。
     */
    fun isFoldable(): Boolean {
        // Failures are swallowed without logging, so a device lacking the fold class reads as not
        // foldable.
        var result = false
        try {
            val obj = invokeStaticFun(CLASS_NAME_FOLDSCREEN, METHOD_NAME_GET_ISFOLDABLE, arrayOf())
            result = obj as? Boolean ?: false
        } catch (e: Throwable) {
        }
        return result
    }

    /**
     * 判断是否是竖向内折的折叠屏设备。
     *
     * @return 返回设备是否是竖向内折的折叠屏。
     */
    fun isVerticalInwardFoldDevice(): Boolean {
        // Same silent pattern as isFoldable: any failure or non-Boolean result reads as false.
        var result = false
        try {
            val obj = invokeStaticFun(CLASS_NAME_FOLDSCREEN, METHOD_NAME_FLIP_FOLD, arrayOf())
            result = obj as? Boolean ?: false
        } catch (e: Throwable) {
        }
        return result
    }

    /**
     * 获取折叠屏类型。
     *
     * @return 返回折叠屏类型，失败时为-1。
     */
    fun getFoldScreenType(): Int {
        // -1 marks failure. as? also maps a null or non-Int result to -1.
        var result = -1
        try {
            val obj = invokeStaticFun(CLASS_NAME_FOLDSCREEN_MANAGER, METHOD_NAME_FOLD_TYPE, arrayOf())
            result = obj as? Int ?: -1
        } catch (e: Throwable) {
        }
        return result
    }

    /**
     * 获取当前显示模式。
     *
     * @return 返回当前显示模式。
     */
    fun getDisplayMode(): Int {
        // Unlike getFoldScreenType, a hard cast is used here. A null or non-Int result throws, and
        // the catch leaves 0.
        var result = 0
        try {
            val obj = invokeStaticFun(CLASS_NAME_FOLDSCREEN, METHOD_NAME_GET_DISPLAYMODE, arrayOf())
            result = obj as Int
        } catch (e: Throwable) {
        }
        return result
    }

    /**
     * 获取全屏显示模式。
     *
     * @return 返回全屏显示模式。
     */
    fun getDisplayModeFull(): Int {
        // Passes the fold class name, the DISPLAY_MODE_FULL name and 0 to getIntFiled. Any
        // throwable leaves 0, with nothing logged.
        var result = 0
        try {
            result = getIntFiled(
                    CLASS_NAME_FOLDSCREEN,
                    METHOD_NAME_DISPLAY_MODE_FULL,
                    0
            )
        } catch (e: Throwable) {
        }
        return result
    }

    /**
     * 获取内屏显示模式。
     *
     * @return 返回内屏显示模式。
     */
    fun getDisplayModeMain(): Int {
        // Same read as getDisplayModeFull, but for the DISPLAY_MODE_MAIN name. Failures are silent
        // and give 0.
        var result = 0
        try {
            result = getIntFiled(
                    CLASS_NAME_FOLDSCREEN,
                    METHOD_NAME_DISPLAY_MODE_MAIN,
                    0
            )
        } catch (e: Throwable) {
        }
        return result
    }

    /**
     * 获取systemproperties配置信息。
     *
     * @param propertyName 字段值
     * @param defValue 自定义默认值
     */
    fun getSystemProperty(propertyName: String?, defValue: String? = null): String? {
        // Starts at defValue, so any failure, including a cast error, returns defValue. If the
        // call itself returns null, that null replaces defValue.
        var result = defValue
        try {
            val t = System.currentTimeMillis()
            // Two String types match get(String, String), with defValue forwarded as the second
            // argument.
            val classnames = arrayOf(String::class.java, String::class.java)
            result = invokeStaticFun(CLASS_NAME_SYSTEM_PROPERTIES_EX, METHOD_NAME_GET, classnames, propertyName, defValue) as String?
            Log.d(TAG, String.format("getSystemProperty propertyName:%s , %s, time:%s", propertyName, result, System.currentTimeMillis() - t))
        } catch (e: Throwable) {
            Log.e(TAG, "getSystemProperty propertyName:$propertyName")
        }
        return result
    }

    /**
     * 获取systemproperties配置信息。
     *
     * @param propertyName 字段值
     * @param defValue 自定义默认值
     */
    fun getSystemPropertyInt(propertyName: String?, defValue: Int): Int {
        // Hard cast: a null or non-Int result throws and defValue is kept. With defValue 5 and an
        // unreachable class, 5 comes back.
        var result = defValue
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(String::class.java, Int::class.javaPrimitiveType!!)
            val obj = invokeStaticFun(CLASS_NAME_SYSTEM_PROPERTIES_EX, METHOD_NAME_GETINT, classnames, propertyName, defValue)
            result = obj as Int
            Log.d(TAG, String.format("getSystemPropertyInt propertyName:%s , %s, time:%s", propertyName, result, System.currentTimeMillis() - t))
        } catch (e: Throwable) {
            Log.e(TAG, "getSystemPropertyInt propertyName:$propertyName")
        }
        return result
    }

    /**
     * 获取systemproperties配置信息。
     *
     * @param propertyName 字段值
     * @param defValue 自定义默认值
     */
    fun getSystemPropertyBoolean(propertyName: String?, defValue: Boolean): Boolean {
        // Boolean counterpart of getSystemPropertyInt. Any failure or non-Boolean result returns
        // defValue.
        var result = defValue
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(String::class.java, Boolean::class.javaPrimitiveType!!)
            val obj = invokeStaticFun(CLASS_NAME_SYSTEM_PROPERTIES_EX, METHOD_NAME_GETBOOLEAN, classnames, propertyName, defValue)
            result = obj as Boolean
            Log.d(TAG, String.format("getSystemPropertyBoolean propertyName:%s , %s, time:%s", propertyName, result, System.currentTimeMillis() - t))
        } catch (e: Throwable) {
            Log.e(TAG, "getSystemPropertyBoolean propertyName:$propertyName")
        }
        return result
    }

    /**
     * 获取systemproperties配置信息。
     *
     * @param propertyName 字段值
     * @param defValue 自定义默认值
     */
    fun getSystemPropertyEx(propertyName: String?, defValue: String? = null): String? {
        // Resolves the class name on every call through getPropertyName instead of using
        // CLASS_NAME_SYSTEM_PROPERTIES_EX. Each call therefore repeats the Class.forName check and
        // its fallback.
        var result = defValue
        try {
            val t = System.currentTimeMillis()
            val className: String = getPropertyName("com.${DeviceUtils.EM_VENDOR}.android.os.SystemPropertiesEx")
            val classnames = arrayOf(String::class.java, String::class.java)
            result = invokeStaticFun(className, METHOD_NAME_GET, classnames, propertyName, defValue) as String?
            Log.d(TAG, "getSystemPropertyEx propertyName:$propertyName , $result, time:${System.currentTimeMillis() - t}")
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.e(TAG, "HwFrameworkUtils getSystemProperty propertyName: $propertyName e $e")
        }
        return result
    }

    /**
     * -1 is returned when the call fails or when its result is not an Int.
     */
    fun getCurrentUser(): Int {
        var result = -1
        try {
            val t = System.currentTimeMillis()
            val obj = invokeStaticFun(CLASS_NAME_ACTIVITYMANAGEREX, METHOD_NAME_GETCURRENTUSER, arrayOf())
            result = obj as Int
            Logger.d(
                    TAG,
                    "getCurrentUser by ActivityManagerEx,time:${System.currentTimeMillis() - t}"
            )
        } catch (e: Throwable) {
            Logger.e(TAG, e, "getCurrentUser by ActivityManagerEx error")
        }
        return result
    }

    /**
     * def serves twice: it is forwarded as the default argument to the extension's getIntForUser,
     * and it is kept as the result if anything throws.
     */
    fun getIntForUser(cr: ContentResolver, name: String, def: Int, userHandle: Int): Int {
        var result = def
        try {
            val t = System.currentTimeMillis()
            // Types must appear in the order ContentResolver, String, int, int, matching the
            // arguments passed below.
            val classnames = arrayOf(
                    ContentResolver::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!
            )
            val obj = invokeStaticFun(
                    CLASS_NAME_SECURE,
                    METHOD_NAME_GETINTFORUSER,
                    classnames,
                    cr,
                    name,
                    def,
                    userHandle
            )
            result = obj as Int
            Logger.d(
                    TAG,
                    "getIntForUser by SettingsEx.Secure,time:${System.currentTimeMillis() - t}"
            )
        } catch (e: Throwable) {
            Logger.e(TAG, e, "getIntForUser by SettingsEx.Secure error")
        }
        return result
    }

    /**
     * Nothing is returned, and a failure is only logged, so the caller cannot tell whether the
     * options were changed.
     */
    fun setLaunchWindowingMode(
            options: ActivityOptions,
            windowMode: Int, context: Context
    ) {
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(
                    ActivityOptions::class.java,
                    Int::class.javaPrimitiveType!!,
                    Context::class.java
            )
            invokeStaticFun(
                    CLASS_NAME_ACTIVITYMANAGEREX,
                    METHOD_NAME_SETLAUNCHWINDOWINGMODE,
                    classnames,
                    options,
                    windowMode,
                    context
            )

            Logger.d(
                    TAG,
                    "setLaunchWindowingMode by ActivityManagerEx,time:${System.currentTimeMillis() - t}"
            )
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setLaunchWindowingMode by ActivityManagerEx error")
        }
    }

    /**
     * Overload for window parameters, reaching addHwFlags on LayoutParamsEx through
     * invokeInnerFun. The Intent overload below shares the name but calls IntentExEx.
     */
    fun addHwFlags(lp: LayoutParams?, flag: Int) {
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(Int::class.javaPrimitiveType!!)
            invokeInnerFun(CLASS_NAME_LAYOUTPARAMSEX,
                    METHOD_NAME_ADD_HW_FLAGS,
                    lp,
                    classnames,
                    flag)
            Logger.d(TAG, "${METHOD_NAME_ADD_HN_FLAGS},time:%s", System.currentTimeMillis() - t)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "${METHOD_NAME_ADD_HN_FLAGS} error")
        }
    }

    /**
     * flag is a long here, so the type array uses primitive long. An int type would describe a
     * different method.
     */
    fun addHnFlags(intent: Intent, flag: Long) {
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(
                    Intent::class.java,
                    Long::class.javaPrimitiveType!!
            )
            invokeStaticFun(
                    CLASS_NAME_INTENTEXEX,
                    METHOD_NAME_ADD_HN_FLAGS,
                    classnames,
                    intent,
                    flag
            )

            Logger.d(
                    TAG,
                    "addHnFlags by IntentExEx,time:%s",
                    System.currentTimeMillis() - t
            )
        } catch (e: Throwable) {
            Logger.e(TAG, e, "addHnFlags by IntentExEx error")
        }
    }

    /**
     * Int-flag counterpart of addHnFlags, targeting addHwFlags on the same IntentExEx class.
     */
    fun addHwFlags(intent: Intent, flag: Int) {
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(
                    Intent::class.java,
                    Int::class.javaPrimitiveType!!
            )
            invokeStaticFun(
                    CLASS_NAME_INTENTEXEX,
                    METHOD_NAME_ADD_HW_FLAGS,
                    classnames,
                    intent,
                    flag
            )

            Logger.d(
                    TAG,
                    "addHwFlags by IntentExEx,time:${System.currentTimeMillis() - t}"
            )
        } catch (e: Throwable) {
            Logger.e(TAG, e, "addHwFlags by IntentExEx error")
        }
    }


    /**
     * 类不存在时回退到android.os.SystemProperties
     */
    fun getPropertyName(className: String): String {
        // Returns className itself when it loads, or the fixed android.os.SystemProperties name
        // otherwise. Only ClassNotFoundException is caught, so other loading errors propagate to
        // the caller.
        return try {
            Class.forName(className)
            className
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            Log.e(TAG, e.toString())
            "android.os.SystemProperties"
        }
    }

    /**
     * Three outcomes: the count, null when the call returns null, or 0 when anything throws. A
     * non-null, non-Int result fails the as Int? cast and so also gives 0.
     */
    fun getAppLaunchCount(usageStats: UsageStats): Int? {
        return try {
            val classnames = arrayOf(UsageStats::class.java)
            invokeStaticFun(
                    CLASS_NAME_LAUNCHCOUNT,
                    METHOD_NAME_GET_LAUNCHOUNT,
                    classnames,
                    usageStats
            ) as Int?
        } catch (e: Throwable) {
            Log.e(TAG, "getAppLaunchCount $e")
            0
        }
    }


    /**
     * The arguments are sent as Context, id, ComponentName, Bundle, which differs from this
     * function's parameter order. The type array must stay in step with that order, and a null
     * bundle is forwarded as null.
     */
    fun sendAppWidgetUpdateBroadcast(
            appWidgetId: Int,
            context: Context,
            componentName: ComponentName,
            bundle: Bundle? = null
    ) {
        try {
            val classnames = arrayOf(
                    Context::class.java,
                    Int::class.javaPrimitiveType!!,
                    ComponentName::class.java,
                    Bundle::class.java
            )

            val result = invokeStaticFun(
                    CLASS_NAME_APPWIDGET_HOSTEX,
                    METHOD_NAME_SEND_APPWIDGET_UPDATE_BROADCAST,
                    classnames,
                    context,
                    appWidgetId,
                    componentName,
                    bundle
            )
            Logger.d(TAG, "sendAppWidgetUpdateBroadcast object:%s", result)
        } catch (e: Throwable) {
            Logger.e(TAG, "sendAppWidgetUpdateBroadcast $e")
        }
    }

    /**
     * Same call as sendAppWidgetUpdateBroadcast, but the outcome is reported. It is true only for
     * a Boolean true, and false for null, another type or any throwable.
     */
    fun sendAppWidgetUpdateBroadcastResult(appWidgetId: Int,
            context: Context,
            componentName: ComponentName,
            bundle: Bundle? = null): Boolean {
        return try {
            val classnames = arrayOf(
                    Context::class.java,
                    Int::class.javaPrimitiveType!!,
                    ComponentName::class.java,
                    Bundle::class.java
            )

            val result = invokeStaticFun(
                    CLASS_NAME_APPWIDGET_HOSTEX,
                    METHOD_NAME_SEND_APPWIDGET_UPDATE_BROADCAST,
                    classnames,
                    context,
                    appWidgetId,
                    componentName,
                    bundle
            )
            Logger.d(TAG, "sendAppWidgetUpdateBroadcastResult object:%s", result)
            result as? Boolean ?: false
        } catch (e: Throwable) {
            Logger.e(TAG, "sendAppWidgetUpdateBroadcastResult $e")
            false
        }
    }

    /**
     * as? Bitmap turns a null or non-Bitmap result into null, the same value returned when the
     * call throws.
     */
    fun getBitmap(manager: WallpaperManager): Bitmap? {
        var result: Bitmap? = null
        try {
            val t = System.currentTimeMillis()
            val classnames = arrayOf(WallpaperManager::class.java)
            result = invokeStaticFun(
                    CLASS_NAME_WALLPAPERMANAGEREX,
                    METHOD_NAME_GETBITMAP,
                    classnames,
                    manager
            ) as? Bitmap
            Logger.d(TAG, "${METHOD_NAME_GETBITMAP}:$result,time:%s", System.currentTimeMillis() - t)
        } catch (e: Throwable) {
            Logger.e(TAG, e, "${METHOD_NAME_GETBITMAP} error")
        }
        return result
    }

    /**
     * ViewRootImpl中是否有等待SyncAndDrawr的标识
     * @param obj ViewRootImpl object
     * @return Boolean boolean类型，表示mWaitForBlastSyncComplete变量的结果
     */
    @SuppressLint("PrivateApi")
    fun isViewRootImplWaitForBlasSync(obj: Any): Boolean? {
        // Three states: true or false from the field, or null when the class cannot be loaded, the
        // read throws, or the value is not a Boolean. The field is looked up on ViewRootImpl
        // loaded by name, and obj is read as that class.
        return try {
            val t = System.currentTimeMillis()
            val viewRootImplClass = Class.forName(CLASS_NAME_ANDROID_VIEWROOTIMPL)
            val isWaitForBlasSync = getObjectFiled(
                    obj,
                    viewRootImplClass,
                    GET_FEILD_WAIT_BLAS_SYNC
            ) as? Boolean
            Logger.i(TAG, "isViewRootImplWaitForBlasSync:%s , time:%s", isWaitForBlasSync, System.currentTimeMillis() - t)
            isWaitForBlasSync
        } catch (t: Throwable) {
            Logger.e(TAG, t, "isViewRootImplWaitForBlasSync object:%s", obj)
            null
        }
    }

    /**
     * 设置ViewRootImpl中是否有等待SyncAndDrawr的标识
     * @param obj ViewRootImpl object
     * @param flag Boolean类型，表示是否有等待SyncAndDrawr的必要mWaitForBlastSyncComplete
     * @return 无返回值
     */
    fun setViewRootImplWaitForBlasSync(obj: Any, flag: Boolean) {
        // Writes flag into the same field that isViewRootImplWaitForBlasSync reads. Failures are
        // only logged, so the write can be confirmed only by reading the field back.
        try {
            val t = System.currentTimeMillis()
            val viewRootImplClass = Class.forName(CLASS_NAME_ANDROID_VIEWROOTIMPL)
            setObjectFiled(
                    obj,
                    viewRootImplClass,
                    GET_FEILD_WAIT_BLAS_SYNC,
                    flag
            )
            Logger.i(TAG, "setViewRootImplWaitForBlasSync flag:$flag time:%s", System.currentTimeMillis() - t)
        } catch (t: Throwable) {
            Logger.e(TAG, t, "setViewRootImplWaitForBlasSync object:%s",obj)
        }
    }

    /**
     * 获取ViewRootImpl对象
     * @param obj View 对象
     * @return ViewRootImpl 对象
     */
    fun getViewRootImpl(obj: View): Any? {
        // Empty type and argument arrays target the no-argument getViewRootImpl on View. The
        // result is returned untyped as Any? because ViewRootImpl cannot be named at compile time,
        // and a null result is passed through.
        return try {
            val t = System.currentTimeMillis()
            val viewRootImpl = invokeFun(
                    CLASS_NAME_ANDROID_VIEW, obj,
                    GET_VIEWROOTIMPL, arrayOf(), arrayOf()
            )
            Logger.d(
                    TAG, "getViewRootImpl:%s , time:%s",
                    viewRootImpl, System.currentTimeMillis() - t
            )
            return viewRootImpl
        } catch (t: Throwable) {
            Logger.e(
                    TAG, t, "getViewRootImpl object:%s",
                    obj
            )
            null
        }
    }

    /**
     * 获取ViewRootImpl 中的Surface对象
     * @param obj ViewRootImpl obj
     * @return Surface 对象
     */
    @SuppressLint("PrivateApi")
    fun getViewRootImplSurface(obj: Any): Surface? {
        // null means the field was missing, unreadable, null or not a Surface. obj is expected to
        // come from getViewRootImpl, so the two calls together go from a View to its Surface.
        return try {
            val t = System.currentTimeMillis()
            val viewRootImplClass = Class.forName(CLASS_NAME_ANDROID_VIEWROOTIMPL)
            val surface = getObjectFiled(
                    obj,
                    viewRootImplClass,
                    GET_FEILD_SURFACE
            ) as? Surface
            Logger.d(
                    TAG, "getViewRootImplSurface:%s , time:%s",
                    surface, System.currentTimeMillis() - t
            )
            return surface
        } catch (t: Throwable) {
            Logger.e(
                    TAG, t, "getViewRootImplSurface object:%s",
                    obj
            )
            null
        }
    }

    /**
     * Receives the display rotation, a Surface.ROTATION value, on each insets dispatch in
     * initScreen, before any screen type is reported.
     */
    interface ScreenRotationCallback {
        fun onScreenRotationInit(screenRotation: Int)
    }

    /**
     * Receives one of the SCREEN_TYPE values with that rotation. In initScreen it is skipped when
     * the LayoutParamsEx object is null, and it is called a second time if it throws.
     */
    interface ScreenInitCallback {
        fun onScreenInit(screenType: Int, screenRotation: Int)
    }

    /**
     * Receives the raw WindowInsets on each dispatch, before the screen type is worked out. It is
     * optional and skipped when null.
     */
    interface ScreenWindowInsetsCallback {
        fun onScreenWindowInsetsCallback(windowInsets: WindowInsets)
    }
}
