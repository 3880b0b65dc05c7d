/*
 * Converts between dp and pixels using the system display density.
 */
package com.hihonor.servicecore.utils

import android.content.res.Resources

internal object DensityUtils {

    fun dp2px(dpValue: Float): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives 28.
        return (0.5f + dpValue * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun px2dp(pxValue: Int): Float {
        return pxValue / Resources.getSystem().displayMetrics.density
    }
}
