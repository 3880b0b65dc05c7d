/*
 * Reports locale facts: language checks read Locale.getDefault, while i18n codes come from the app
 * context's resource configuration. getI18N and getAgreementLanguageCode cut language and country
 * to two characters through getLocaleLanguage and getLocaleCountry, while getWholeI18N keeps them
 * whole.
 */
package com.hihonor.servicecore.utils

import android.view.View
import androidx.core.text.TextUtilsCompat
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import java.util.Locale

const val ARABIC_LANGUAGE = "ar" // 阿拉伯语
const val CHINESE_LANGUAGE = "zh"
const val JOINT_UNDERLINE = '-'
const val URDU_LANGUAGE = "ur"

/**
 * 是否为中文
 */
fun isChinese(): Boolean {
    // Compares ignoring case, unlike isZh, which needs an exact match.
    return CHINESE_LANGUAGE.equals(Locale.getDefault().language, ignoreCase = true)
}
/**
 * 是否为从右至左的语言
 *
 * @return true：从右至左
 */
fun isRTL(): Boolean {
    val locale = Locale.getDefault()
    return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
}

/**
 * 获取i18n 可从这获取全路径
 */
fun getI18N(): String {
    val configuration =
        serviceCoreGlobalContext.resources?.configuration
    val locale = configuration?.locale

    // A null configuration or locale gives "-", because both parts fall back to empty strings.
    return "${getLocaleLanguage(locale)}$JOINT_UNDERLINE${getLocaleCountry(locale)}"
}

// 仅获取I18N国家码，最多取前2位
fun getLocaleCountry(locale: Locale?) = if ((locale?.country?.length ?: 0) > 2) {
    (locale?.country?.substring(0, 2) ?: "")
} else {
    // Codes of two or fewer characters pass through unchanged. A three-digit region such as "419"
    // is cut to "41", and a null locale gives an empty string.
    locale?.country ?: ""
}

// 仅获取I18N语言码，最多取前2位
fun getLocaleLanguage(locale: Locale?) = if (locale?.language?.length ?: 0 > 2) {
    // A three-letter language such as "fil" becomes "fi". The elvis operator binds tighter than
    // the comparison, so a null locale compares 0 > 2 and yields an empty string.
    locale?.language?.substring(0, 2) ?: ""
} else {
    locale?.language ?: ""
}

/**
 * 获取完整的i18n
 */
fun getWholeI18N(): String {
    val configuration =
        serviceCoreGlobalContext.resources?.configuration
    val locale = configuration?.locale

    // Nothing is truncated here, so "fil" and "419" appear in full.
    return "${locale?.language ?: ""}$JOINT_UNDERLINE${locale?.country ?: ""}"
}

/**
 * 获取 根据规则生成的协议语言码
复合方式：语言(2位)-文字风格-区域(2位)，无文字风格时为 语言-区域
示例如:
（1）北美英语：en-US
（2）芬兰法语：fr-FI
（3）同时有文字风格码和区域码：zh-Hant-TW 或 zh-Hans-SG
 */
fun getAgreementLanguageCode(): String {
    // 有区域列表时，以列表首个区域的语言、文字风格与区域为准
    val configuration =
        serviceCoreGlobalContext.resources?.configuration
    var locale = configuration?.locale
    // When present, the first entry of the configuration's locale list replaces the single locale.
    // Only this path reads a script, so a missing or empty list yields language-region with no
    // script.
    val localeList = serviceCoreGlobalContext.resources?.configuration?.locales
    var script = ""
    if (localeList != null && !localeList.isEmpty) {
        locale = localeList[0]
        script = locale.script ?: ""
    }
    // For example, language zh, script Hant and country TW give zh-Hant-TW. Without a script, en
    // and US give en-US.
    return if (script.isNotEmpty()) {
        getLocaleLanguage(locale) + JOINT_UNDERLINE + script + JOINT_UNDERLINE +
                getLocaleCountry(locale)
    } else {
        getLocaleLanguage(locale) + JOINT_UNDERLINE + getLocaleCountry(locale)
    }
}

/**
 * 获取语言类型的缩写
 */
fun getLanguage(): String {
    // Reads the JVM default locale, which may differ from the resource configuration used by
    // getI18N.
    return Locale.getDefault().language
}

/**
 * 获取国家类型的缩写
 */
fun getCountry(): String {
    return Locale.getDefault().country
}

/**
 * 是否英语
 */
fun isEn(): Boolean {
    return "en" == getLanguage()
}

/**
 * 是否中文
 */
fun isZh(): Boolean {
    return CHINESE_LANGUAGE == getLanguage()
}

/**
 * 是否阿拉伯语言
 */
fun isArabic(): Boolean {
    return ARABIC_LANGUAGE == getLanguage()
}

/**
 * 是否乌尔都语
 */
fun isUrdu(): Boolean {
    return URDU_LANGUAGE == getLanguage()
}
