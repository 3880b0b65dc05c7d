package com.hihonor.quickengine

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.NativeParamModel

/**
 * A null-safe view over a card's possibly null native parameters; the native card type is its
 * service key, empty when missing.
 */
class NativeInfoAdapter(private val nativeParam: NativeParamModel?) : OperationResource.ICardInfo.INativeInfo {
    override val nativeCardType: String
        get() = nativeParam?.serviceKey ?: ""
}
