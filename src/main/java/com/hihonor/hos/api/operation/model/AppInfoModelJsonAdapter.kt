/*
 * Converts an AppInfoModel, a flat record of thirteen fields, to and from one JSON object. Three
 * child adapters taken from Moshi at construction cover the field types: nullable strings, a boxed
 * nullable Long for apkSize, and a nullable list of strings for permissions. fromJson buffers each
 * recognised value with a flag recording that its key was seen, then copies the flagged ones onto
 * a new model. toJson emits every field in the order of options.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class AppInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppInfoModel>() {
  /**
   * The thirteen names are matched by position, from index 0 for apkDownloadUrl to index 12 for
   * sdkUser, lining up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apkDownloadUrl", "apkSign",
        "apkSize", "apkVersion", "appIcon", "appName", "appPkgName", "landingPageUrl",
        "officialWebsiteUrl", "permissions", "permissionsUrl", "privacyPageUrl", "sdkUser")

  /**
   * One string adapter serves all eleven String fields, even though it is requested under the name
   * apkDownloadUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "apkDownloadUrl")

  /**
   * javaObjectType asks for the boxed java.lang.Long, so a JSON null reads as null instead of
   * failing as it would for a primitive long.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "apkSize")

  /**
   * Types.newParameterizedType builds the runtime type List<String>, so Moshi supplies a
   * collection adapter whose elements go through its String handling.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "permissions")

  override fun fromJson(reader: JsonReader): AppInfoModel {
    var apkDownloadUrl: String? = null
    var apkSign: String? = null
    var apkSize: Long? = null
    var apkVersion: String? = null
    var appIcon: String? = null
    var appName: String? = null
    var appPkgName: String? = null
    var landingPageUrl: String? = null
    var officialWebsiteUrl: String? = null
    var permissions: List<String>? = null
    var permissionsUrl: String? = null
    var privacyPageUrl: String? = null
    var sdkUser: String? = null
    var apkDownloadUrl_isSet = false
    var apkSign_isSet = false
    var apkSize_isSet = false
    var apkVersion_isSet = false
    var appIcon_isSet = false
    var appName_isSet = false
    var appPkgName_isSet = false
    var landingPageUrl_isSet = false
    var officialWebsiteUrl_isSet = false
    var permissions_isSet = false
    var permissionsUrl_isSet = false
    var privacyPageUrl_isSet = false
    var sdkUser_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"appName":"Demo","extra":[1,2],"apkSize":null} hits index 5, then -1, where the
      // whole array is skipped, then index 2. This leaves appName "Demo", apkSize null with its
      // flag set, and every other flag false.
      when (reader.selectName(options)) {
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          apkDownloadUrl = nullableStringAdapter.fromJson(reader)
          apkDownloadUrl_isSet = true
        }
        1 -> {
          apkSign = nullableStringAdapter.fromJson(reader)
          apkSign_isSet = true
        }
        2 -> {
          // A fractional or non-numeric apkSize makes the Long adapter throw, which aborts the
          // whole parse.
          apkSize = nullableLongAdapter.fromJson(reader)
          apkSize_isSet = true
        }
        3 -> {
          apkVersion = nullableStringAdapter.fromJson(reader)
          apkVersion_isSet = true
        }
        4 -> {
          appIcon = nullableStringAdapter.fromJson(reader)
          appIcon_isSet = true
        }
        5 -> {
          appName = nullableStringAdapter.fromJson(reader)
          appName_isSet = true
        }
        6 -> {
          appPkgName = nullableStringAdapter.fromJson(reader)
          appPkgName_isSet = true
        }
        7 -> {
          landingPageUrl = nullableStringAdapter.fromJson(reader)
          landingPageUrl_isSet = true
        }
        8 -> {
          officialWebsiteUrl = nullableStringAdapter.fromJson(reader)
          officialWebsiteUrl_isSet = true
        }
        9 -> {
          permissions = nullableListOfStringAdapter.fromJson(reader)
          permissions_isSet = true
        }
        10 -> {
          permissionsUrl = nullableStringAdapter.fromJson(reader)
          permissionsUrl_isSet = true
        }
        11 -> {
          privacyPageUrl = nullableStringAdapter.fromJson(reader)
          privacyPageUrl_isSet = true
        }
        12 -> {
          sdkUser = nullableStringAdapter.fromJson(reader)
          sdkUser_isSet = true
        }
      }
    }
    reader.endObject()
    val result = AppInfoModel()
    // Both a missing key and a key sent as null leave the local null. Only the flag tells them
    // apart: the missing key leaves the model's constructor value untouched, and the null one
    // overwrites it.
    if (apkDownloadUrl_isSet) {
      result.apkDownloadUrl = apkDownloadUrl
    }
    if (apkSign_isSet) {
      result.apkSign = apkSign
    }
    if (apkSize_isSet) {
      result.apkSize = apkSize
    }
    if (apkVersion_isSet) {
      result.apkVersion = apkVersion
    }
    if (appIcon_isSet) {
      result.appIcon = appIcon
    }
    if (appName_isSet) {
      result.appName = appName
    }
    if (appPkgName_isSet) {
      result.appPkgName = appPkgName
    }
    if (landingPageUrl_isSet) {
      result.landingPageUrl = landingPageUrl
    }
    if (officialWebsiteUrl_isSet) {
      result.officialWebsiteUrl = officialWebsiteUrl
    }
    if (permissions_isSet) {
      result.permissions = permissions
    }
    if (permissionsUrl_isSet) {
      result.permissionsUrl = permissionsUrl
    }
    if (privacyPageUrl_isSet) {
      result.privacyPageUrl = privacyPageUrl
    }
    if (sdkUser_isSet) {
      result.sdkUser = sdkUser
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AppInfoModel?) {
    // Null input is rejected here rather than written. Wrapping with nullSafe() makes the wrapper
    // write JSON null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, nulls included. Whether a null shows up as "key": null or is dropped
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("apkDownloadUrl")
    nullableStringAdapter.toJson(writer, value_.apkDownloadUrl)
    writer.name("apkSign")
    nullableStringAdapter.toJson(writer, value_.apkSign)
    writer.name("apkSize")
    nullableLongAdapter.toJson(writer, value_.apkSize)
    writer.name("apkVersion")
    nullableStringAdapter.toJson(writer, value_.apkVersion)
    writer.name("appIcon")
    nullableStringAdapter.toJson(writer, value_.appIcon)
    writer.name("appName")
    nullableStringAdapter.toJson(writer, value_.appName)
    writer.name("appPkgName")
    nullableStringAdapter.toJson(writer, value_.appPkgName)
    writer.name("landingPageUrl")
    nullableStringAdapter.toJson(writer, value_.landingPageUrl)
    writer.name("officialWebsiteUrl")
    nullableStringAdapter.toJson(writer, value_.officialWebsiteUrl)
    writer.name("permissions")
    nullableListOfStringAdapter.toJson(writer, value_.permissions)
    writer.name("permissionsUrl")
    nullableStringAdapter.toJson(writer, value_.permissionsUrl)
    writer.name("privacyPageUrl")
    nullableStringAdapter.toJson(writer, value_.privacyPageUrl)
    writer.name("sdkUser")
    nullableStringAdapter.toJson(writer, value_.sdkUser)
    writer.endObject()
  }

  override fun toString(): String = com.hihonor.quickengine.DnsDao.buildString(34,
        "GeneratedJsonAdapter(AppInfoModel)")
}
