package com.hihonor.servicecore.utils.extension

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.view.Surface
import android.view.WindowManager
import android.widget.Toast
import com.hihonor.servicecore.utils.DeviceUtils
import com.hihonor.servicecore.utils.FoldableState
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import kotlin.math.min

const val MAGIC_NUMBER_05 = 0.5f

/**
 * Shared point reused when reading the real display size
 */
val point: Point by lazy { Point() }

/**
 * Resolved from the global context on first read. If the service is not a WindowManager, it stays
 * null and is looked up again on the next read.
 */
private var windowManager: WindowManager? = null
    get() {
        if (field == null) {
            field = serviceCoreGlobalContext.getSystemService(
                Context.WINDOW_SERVICE) as? WindowManager
        }
        return field
    }

/**
 * 获取屏幕高度，带刘海屏适配
 */
fun Context.logicScreenHeight(displayNotchStatus: Boolean = true): Int {
    return getScreenHeight(displayNotchStatus)
}

/**
 * 获取屏幕宽度，带刘海屏适配
 */
fun Context.logicScreenWidth(displayNotchStatus: Boolean = true): Int {
    //拿到屏幕显示方向
    val rotation = windowManager?.defaultDisplay?.rotation
    // Tablets and the open fold state follow the display rotation, while phones always report the
    // shorter side.
    return if (DeviceUtils.isTablet() || DeviceUtils.isTahitiAndOpenState()) { //平板（不同旋转角度，返回不同值）
        // On foldables with the notch flag set, the resource metrics are used instead of the real
        // display size.
        if (FoldableState.isFoldableDevice && displayNotchStatus) {
            getTrueWidth(rotation,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels)
        } else { //TahitiAndOpenState（太极折叠态）：该状态展开状态当做平板处理
            getTrueWidth(rotation, getScreenWidth(), getScreenHeight())
        }
    } else { //其他如手机，只去两边中最小值
        min(getScreenWidth(), getScreenHeight())
    }
}

/**
 * Width for the given rotation: the longer side when rotated by 90 or 270 degrees, else the shorter side
 */
fun getTrueWidth(rotation: Int?, width: Int, height: Int): Int {
    return when (rotation) {
        // For example, a 1080x2340 display gives 2340 at ROTATION_90 and 1080 at ROTATION_0. A
        // null rotation falls to the shorter side.
        Surface.ROTATION_90, Surface.ROTATION_270 -> {
            maxOf(width, height)
        }

        else -> {
            minOf(width, height)
        }
    }
}

/**
 * Get screen height
 *
 * @return px value is screen height
 */
fun Context.getScreenHeight(): Int {
    (serviceCoreGlobalContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay.getRealSize(point)
    // The shared point is filled from the global context's display, not from this context.
    return point.y
}

/**
 * Foldables with the notch flag read the height from resource metrics. Everything else reads the
 * real display height.
 */
fun Context.getScreenHeight(displayNotchStatus: Boolean = true): Int {
    if (FoldableState.isFoldableDevice && displayNotchStatus) {
        return resources.displayMetrics.heightPixels
    } else {
        return getScreenHeight()
    }
}

/**
 * Get screen width
 *
 * @return px value is screen width
 */
fun Context.getScreenWidth(): Int {
    (serviceCoreGlobalContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay.getRealSize(point)
    return point.x
}

/**
 * Get screen width from the display metrics of the resources
 */
fun Context.getScreenWidth4Metrics(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * Get screen height from the display metrics of the resources
 */
fun Context.getScreenHeight4Metrics(): Int {
    return resources.displayMetrics.heightPixels
}

/**
 * Get screen direction
 *
 * @return int , 1 is portrait，2 is horizontal
 */
fun Context.screenDirection(): Int {
    (serviceCoreGlobalContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay.getRealSize(point)
    // A square display counts as landscape.
    return if (point.y > point.x) {
        Configuration.ORIENTATION_PORTRAIT
    } else {
        Configuration.ORIENTATION_LANDSCAPE
    }
}

/**
 * Value of dp to value of px.
 *
 * @param dpValue The value of dp.
 * @return value of px
 */
fun Context.dp2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds non-negative values to the nearest integer. For example,
    // 10 dp at density 2.75 gives 27.5, plus 0.5, which is 28.
    return (dpValue * scale + MAGIC_NUMBER_05).toInt()
}

/**
 * Value of px to value of dp.
 *
 * @param pxValue The value of px.
 * @return value of dp
 */
fun Context.px2dp(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (pxValue / scale + MAGIC_NUMBER_05).toInt()
}

/**
 * Value of sp to value of px.
 *
 * @param spValue The value of sp.
 * @return value of px
 */
fun Context.sp2px(spValue: Float): Int {
    // scaledDensity includes the user's font scale, so the result changes with the font size
    // setting.
    val scale = resources.displayMetrics.scaledDensity
    return (spValue * scale + MAGIC_NUMBER_05).toInt()
}

/**
 * Value of px to value of sp.
 *
 * @param pxValue The value of px.
 * @return value of sp
 */
fun Context.px2sp(pxValue: Float): Int {
    val fontScale = resources.displayMetrics.scaledDensity
    return (pxValue / fontScale + MAGIC_NUMBER_05).toInt()
}

/**
 * make a toast
 */
fun Context.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val toast = Toast.makeText(this, resId, duration)
    toast.show()
}

/**
 * make a toast
 */
fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    val toast = Toast.makeText(this, text, duration)
    toast.show()
}

fun Context.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT, callBack: Toast.Callback) {
    val toast = Toast.makeText(this, resId, duration)
    // Toast.addCallback exists only from API 30, so on older versions the callback never fires.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        toast.addCallback(callBack)
    }
    toast.show()
}
