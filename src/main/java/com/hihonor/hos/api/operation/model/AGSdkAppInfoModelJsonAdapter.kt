/*
 * Converts between JSON objects and AGSdkAppInfoModel with Moshi for thirteen keys: twelve
 * nullable strings and one nullable string list, permissions. fromJson matches each name against
 * the options table and holds values in locals with a presence flag per key. Only after the
 * closing brace does it build the model and copy over the keys that appeared. toJson writes the
 * same thirteen names in the same order. Both delegate adapters are resolved once in the
 * constructor and reused on every call.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AGSdkAppInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AGSdkAppInfoModel>() {

    /**
     * selectName returns a name's position in this table, and the when branches in fromJson are
     * numbered by it, so index 10 must stay permissions and 12 privacyPageUrl. Inserting a name
     * shifts every later index, and each branch after it must be renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "apkDownloadUrl",
        "apkSign",
        "apkSize",
        "apkVersion",
        "appIcon",
        "appName",
        "appPkgName",
        "landingPageType",
        "landingPageUrl",
        "officialWebsiteUrl",
        "permissions",
        "permissionsUrl",
        "privacyPageUrl"
    )

    /**
     * All twelve string keys share this one adapter. The last argument only names a field for
     * Moshi's error messages, so it does not tie the adapter to apkDownloadUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "apkDownloadUrl"
    )


    /**
     * The parameterized type List<String> makes Moshi supply its collection adapter, and only
     * permissions goes through it.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "permissions"
    )

    override fun fromJson(reader: JsonReader): AGSdkAppInfoModel {
        reader.beginObject()
        var apkDownloadUrl: String? = null
        var apkSign: String? = null
        var apkSize: String? = null
        var apkVersion: String? = null
        var appIcon: String? = null
        var appName: String? = null
        var appPkgName: String? = null
        var landingPageType: String? = null
        var landingPageUrl: String? = null
        var officialWebsiteUrl: String? = null
        var permissions: List<String>? = null
        var permissionsUrl: String? = null
        var privacyPageUrl: String? = null
        // Presence flags separate a missing key from one sent as null. {"appName":null} sets
        // appNameSet to 1, so the model's appName is overwritten with null. {} leaves the flag at
        // 0, and the model keeps its own default.
        var apkDownloadUrlSet = 0
        var apkSignSet = 0
        var apkSizeSet = 0
        var apkVersionSet = 0
        var appIconSet = 0
        var appNameSet = 0
        var appPkgNameSet = 0
        var landingPageTypeSet = 0
        var landingPageUrlSet = 0
        var officialWebsiteUrlSet = 0
        var permissionsSet = 0
        var permissionsUrlSet = 0
        var privacyPageUrlSet = 0
        // A key that appears twice runs its branch twice, and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apkDownloadUrl = nullableStringAdapter.fromJson(reader)
                    apkDownloadUrlSet = 1
                }
                1 -> {
                    apkSign = nullableStringAdapter.fromJson(reader)
                    apkSignSet = 1
                }
                2 -> {
                    apkSize = nullableStringAdapter.fromJson(reader)
                    apkSizeSet = 1
                }
                3 -> {
                    apkVersion = nullableStringAdapter.fromJson(reader)
                    apkVersionSet = 1
                }
                4 -> {
                    appIcon = nullableStringAdapter.fromJson(reader)
                    appIconSet = 1
                }
                5 -> {
                    appName = nullableStringAdapter.fromJson(reader)
                    appNameSet = 1
                }
                6 -> {
                    appPkgName = nullableStringAdapter.fromJson(reader)
                    appPkgNameSet = 1
                }
                7 -> {
                    landingPageType = nullableStringAdapter.fromJson(reader)
                    landingPageTypeSet = 1
                }
                8 -> {
                    landingPageUrl = nullableStringAdapter.fromJson(reader)
                    landingPageUrlSet = 1
                }
                9 -> {
                    officialWebsiteUrl = nullableStringAdapter.fromJson(reader)
                    officialWebsiteUrlSet = 1
                }
                10 -> {
                    permissions = nullableListOfStringAdapter.fromJson(reader)
                    permissionsSet = 1
                }
                11 -> {
                    permissionsUrl = nullableStringAdapter.fromJson(reader)
                    permissionsUrlSet = 1
                }
                12 -> {
                    privacyPageUrl = nullableStringAdapter.fromJson(reader)
                    privacyPageUrlSet = 1
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would land on it
                    // instead of on a name.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just past this object, which an enclosing
        // adapter relies on when this model is nested.
        reader.endObject()
        val result = AGSdkAppInfoModel()
        if (apkDownloadUrlSet != 0) {
            result.apkDownloadUrl = apkDownloadUrl
        }
        if (apkSignSet != 0) {
            result.apkSign = apkSign
        }
        if (apkSizeSet != 0) {
            result.apkSize = apkSize
        }
        if (apkVersionSet != 0) {
            result.apkVersion = apkVersion
        }
        if (appIconSet != 0) {
            result.appIcon = appIcon
        }
        if (appNameSet != 0) {
            result.appName = appName
        }
        if (appPkgNameSet != 0) {
            result.appPkgName = appPkgName
        }
        if (landingPageTypeSet != 0) {
            result.landingPageType = landingPageType
        }
        if (landingPageUrlSet != 0) {
            result.landingPageUrl = landingPageUrl
        }
        if (officialWebsiteUrlSet != 0) {
            result.officialWebsiteUrl = officialWebsiteUrl
        }
        if (permissionsSet != 0) {
            result.permissions = permissions
        }
        if (permissionsUrlSet != 0) {
            result.permissionsUrl = permissionsUrl
        }
        if (privacyPageUrlSet != 0) {
            result.privacyPageUrl = privacyPageUrl
        }
        return result
    }

    /**
     * The capacity 39 is the exact text length: 21 characters up to the opening parenthesis, 17
     * for the type name and 1 for the closing one.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(AGSdkAppInfoModel)") }

    /**
     * With a writer whose serializeNulls is off, as by default, a null property loses its pending
     * name too, so null fields vanish from the output.
     */
    override fun toJson(writer: JsonWriter, value: AGSdkAppInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apkDownloadUrl")
        nullableStringAdapter.toJson(writer, value.apkDownloadUrl)
        writer.name("apkSign")
        nullableStringAdapter.toJson(writer, value.apkSign)
        writer.name("apkSize")
        nullableStringAdapter.toJson(writer, value.apkSize)
        writer.name("apkVersion")
        nullableStringAdapter.toJson(writer, value.apkVersion)
        writer.name("appIcon")
        nullableStringAdapter.toJson(writer, value.appIcon)
        writer.name("appName")
        nullableStringAdapter.toJson(writer, value.appName)
        writer.name("appPkgName")
        nullableStringAdapter.toJson(writer, value.appPkgName)
        writer.name("landingPageType")
        nullableStringAdapter.toJson(writer, value.landingPageType)
        writer.name("landingPageUrl")
        nullableStringAdapter.toJson(writer, value.landingPageUrl)
        writer.name("officialWebsiteUrl")
        nullableStringAdapter.toJson(writer, value.officialWebsiteUrl)
        writer.name("permissions")
        nullableListOfStringAdapter.toJson(writer, value.permissions)
        writer.name("permissionsUrl")
        nullableStringAdapter.toJson(writer, value.permissionsUrl)
        writer.name("privacyPageUrl")
        nullableStringAdapter.toJson(writer, value.privacyPageUrl)
        writer.endObject()
    }
}
