/*
 * Reports the device model from Build, and caches it after the first read.
 */
package org.brivirel.honorcard.render.lite.parser

import android.os.Build
import android.text.TextUtils
import com.hihonor.quickengine.ManifestAppInfo

/**
 * 设备型号
 *
 */
class ModelParser : MacroParse<String>() {

    override var useCache: Boolean = true

    override fun getValue(appInfo: ManifestAppInfo?): String {
        var value = Build.MODEL
        // Falls back to Build.PRODUCT when MODEL is null or empty; PRODUCT itself is not checked.
        if (TextUtils.isEmpty(value)) {
            value = Build.PRODUCT
        }
        return value
    }

    companion object {
        const val NAME = "model"
    }
}
