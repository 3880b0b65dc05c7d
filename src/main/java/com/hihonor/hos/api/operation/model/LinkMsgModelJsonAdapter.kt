/*
 * Converts LinkMsgModel to and from JSON: a numeric linkType next to five optional parameter
 * objects, each decoded by the adapter Moshi resolves for its own model type. fromJson walks the
 * object once, storing each recognized value and marking it seen, then copies only the seen values
 * onto a new LinkMsgModel. toJson emits the six keys in alphabetical order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class LinkMsgModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinkMsgModel>() {
  /**
   * Option indices 0 to 5 follow this alphabetical list, so linkType is branch 2; inserting a name
   * shifts every later index, and the when branches must move with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appPkgParam", "h5Param",
      "linkType", "nativeParam", "quickAppParam", "sdkParam")

  private val nullableAppPkgParamLinkModelAdapter: JsonAdapter<AppPkgParamLinkModel?> =
      moshi.adapter(AppPkgParamLinkModel::class.java, emptySet(), "appPkgParam")

  private val nullableH5ParamLinkModelAdapter: JsonAdapter<H5ParamLinkModel?> =
      moshi.adapter(H5ParamLinkModel::class.java, emptySet(), "h5Param")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts JSON null; it reads numbers
   * through nextInt, so 2 or "2" parse while 2.5 throws JsonDataException.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "linkType")

  private val nullableNativeParamLinkModelAdapter: JsonAdapter<NativeParamLinkModel?> =
      moshi.adapter(NativeParamLinkModel::class.java, emptySet(), "nativeParam")

  private val nullableQuickAppParamLinkModelAdapter: JsonAdapter<QuickAppParamLinkModel?> =
      moshi.adapter(QuickAppParamLinkModel::class.java, emptySet(), "quickAppParam")

  private val nullableSdkParamLinkModelAdapter: JsonAdapter<SdkParamLinkModel?> =
      moshi.adapter(SdkParamLinkModel::class.java, emptySet(), "sdkParam")

  override fun fromJson(reader: JsonReader): LinkMsgModel {
    reader.beginObject()
    var appPkgParam: AppPkgParamLinkModel? = null
    var h5Param: H5ParamLinkModel? = null
    // All locals start null and are applied only when their _set flag is 1, so fields missing from
    // the JSON keep the values LinkMsgModel's constructor gives them.
    var linkType: Int? = null
    var nativeParam: NativeParamLinkModel? = null
    var quickAppParam: QuickAppParamLinkModel? = null
    var sdkParam: SdkParamLinkModel? = null
    var appPkgParam_set = 0
    var h5Param_set = 0
    var linkType_set = 0
    var nativeParam_set = 0
    var quickAppParam_set = 0
    var sdkParam_set = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appPkgParam = nullableAppPkgParamLinkModelAdapter.fromJson(reader)
          appPkgParam_set = 1
        }
        1 -> {
          h5Param = nullableH5ParamLinkModelAdapter.fromJson(reader)
          h5Param_set = 1
        }
        2 -> {
          linkType = nullableIntAdapter.fromJson(reader)
          linkType_set = 1
        }
        3 -> {
          nativeParam = nullableNativeParamLinkModelAdapter.fromJson(reader)
          nativeParam_set = 1
        }
        4 -> {
          quickAppParam = nullableQuickAppParamLinkModelAdapter.fromJson(reader)
          quickAppParam_set = 1
        }
        5 -> {
          sdkParam = nullableSdkParamLinkModelAdapter.fromJson(reader)
          sdkParam_set = 1
        }
        -1 -> {
          // An unknown key such as "extra": {"a": [1]} is dropped whole: skipName consumes the
          // name and skipValue the complete nested value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkMsgModel().apply {
      if (appPkgParam_set != 0) {
        this.appPkgParam = appPkgParam
      }
      if (h5Param_set != 0) {
        this.h5Param = h5Param
      }
      if (linkType_set != 0) {
        this.linkType = linkType
      }
      if (nativeParam_set != 0) {
        this.nativeParam = nativeParam
      }
      if (quickAppParam_set != 0) {
        this.quickAppParam = quickAppParam
      }
      if (sdkParam_set != 0) {
        this.sdkParam = sdkParam
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: LinkMsgModel?) {
    // A null LinkMsgModel is rejected with NullPointerException. Nested null parameters are still
    // written through their adapters, and Moshi's writer omits those pairs unless serializeNulls
    // is on.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appPkgParam")
    nullableAppPkgParamLinkModelAdapter.toJson(writer, value_.appPkgParam)
    writer.name("h5Param")
    nullableH5ParamLinkModelAdapter.toJson(writer, value_.h5Param)
    writer.name("linkType")
    nullableIntAdapter.toJson(writer, value_.linkType)
    writer.name("nativeParam")
    nullableNativeParamLinkModelAdapter.toJson(writer, value_.nativeParam)
    writer.name("quickAppParam")
    nullableQuickAppParamLinkModelAdapter.toJson(writer, value_.quickAppParam)
    writer.name("sdkParam")
    nullableSdkParamLinkModelAdapter.toJson(writer, value_.sdkParam)
    writer.endObject()
  }

  /**
   * Capacity 34 matches the label's length exactly.
   */
  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(LinkMsgModel)") }
}
