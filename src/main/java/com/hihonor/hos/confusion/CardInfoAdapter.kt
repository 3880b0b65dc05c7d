package com.hihonor.hos.confusion

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.CardInfoModel
import com.hihonor.hos.utils.LogHelper
import com.hihonor.quickengine.JsInfoAdapter
import com.hihonor.quickengine.NativeInfoAdapter
import com.hihonor.quickengine.WidgetInfoAdapter

/**
 * This is a null-safe view over a possibly null CardInfoModel. Missing strings read as empty and
 * missing ints as 0.
 */
class CardInfoAdapter(private val cardInfoModel: CardInfoModel?) : OperationResource.ICardInfo {

  override fun getBrandName(): String {
    return cardInfoModel?.presentInfo?.brandName ?: ""
  }

  override fun getBrief(): String {
    return cardInfoModel?.presentInfo?.brief ?: ""
  }

  override fun getCardId(): String {
    return cardInfoModel?.cardBaseInfo?.cardId ?: ""
  }

  override fun getCardName(): String {
    return cardInfoModel?.presentInfo?.cardName ?: ""
  }

  override fun getCardPicUrl(): String {
    return cardInfoModel?.presentInfo?.previewImg ?: ""
  }

  override fun getCardSize(): String {
    return cardInfoModel?.cardBaseInfo?.cardSize ?: ""
  }

  override fun getCardType(): Int {
    return cardInfoModel?.cardParam?.cardType ?: 0
  }

  override fun getCardUid(): String {
    return cardInfoModel?.cardBaseInfo?.cardUid ?: ""
  }

  /**
   * An adapter is always returned, even when jsParam or the model is null; the adapter then
   * receives null.
   */
  override fun getJsInfo(): OperationResource.ICardInfo.IJsInfo {
    return JsInfoAdapter(cardInfoModel?.cardParam?.jsParam)
  }

  override fun getNativeInfo(): OperationResource.ICardInfo.INativeInfo {
    return NativeInfoAdapter(cardInfoModel?.cardParam?.nativeParam)
  }

  override fun getPreviewType(): Int {
    return try {
      // previewType is a string parsed with toInt: "2" gives 2, while "abc" is logged and, like a
      // missing value, gives 0.
      cardInfoModel?.cardBaseInfo?.previewType?.toInt()
    } catch (e: Exception) {
      LogHelper.error(e, "log_hos_sdk->toDoActionSafely->%s->", arrayOf<Any>("getPreviewType"))
      null
    } ?: 0
  }

  override fun getServiceId(): String {
    return cardInfoModel?.cardBaseInfo?.serviceId ?: ""
  }

  override fun getServiceName(): String {
    return cardInfoModel?.presentInfo?.serviceName ?: ""
  }

  override fun getServiceUid(): String {
    return cardInfoModel?.cardBaseInfo?.serviceUid ?: ""
  }

  override fun getState(): String {
    return cardInfoModel?.cardBaseInfo?.pState ?: ""
  }

  override fun getWidgetInfo(): OperationResource.ICardInfo.IWidgetInfo {
    return WidgetInfoAdapter(cardInfoModel?.cardParam?.widgetParam)
  }

}
