/*
 * Callback that stores a composed node's data object and its watch flag into Ref holders owned by
 * the caller.
 */
package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.common.json.CardJsonObject

internal class ComposedNodeDataSetter(
    private val newData: Ref.ObjectRef<CardJsonObject>,
    private val watchData: Ref.BooleanRef
) : (CardJsonObject, Boolean) -> Unit {
    override fun invoke(data: CardJsonObject, needWatchData: Boolean) {
        // Repeated calls replace both values.
        newData.element = data
        watchData.element = needWatchData
    }

}
