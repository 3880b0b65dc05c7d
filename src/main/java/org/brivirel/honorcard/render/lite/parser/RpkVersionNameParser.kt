/*
 * Returns the version name from the manifest info, or an empty string when the info or the name is
 * null; it is never cached.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

/**
 * 当前应用版本名称
 *
 */
class RpkVersionNameParser : MacroParse<String>() {

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return appInfo?.versionName ?: ""
    }

    companion object {
        const val NAME = "rpk_version_name"
    }
}
