/*
 * Caches the HosGlobalCore context on first access, so whatever it is at that moment, null
 * included, stays the value for all later reads.
 */
package com.hihonor.hos.confusion

import android.content.Context
import androidx.annotation.RequiresApi

@RequiresApi(24)
object ConfigHolder {

    @JvmField
    val hostContextLazy: Lazy<Context?> = lazy {
        HosGlobalCore.getInstance().getContext()
    }

}
