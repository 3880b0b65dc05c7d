/*
 * Exposes a possibly null CardInfoModel through the OperationResource.ICardInfo interface. Each
 * getter reads its value again from the model's presentInfo, cardBaseInfo or cardParam section on
 * every access; nothing is cached. A missing model or section becomes an empty string or 0. The
 * JS, native and widget sub-infos are wrapped in new adapter objects on each read, and those
 * adapters receive null when the model lacks the matching parameter.
 */
package com.hihonor.hos.confusion

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.CardInfoModel
import com.hihonor.hos.utils.LogHelper
import com.hihonor.quickengine.JsInfoAdapter
import com.hihonor.quickengine.NativeInfoAdapter
import com.hihonor.quickengine.WidgetInfoAdapter

class CardInfoAdapter(private val cardInfoModel: CardInfoModel?) : OperationResource.ICardInfo {

  override val brandName: String
    get() {
    return cardInfoModel?.presentInfo?.brandName ?: ""
  }

  override val brief: String
    get() {
    return cardInfoModel?.presentInfo?.brief ?: ""
  }

  override val cardId: String
    get() {
    return cardInfoModel?.cardBaseInfo?.cardId ?: ""
  }

  override val cardName: String
    get() {
    return cardInfoModel?.presentInfo?.cardName ?: ""
  }

  override val cardPicUrl: String
    get() {
    return cardInfoModel?.presentInfo?.previewImg ?: ""
  }

  override val cardSize: String
    get() {
    return cardInfoModel?.cardBaseInfo?.cardSize ?: ""
  }

  override val cardType: Int
    get() {
    // A missing model or cardParam gives 0, which callers cannot tell apart from a real cardType
    // of 0.
    return cardInfoModel?.cardParam?.cardType ?: 0
  }

  override val cardUid: String
    get() {
    return cardInfoModel?.cardBaseInfo?.cardUid ?: ""
  }

  override val jsInfo: OperationResource.ICardInfo.IJsInfo
    get() {
    // A new JsInfoAdapter is created on every access, so two reads return different objects that
    // wrap the same jsParam.
    return JsInfoAdapter(cardInfoModel?.cardParam?.jsParam)
  }

  override val nativeInfo: OperationResource.ICardInfo.INativeInfo
    get() {
    return NativeInfoAdapter(cardInfoModel?.cardParam?.nativeParam)
  }

  override val previewType: Int
    get() {
    // previewType is held as a string and parsed here. A value such as "2" yields 2. A non-numeric
    // value such as "abc" makes toInt throw; that exception is logged and the result falls back to
    // 0, as it does when any part of the chain is null.
    return try {
      cardInfoModel?.cardBaseInfo?.previewType?.toInt()
    } catch (e: Exception) {
      LogHelper.error(e, "log_hos_sdk->toDoActionSafely->%s->", arrayOf<Any>("getPreviewType"))
      null
    } ?: 0
  }

  override val serviceId: String
    get() {
    return cardInfoModel?.cardBaseInfo?.serviceId ?: ""
  }

  override val serviceName: String
    get() {
    return cardInfoModel?.presentInfo?.serviceName ?: ""
  }

  override val serviceUid: String
    get() {
    return cardInfoModel?.cardBaseInfo?.serviceUid ?: ""
  }

  override val state: String
    get() {
    // The interface's state comes from the model's pState field.
    return cardInfoModel?.cardBaseInfo?.pState ?: ""
  }

  override val widgetInfo: OperationResource.ICardInfo.IWidgetInfo
    get() {
    return WidgetInfoAdapter(cardInfoModel?.cardParam?.widgetParam)
  }

}
