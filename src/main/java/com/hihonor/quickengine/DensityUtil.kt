package com.hihonor.quickengine

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts dp to px with the system display metrics, rounded to the nearest pixel.
 */
object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, Resources.getSystem().displayMetrics
        ) + 0.5f).toInt()
    }
}
