/*
 * Adjusts system bar appearance and reads bar metrics for an activity or context. Two methods
 * rewrite window flags and systemUiVisibility so the window draws edge to edge behind a
 * transparent status bar, and they pick status bar icon colour from dark mode. The height helpers
 * look up framework dimen resources by name, and hasNavigationBar reads one global and one secure
 * setting. The reflective setters pass their arguments to vendor classes whose names are built
 * from DeviceUtils.EM_VENDOR, then log the elapsed time or log and swallow any Throwable. The
 * full-screen support check is computed once and cached.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager

internal object BarUtils {

    private const val TAG = "BarUtils"

    /**
     * Secure setting read by hasNavigationBar; a value equal to GESTURE_NAV_THREE_BUTTON, which is
     * also the default when the setting is unset, counts as having a navigation bar.
     */
    private const val GESTURE_NAV = "secure_gesture_navigation"

    private const val GESTURE_NAV_MIN = "navigationbar_is_min"

    private const val NAVIGATION_BAR_HEIGHT = "navigation_bar_height"

    private const val NAVIGATION_BAR_FRAME_HEIGHT = "navigation_bar_frame_height"

    private const val ANDROID = "android"

    private const val DIMEN = "dimen"

    /**
     * Pixel threshold below which the frame-height dimen counts as unusable and
     * navigation_bar_height is read instead.
     */
    private const val NAV_BAR_MIN_HEIGHT = 5

    private const val GESTURE_NAV_THREE_BUTTON = 0

    const val GESTURE_NAV_MODE_DEFAULT = 0

    const val GESTURE_NAV_MODE_FORCE_ENABLE = 1

    const val GESTURE_NAV_MODE_FORCE_DISABLE = 2

    private const val METHOD_NAME_SET_STARTICON = "setStartIcon"

    private const val METHOD_NAME_SET_ENDICON = "setEndIcon"

    private const val METHOD_NAME_SET_CUSTOMTITLE = "setCustomTitle"

    /**
     * Class names are built from DeviceUtils.EM_VENDOR when the object is initialized; the
     * ActionBar name serves setStartIcon, setEndIcon and setCustomTitle, and the WindowManager
     * name serves setGestureNavMode.
     */
    private var CLASS_NAME_ACTIONBAR_EX = "com.${DeviceUtils.EM_VENDOR}.android.widget.ActionBarEx"

    private var CLASS_NAME_WINDOWMANAGER_EX: String = "com.${DeviceUtils.EM_VENDOR}.android.app.WindowManagerEx"

    /**
     * Evaluated and logged once, on first access; true when the hw_tint system property is set or
     * the API level is above P.
     */
    private val fullScreenSupport by lazy {
        return@lazy (FrameworkUtils.getSystemPropertyBoolean("ro.config.hw_tint", false)
            || Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            .also {
                Logger.d(TAG, "isSupportFullScreen:$it")
            }
    }

    /**
     * 更新状态栏，根据深色模式设置状态栏图标颜色
     */
    fun updateStatusBar(activity: Activity, needUseApplicationDarkMode: Boolean = false) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = 0x01000000
        // Overwriting with IMMERSIVE alone discards earlier flags, so vis below starts from that
        // single flag and not from the window's previous state.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
        var vis: Int = (window.decorView.systemUiVisibility
            and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_IMMERSIVE
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

        val darkMode = if (needUseApplicationDarkMode) {
            UiModeUtils.isDarkMode(activity)
        } else {
            UiModeUtils.isDarkModeFromSystem()
        }
        // Dark mode clears both light flags so icons are drawn light; otherwise only the light
        // status bar flag is added, and the light navigation bar flag stays unset.
        vis = if (darkMode) {
            Logger.d(TAG, "isDarkMode true")
            vis and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
        } else {
            Logger.d(TAG, "isDarkMode false")
            vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        window.decorView.systemUiVisibility = vis
    }

    /**
     * 获取导航栏高度
     */
    @SuppressLint("DiscouragedApi")
    fun getNavigationBarHeight(context: Context): Int {
        // Starts at 0 so a thrown lookup leaves a value below NAV_BAR_MIN_HEIGHT and forces the
        // fallback.
        var navigationbarheight = 0
        // getIdentifier returns 0 for a missing name, and getDimensionPixelSize then throws
        // Resources.NotFoundException, which this catch handles.
        try {
            navigationbarheight = context.resources?.getDimensionPixelSize(
                context.resources.getIdentifier(
                    NAVIGATION_BAR_FRAME_HEIGHT,
                    DIMEN,
                    ANDROID
                )
            ) ?: 0
        } catch (e: Exception) {
            Logger.e(TAG, e, "navigation_bar_frame_height error")
        }
        // Example: a frame height of 0 or 3 px falls through to navigation_bar_height, while 48 px
        // is returned as is.
        if (navigationbarheight < NAV_BAR_MIN_HEIGHT) {
            navigationbarheight = context.resources?.getDimensionPixelSize(
                context.resources.getIdentifier(
                    NAVIGATION_BAR_HEIGHT,
                    DIMEN,
                    ANDROID
                )
            ) ?: 0
        }
        Logger.i(TAG, "getNavigationBarHeight: $navigationbarheight")
        return navigationbarheight
    }

    /**
     * 获取状态栏高度
     */
    @SuppressLint("DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        // Returns the framework status_bar_height dimen in pixels, or 0 when resources is null.
        return context.resources?.getDimensionPixelSize(
            context.resources.getIdentifier(
                "status_bar_height", DIMEN, ANDROID
            )
        ) ?: 0
    }

    /**
     * 是否有虚拟底边栏（导航栏）
     */
    @SuppressLint("DiscouragedApi")
    fun hasNavigationBar(context: Context): Boolean {
        // A nonzero global flag returns false at once, without reading the gesture setting.
        if (Settings.Global.getInt(context.contentResolver, GESTURE_NAV_MIN, 0) != 0) {
            Logger.i(TAG, "has_NAVIGATIONBAR(min check)? :False")
            return false
        }
        val hasGesturesThreeBtn =
            Settings.Secure.getInt(
                context.contentResolver,
                GESTURE_NAV,
                GESTURE_NAV_THREE_BUTTON
            )
        Logger.i(TAG, "hasNavigationBar? check hasGesturesThreeBtn :${(hasGesturesThreeBtn == GESTURE_NAV_THREE_BUTTON)}")
        // Because the default is GESTURE_NAV_THREE_BUTTON, an unset setting is treated as
        // three-button navigation and yields true.
        return hasGesturesThreeBtn == GESTURE_NAV_THREE_BUTTON
    }

    fun isSupportFullScreen(): Boolean {
        return fullScreenSupport
    }

    /**
     * 设置状态栏为深色模式（浅色图标）
     */
    fun setStatusBarToDarkMode(activity: Activity) {
        // Same window setup as updateStatusBar, but it starts from the current systemUiVisibility
        // instead of resetting it, so existing bits other than FULLSCREEN and the two light flags
        // survive, and it always clears both light flags to get light icons.
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = 0x01000000
        var flag: Int = window.decorView.systemUiVisibility
        flag = flag and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
        flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        flag = flag or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        flag = flag or View.SYSTEM_UI_FLAG_IMMERSIVE
        flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        flag = flag and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
        window.decorView.systemUiVisibility = flag
    }
    /**
     * reflect setEndIcon
     */
    fun setEndIcon(
        actionBar: ActionBar?,
        icon1Visible: Boolean,
        icon1: Drawable?,
        listener1: View.OnClickListener?
    ) {
        try {
            val beginTime = System.currentTimeMillis()
            // Passes class name, method name, parameter types and arguments to invokeStaticFun;
            // Boolean::class.java gives the primitive boolean type, and the types must match the
            // target signature in order.
            invokeStaticFun(
                CLASS_NAME_ACTIONBAR_EX,
                METHOD_NAME_SET_ENDICON,
                arrayOf(ActionBar::class.java, Boolean::class.java, Drawable::class.java, View.OnClickListener::class.java),
                actionBar,
                icon1Visible,
                icon1, listener1
            )
            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "setEndIcon,time:%s", (endTime - beginTime))
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setEndIcon error")
        }
    }

    /**
     * reflect setGestureNavMode
     */
    fun setGestureNavMode(context: Context,
                          leftMode: Int,
                          rightMode: Int,
                          bottomMode: Int) {
        try {
            val beginTime = System.currentTimeMillis()
            // The three modes are forwarded as given, with no range check here; Int::class.java
            // gives the primitive int type.
            invokeStaticFun(
                CLASS_NAME_WINDOWMANAGER_EX,
                "setGestureNavMode",
                arrayOf(Context::class.java, Int::class.java, Int::class.java, Int::class.java),
                context, leftMode, rightMode, bottomMode
            )
            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "setGestureNavMode,time:%s", (endTime - beginTime))
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setGestureNavMode error")
        }
    }

    /**
     * reflect setStartIcon
     */
    fun setStartIcon(
        actionBar: ActionBar?,
        icon1Visible: Boolean,
        icon1: Drawable?,
        listener1: View.OnClickListener?
    ) {
        try {
            val beginTime = System.currentTimeMillis()
            invokeStaticFun(
                CLASS_NAME_ACTIONBAR_EX,
                METHOD_NAME_SET_STARTICON,
                arrayOf(ActionBar::class.java, Boolean::class.java, Drawable::class.java, View.OnClickListener::class.java),
                actionBar,
                icon1Visible,
                icon1, listener1
            )
            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "setStartIcon,time:%s", (endTime - beginTime))
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setStartIcon error")
        }
    }

    /**
     * reflect setCustomTitle
     */
    fun setCustomTitle(actionBar: ActionBar?, view: View?) {
        try {
            val beginTime = System.currentTimeMillis()
            // Two-parameter signature: the ActionBar and the custom title view, either of which
            // may be null.
            invokeStaticFun(
                CLASS_NAME_ACTIONBAR_EX,
                METHOD_NAME_SET_CUSTOMTITLE,
                arrayOf(ActionBar::class.java, View::class.java),
                actionBar,
                view
            )
            val endTime = System.currentTimeMillis()
            Logger.d(TAG, "setCustomTitle,time:%s", (endTime - beginTime))
        } catch (e: Throwable) {
            Logger.e(TAG, e, "setCustomTitle error")
        }
    }
}
