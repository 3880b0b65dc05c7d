/*
 * Reports the system language code from the default locale; with useCache left false, each getData
 * call reads it afresh.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import java.util.Locale

/**
 * 系统语言信息
 *
 */
class LanguageParser : MacroParse<String>() {
    override fun getValue(appInfo: ManifestAppInfo?): String {
        return Locale.getDefault().language
    }

    companion object {
        const val NAME = "language"
    }
}
