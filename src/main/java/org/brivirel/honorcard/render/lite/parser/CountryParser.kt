/*
 * Resolves the country macro to the default Locale's country code, which is empty when no region
 * is set.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import java.util.Locale

/**
 * desc   : 国家地区
 */
class CountryParser: MacroParse<String>() {

    companion object {
        const val NAME = "country"
    }

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return Locale.getDefault().country
    }

}
