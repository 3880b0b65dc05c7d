/*
 * Resolves the brand macro from the ro.product.brand system property, read through
 * SystemPropertiesReader.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.SystemPropertiesReader

/**
 * desc   : 厂商信息
 */
class BrandParser: MacroParse<String>() {

    companion object {
        const val NAME = "brand"
    }

    override var useCache: Boolean = true

    override fun getValue(appInfo: ManifestAppInfo?): String {
        // A missing or null property yields an empty string, never null.
        return SystemPropertiesReader.get("ro.product.brand", "") ?: ""
    }

}
