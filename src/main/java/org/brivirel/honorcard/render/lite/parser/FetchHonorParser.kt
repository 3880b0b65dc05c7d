/*
 * Resolves request headers and body templates held as org.json objects, editing them in place.
 * parseHeaders walks every header key and swaps placeholder or empty values for the value of the
 * matching field parser. It then has buildHeaders add whichever of the fifteen known x- keys the
 * input lacked, keeping keys already present. replaceBodyUiData and replaceBodyVariable
 * recursively walk a body object and rewrite string leaves: the first uses a replacements object
 * matched by JSON key, the second inserts OAID values. setHeaderData stores the package, UDID and
 * token on the parsers that supply x-rpk-pkg, x-udid and x-token.
 */
package org.brivirel.honorcard.render.lite.parser

import android.content.Context
import android.text.TextUtils
import com.hihonor.ad.oaid.HonorOaidUtils
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.StringUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each instance owns its own parser objects, so values stored through setHeaderData apply only to
 * this instance.
 */
class FetchHonorParser {

    /**
     * One parser per generated header. Each is used both by parseHeader to fill placeholders and
     * by buildHeaders to add missing keys.
     */
    private val timestampParse: TimestampParse = TimestampParse()
    private val romVersionParser: RomVersionParser = RomVersionParser()
    private val appVersionNameParser: AppVersionNameParser = AppVersionNameParser()
    private val appVersionCodeParser: AppVersionCodeParser = AppVersionCodeParser()
    private val languageParser: LanguageParser = LanguageParser()
    private val modelParser: ModelParser = ModelParser()
    private val brandParser: BrandParser = BrandParser()
    private val deviceTypeParser: DeviceTypeParser = DeviceTypeParser()
    private val appPkgParser: AppPkgParser = AppPkgParser()
    private val timeZoneParser: TimeZoneParser = TimeZoneParser()
    private val rpkPkgParser: RpkPkgParser = RpkPkgParser()
    private val udidParser: UDIDParser = UDIDParser()
    private val requestNonceParser: RequestNonceParser = RequestNonceParser()
    private val countryParser: CountryParser = CountryParser()
    private val tokenParser: TokenParser = TokenParser()

    /**
     * 构建外层变量头信息
     */
    private fun buildHeaders(headerSet: Set<String>, jsonHeader: JSONObject) {
        // Runs only after parseHeaders' loop, so a key is added only when the input did not carry
        // it. With Android's org.json, putting a null parser value removes the mapping rather than
        // storing null, so such a header stays absent.
        checkAddHeader(headerSet, jsonHeader, "x-timestamp", timestampParse.getData())
        checkAddHeader(headerSet, jsonHeader, "x-rom-version", romVersionParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-app-version-name", appVersionNameParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-app-version-code", appVersionCodeParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-language", languageParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-model", modelParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-brand", brandParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-device-type", deviceTypeParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-app-pkg", appPkgParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-time-zone", timeZoneParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-rpk-pkg", rpkPkgParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-udid", udidParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-request-nonce", requestNonceParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-country", countryParser.getData())
        checkAddHeader(headerSet, jsonHeader, "x-token", tokenParser.getData())
    }

    /**
     * 添加header
     *
     * @param outerHeaderSet 外层变量，优先级最高
     * @param jsonHeader 资源层变量标识,优先级最低
     * @param headKey 变量key
     * @param headValue 变量value
     */
    private fun checkAddHeader(outerHeaderSet: Set<String>, jsonHeader: JSONObject,
                               headKey: String, headValue: String?) {
        // Presence in the set is the only test; the value the input gave for the key is not looked
        // at here.
        if (!outerHeaderSet.contains(headKey)) {
            jsonHeader.put(headKey, headValue)
        }
    }

    /**
     * 请求头变量解析（仅读资源包装层变量）
     *
     * @param jsonHeader 资源包装层
     * @param key 变量key
     * @param value 变量value
     *
     * @return Pair<展示层key, 展示层value>
     */
    private fun parseHeader(jsonHeader: JSONObject, key: String, value: String): Pair<String, String> {
        // 值为占位符或为空时，由对应parser取值并写回jsonHeader
        when (key) {
            "x-app-pkg" -> {
                // The return inside the if branch leaves parseHeader at once, so a real value
                // leaves jsonHeader untouched and only placeholder or empty values reach the put
                // below. Example: ("x-app-pkg", "#{APP_PKG}") with appPkgParser returning null
                // writes "" and returns ("x-app-pkg", "").
                val parsePkgValue = if (value != "#{APP_PKG}" && !TextUtils.isEmpty(value)) {
                    return key to value
                } else {
                    appPkgParser.getData() ?: ""
                }
                // Replacing the whole string, with itself as the pattern, yields the resolved
                // value, including when value is empty, so the stored header equals parsePkgValue.
                jsonHeader.put(key, value.replace(value, parsePkgValue))
                return "x-app-pkg" to parsePkgValue
            }
            "x-time-zone" -> {
                // Every branch below repeats the x-app-pkg steps with its own placeholder and
                // parser, and returns the same key it matched.
                val parseTimeZoneValue =
                    if (value != "#{TIME_ZONE}" && !TextUtils.isEmpty(value)) {
                        return key to value
                    } else {
                        timeZoneParser.getData() ?: ""
                    }
                jsonHeader.put(key, value.replace(value, parseTimeZoneValue))
                return "x-time-zone" to parseTimeZoneValue
            }
            "x-timestamp" -> {
                val parseTimeStampValue = if (value != "#{TIME_STAMP}" && !TextUtils.isEmpty(value)) {
                    return key to value
                } else {
                    timestampParse.getData() ?: ""
                }
                jsonHeader.put(key, value.replace(value, parseTimeStampValue))
                return "x-timestamp" to parseTimeStampValue
            }
            "x-device-type" -> {
                val parseDeviceTypeValue = if (value != "#{DEVICE_TYPE}" && !TextUtils.isEmpty(value)) {
                    return key to value
                } else {
                    deviceTypeParser.getData() ?: ""
                }
                jsonHeader.put(key, value.replace(value, parseDeviceTypeValue))
                return "x-device-type" to parseDeviceTypeValue
            }
            "x-udid" -> {
                val parseUdidValue = if (value != "#{UDID}" && !TextUtils.isEmpty(value)) {
                    return key to value
                } else {
                    udidParser.getData() ?: ""
                }
                jsonHeader.put(key, value.replace(value, parseUdidValue))
                return "x-udid" to parseUdidValue
            }
            "x-app-version-code" -> {
                val parseAppVersionCodeValue =
                    if (value != "#{APP_VERSION_CODE}" && !TextUtils.isEmpty(value)) {
                        return key to value
                    } else {
                        appVersionCodeParser.getData() ?: ""
                    }
                jsonHeader.put(key, value.replace(value, parseAppVersionCodeValue))
                return "x-app-version-code" to parseAppVersionCodeValue
            }
            "x-app-version-name" -> {
                val parseAppVersionNameValue =
                    if (value != "#{APP_VERSION_NAME}" && !TextUtils.isEmpty(value)) {
                        return key to value
                    } else {
                        appVersionNameParser.getData() ?: ""
                    }
                jsonHeader.put(key, value.replace(value, parseAppVersionNameValue))
                return "x-app-version-name" to parseAppVersionNameValue
            }
            "x-rom-version" -> {
                val parseRomVersionValue =
                    if (value != "#{ROM_VERSION}" && !TextUtils.isEmpty(value)) {
                        return key to value
                    } else {
                        romVersionParser.getData() ?: ""
                    }
                jsonHeader.put(key, value.replace(value, parseRomVersionValue))
                return "x-rom-version" to parseRomVersionValue
            }
            "x-request-nonce" -> {
                val parseRequestNonceValue =
                    if (value != "#{REQUEST_NONCE}" && !TextUtils.isEmpty(value)) {
                        return key to value
                    } else {
                        requestNonceParser.getData() ?: ""
                    }
                jsonHeader.put(key, value.replace(value, parseRequestNonceValue))
                return "x-request-nonce" to parseRequestNonceValue
            }
            "x-country" -> {
                val parseCountryValue = if (value != "#{COUNTRY}" && !TextUtils.isEmpty(value)) {
                    return key to value
                } else {
                    countryParser.getData() ?: ""
                }
                jsonHeader.put(key, value.replace(value, parseCountryValue))
                return "x-country" to parseCountryValue
            }
            "x-rpk-pkg" -> {
                val parseRpkPkgValue = if (value != "#{RPK_PKG}" && !TextUtils.isEmpty(value)) {
                    return key to value
                } else {
                    rpkPkgParser.getData() ?: ""
                }
                jsonHeader.put(key, value.replace(value, parseRpkPkgValue))
                return "x-rpk-pkg" to parseRpkPkgValue
            }
            "x-brand" -> {
                val parseBrandValue = if (value != "#{BRAND}" && !TextUtils.isEmpty(value)) {
                    return key to value
                } else {
                    brandParser.getData() ?: ""
                }
                jsonHeader.put(key, value.replace(value, parseBrandValue))
                return "x-brand" to parseBrandValue
            }
            "x-model" -> {
                val parseModelValue = if (value != "#{MODEL}" && !TextUtils.isEmpty(value)) {
                    return key to value
                } else {
                    modelParser.getData() ?: ""
                }
                jsonHeader.put(key, value.replace(value, parseModelValue))
                return "x-model" to parseModelValue
            }
            "x-token" -> {
                val parseTokenValue = if (value != "#{TOKEN}" && !TextUtils.isEmpty(value)) {
                    return key to value
                } else {
                    tokenParser.getData() ?: ""
                }
                jsonHeader.put(key, value.replace(value, parseTokenValue))
                return "x-token" to parseTokenValue
            }
            "x-language" -> {
                val parseLanguageValue = if (value != "#{LANGUAGE}" && !TextUtils.isEmpty(value)) {
                    return key to value
                } else {
                    languageParser.getData() ?: ""
                }
                jsonHeader.put(key, value.replace(value, parseLanguageValue))
                return "x-language" to parseLanguageValue
            }
        }
        // Keys outside the fifteen handled ones, for example a custom "x-foo", come back unchanged
        // and are never written to jsonHeader.
        return key to value
    }

    /**
     * 外层头变量生成（仅读资源包装层变量）
     *
     * @param jsonHeader 资源包装层头Header
     */
    fun parseHeaders(jsonHeader: JSONObject) {
        // Collects every key that was present in the input, so buildHeaders leaves those keys
        // alone.
        val outerHeaderSet = hashSetOf<String>()
        // parseHeader only replaces the values of keys already present, so the key set being
        // iterated stays the same; new keys are added only after the loop.
        for (header in jsonHeader.keys()) {
            val value = jsonHeader.opt(header)
            when (value) {
                is JSONArray -> {
                    // Array items are resolved one by one against a throwaway JSONObject, so
                    // parseHeader's write-back is discarded and the array slot is updated instead,
                    // only when the value changed. Example: ["#{UDID}", "abc"] becomes [udid or
                    // "", "abc"].
                    for (i in 0 until value.length()) {
                        val item = value.optString(i)
                        parseHeader(JSONObject(), header, item).apply {
                            if (second != item) {
                                value.put(i, second)
                            }
                            Logger3.debug(TAG, "outerKey:$first outValue:$second")
                        }
                        // Added inside the item loop, so an empty array never marks its key;
                        // buildHeaders then replaces a known key such as x-udid with the single
                        // parser value.
                        outerHeaderSet.add(header)
                    }
                }
                else -> {
                    // For non-array values parseHeader itself writes the resolved value back into
                    // jsonHeader under the same key.
                    parseHeader(jsonHeader, header, StringUtils.toString(value, "")).apply {
                        Logger3.debug(TAG, "outerKey:$first outValue:$second")
                    }
                    outerHeaderSet.add(header)
                }
            }
        }
        // Must come after the loop, since it relies on outerHeaderSet holding every input key.
        buildHeaders(outerHeaderSet, jsonHeader)
    }

    /**
     * Rewrites, in place and at any depth, string leaves wrapped in {{ and }} whose JSON key also
     * exists in replacements; the text between the braces is not read. Example:
     * {"a":{"title":"{{x}}"}} with {"title":"Hi"} gives {"a":{"title":"Hi"}}. Array items are
     * visited only when they are objects, so strings directly inside arrays are left alone.
     * Returns the same object it was given.
     */
    fun replaceBodyUiData(jsonObject: JSONObject, replacements: JSONObject): JSONObject {
        val its = jsonObject.keys().iterator()
        while (its.hasNext()) {
            val key = its.next()
            val value = jsonObject.get(key)
            if (value is JSONObject) {
                replaceBodyUiData(value, replacements)
            } else if (value is JSONArray) {
                for (i in 0 until value.length()) {
                    val item = value.get(i)
                    if (item is JSONObject) {
                        replaceBodyUiData(item, replacements)
                    }
                }
            } else if (value is String) {
                var finalValue: String = value
                val uiDataIts = replacements.keys().iterator()
                while (uiDataIts.hasNext()) {
                    val uiDataKey = uiDataIts.next()
                    // Looping over replacements acts as a lookup by key; because JSON keys are
                    // unique, at most one entry can match.
                    if (uiDataKey == key && value.startsWith("{{") && value.endsWith("}}")) {
                        val uiDataValue = replacements.getString(uiDataKey)
                        finalValue = finalValue.replace(finalValue, uiDataValue)
                    }
                }
                jsonObject.put(key, finalValue)
            }
        }
        return jsonObject
    }

    /**
     * Same in-place walk as replaceBodyUiData, but only string values under the keys "oaid" and
     * "honorOaid" change: their #{OAID} or #{HONOR_OAID} substring is replaced by hwOaid or hnOaid
     * respectively. All other strings are put back as they were.
     */
    fun replaceBodyVariable(jsonObject: JSONObject, context: Context): JSONObject {
        val its = jsonObject.keys().iterator()
        while (its.hasNext()) {
            val key = its.next()
            val value = jsonObject.get(key)
            if (value is JSONObject) {
                replaceBodyVariable(value, context)
            } else if (value is JSONArray) {
                for (i in 0 until value.length()) {
                    val item = value.get(i)
                    if (item is JSONObject) {
                        replaceBodyVariable(item, context)
                    }
                }
            } else if (value is String) {
                var finalValue: String
                if (key == "oaid") {
                    // The OAID result is fetched again for each matching key found. When the fetch
                    // failed or isLimit is set, the placeholder becomes "", so "id=#{OAID}" turns
                    // into "id=".
                    val oaidResult = HonorOaidUtils.getOaidResult(context, TAG)
                    val isLimit = !oaidResult.isSuccess() || oaidResult.isLimit
                    finalValue = value.replace("#{OAID}", if (isLimit) "" else oaidResult.hwOaid) .toString()
                } else if (key == "honorOaid") {
                    val oaidResult = HonorOaidUtils.getOaidResult(context, TAG)
                    val isLimit = !oaidResult.isSuccess() || oaidResult.isLimit
                    finalValue = value.replace("#{HONOR_OAID}", if (isLimit) "" else oaidResult.hnOaid) .toString()
                } else {
                    finalValue = value
                }
                jsonObject.put(key, finalValue)
            }
        }
        return jsonObject
    }

    /**
     * rpkPkg is always overwritten, while a null spUdid or token keeps whatever the parser already
     * held.
     */
    fun setHeaderData(pkgFromEngine:String, spUdid:String?, token:String?) {
        rpkPkgParser.rpkPkg = pkgFromEngine
        spUdid?.let {
            udidParser.udid = it
        }
        token?.let {
            tokenParser.token = it
        }
    }

    companion object {
        /**
         * Shadows the package-level TAG from GlobalParser.kt inside this class; it is used for
         * debug logs and as the tag passed to HonorOaidUtils.
         */
        private const val TAG = "HeaderParser"
    }
}
