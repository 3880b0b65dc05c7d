/*
 * Reads and writes a ResourceModel as a JSON object with twelve keys. Eleven of them hold nested
 * model objects, and one holds a string. Each key has its own adapter, resolved once in the
 * constructor and reused by every call. fromJson stores each value together with a flag saying
 * whether its key was present. Only after the closing brace does it create a ResourceModel with
 * the no-argument constructor and copy in the flagged values. toJson always writes all twelve
 * names in the options order.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ResourceModelJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceModel>() {

  /**
   * The position of each name here is the index that selectName returns, and fromJson branches 0
   * to 11 depend on that order: "spaceCode" is index 10, so its value goes to
   * nullableStringAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appInfo", "bannerInfo",
      "baseInfo", "businessInfo", "cardInfo", "iconInfo", "launchInfo", "linkInfo",
      "monitorInfo", "recallInfo", "spaceCode", "tempInfo")

  /**
   * moshi.adapter fails at this point if it cannot produce an adapter for the type, so an
   * unsupported nested model type surfaces when ResourceModelJsonAdapter is constructed rather
   * than when a body is parsed.
   */
  private val nullableAppExInfoModelAdapter: JsonAdapter<AppExInfoModel?> =
      moshi.adapter(AppExInfoModel::class.java, emptySet(), "appInfo")

  private val nullableBannerInfoModelAdapter: JsonAdapter<BannerInfoModel?> =
      moshi.adapter(BannerInfoModel::class.java, emptySet(), "bannerInfo")

  private val nullableBaseInfoModelAdapter: JsonAdapter<BaseInfoModel?> =
      moshi.adapter(BaseInfoModel::class.java, emptySet(), "baseInfo")

  private val nullableBusinessInfoModelAdapter: JsonAdapter<BusinessInfoModel?> =
      moshi.adapter(BusinessInfoModel::class.java, emptySet(), "businessInfo")

  private val nullableCardInfoModelAdapter: JsonAdapter<CardInfoModel?> =
      moshi.adapter(CardInfoModel::class.java, emptySet(), "cardInfo")

  private val nullableIconInfoModelAdapter: JsonAdapter<IconInfoModel?> =
      moshi.adapter(IconInfoModel::class.java, emptySet(), "iconInfo")

  private val nullableLaunchInfoModelAdapter: JsonAdapter<LaunchInfoModel?> =
      moshi.adapter(LaunchInfoModel::class.java, emptySet(), "launchInfo")

  private val nullableLinkInfoModelAdapter: JsonAdapter<LinkInfoModel?> =
      moshi.adapter(LinkInfoModel::class.java, emptySet(), "linkInfo")

  private val nullableMonitorInfoModelAdapter: JsonAdapter<MonitorInfoModel?> =
      moshi.adapter(MonitorInfoModel::class.java, emptySet(), "monitorInfo")

  private val nullableRecallInfoModelAdapter: JsonAdapter<RecallInfoModel?> =
      moshi.adapter(RecallInfoModel::class.java, emptySet(), "recallInfo")

  /**
   * Only spaceCode uses this adapter; every other key maps to its own model type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "spaceCode")

  private val nullableTempInfoModelAdapter: JsonAdapter<TempInfoModel?> =
      moshi.adapter(TempInfoModel::class.java, emptySet(), "tempInfo")

  override fun fromJson(reader: JsonReader): ResourceModel {
    reader.beginObject()
    var appInfo: AppExInfoModel? = null
    // Each value variable is paired with a flag so that an explicit JSON null still overwrites the
    // model default, while an absent key leaves that default untouched.
    var appInfoSet = false
    var bannerInfo: BannerInfoModel? = null
    var bannerInfoSet = false
    var baseInfo: BaseInfoModel? = null
    var baseInfoSet = false
    var businessInfo: BusinessInfoModel? = null
    var businessInfoSet = false
    var cardInfo: CardInfoModel? = null
    var cardInfoSet = false
    var iconInfo: IconInfoModel? = null
    var iconInfoSet = false
    var launchInfo: LaunchInfoModel? = null
    var launchInfoSet = false
    var linkInfo: LinkInfoModel? = null
    var linkInfoSet = false
    var monitorInfo: MonitorInfoModel? = null
    var monitorInfoSet = false
    var recallInfo: RecallInfoModel? = null
    var recallInfoSet = false
    var spaceCode: String? = null
    var spaceCodeSet = false
    var tempInfo: TempInfoModel? = null
    var tempInfoSet = false
    // The loop runs until the object's closing brace. With
    // {"spaceCode":"a","extra":1,"spaceCode":null}, the first key matches index 10 and stores "a".
    // "extra" returns -1 and is skipped. The repeated key matches 10 again and stores null, so
    // spaceCodeSet is true and the result gets spaceCode = null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { appInfo = nullableAppExInfoModelAdapter.fromJson(reader)
          appInfoSet = true }
        1 -> { bannerInfo = nullableBannerInfoModelAdapter.fromJson(reader)
          bannerInfoSet = true }
        2 -> { baseInfo = nullableBaseInfoModelAdapter.fromJson(reader)
          baseInfoSet = true }
        3 -> { businessInfo = nullableBusinessInfoModelAdapter.fromJson(reader)
          businessInfoSet = true }
        4 -> { cardInfo = nullableCardInfoModelAdapter.fromJson(reader)
          cardInfoSet = true }
        5 -> { iconInfo = nullableIconInfoModelAdapter.fromJson(reader)
          iconInfoSet = true }
        6 -> { launchInfo = nullableLaunchInfoModelAdapter.fromJson(reader)
          launchInfoSet = true }
        7 -> { linkInfo = nullableLinkInfoModelAdapter.fromJson(reader)
          linkInfoSet = true }
        8 -> { monitorInfo = nullableMonitorInfoModelAdapter.fromJson(reader)
          monitorInfoSet = true }
        9 -> { recallInfo = nullableRecallInfoModelAdapter.fromJson(reader)
          recallInfoSet = true }
        10 -> { spaceCode = nullableStringAdapter.fromJson(reader)
          spaceCodeSet = true }
        11 -> { tempInfo = nullableTempInfoModelAdapter.fromJson(reader)
          tempInfoSet = true }
        -1 -> {
          // selectName leaves an unknown name unread, so it must be skipped before the value;
          // skipValue discards a whole nested object or array too.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, leaving the reader at the next token of the enclosing
    // document for the caller.
    reader.endObject()
    // Properties whose keys never appeared are not assigned, so they keep whatever values the
    // no-argument constructor gives them.
    val instance = ResourceModel()
    if (appInfoSet) {
      instance.appInfo = appInfo
    }
    if (bannerInfoSet) {
      instance.bannerInfo = bannerInfo
    }
    if (baseInfoSet) {
      instance.baseInfo = baseInfo
    }
    if (businessInfoSet) {
      instance.businessInfo = businessInfo
    }
    if (cardInfoSet) {
      instance.cardInfo = cardInfo
    }
    if (iconInfoSet) {
      instance.iconInfo = iconInfo
    }
    if (launchInfoSet) {
      instance.launchInfo = launchInfo
    }
    if (linkInfoSet) {
      instance.linkInfo = linkInfo
    }
    if (monitorInfoSet) {
      instance.monitorInfo = monitorInfo
    }
    if (recallInfoSet) {
      instance.recallInfo = recallInfo
    }
    if (spaceCodeSet) {
      instance.spaceCode = spaceCode
    }
    if (tempInfoSet) {
      instance.tempInfo = tempInfo
    }
    return instance
  }

  override fun toJson(writer: JsonWriter, value: ResourceModel?) {
    // Null input is refused rather than written as JSON null, so nullable values must go through
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written whether or not it came from the input, so a body read by fromJson and
    // written back here can gain keys it lacked; whether null-valued entries actually appear
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("appInfo")
    nullableAppExInfoModelAdapter.toJson(writer, value.appInfo)
    writer.name("bannerInfo")
    nullableBannerInfoModelAdapter.toJson(writer, value.bannerInfo)
    writer.name("baseInfo")
    nullableBaseInfoModelAdapter.toJson(writer, value.baseInfo)
    writer.name("businessInfo")
    nullableBusinessInfoModelAdapter.toJson(writer, value.businessInfo)
    writer.name("cardInfo")
    nullableCardInfoModelAdapter.toJson(writer, value.cardInfo)
    writer.name("iconInfo")
    nullableIconInfoModelAdapter.toJson(writer, value.iconInfo)
    writer.name("launchInfo")
    nullableLaunchInfoModelAdapter.toJson(writer, value.launchInfo)
    writer.name("linkInfo")
    nullableLinkInfoModelAdapter.toJson(writer, value.linkInfo)
    writer.name("monitorInfo")
    nullableMonitorInfoModelAdapter.toJson(writer, value.monitorInfo)
    writer.name("recallInfo")
    nullableRecallInfoModelAdapter.toJson(writer, value.recallInfo)
    writer.name("spaceCode")
    nullableStringAdapter.toJson(writer, value.spaceCode)
    writer.name("tempInfo")
    nullableTempInfoModelAdapter.toJson(writer, value.tempInfo)
    writer.endObject()
  }

  /**
   * The text only labels the adapter, for example in logs and Moshi error messages.
   */
  override fun toString(): String {
    return buildString(
        capacity = 35
    ) { append("GeneratedJsonAdapter(ResourceModel)") }
  }
}
