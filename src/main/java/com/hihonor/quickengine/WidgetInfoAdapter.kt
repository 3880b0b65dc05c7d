package com.hihonor.quickengine

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.WidgetParamModel

/**
 * A null-safe view over a card's possibly null widget parameters; missing values read as empty.
 */
class WidgetInfoAdapter(private val widgetParam: WidgetParamModel?) : OperationResource.ICardInfo.IWidgetInfo {
    override val packageName: String
        get() = widgetParam?.packageName ?: ""
    override val className: String
        get() = widgetParam?.className ?: ""
    override val minAppVersion: String
        get() = widgetParam?.minAppVersion ?: ""
}
