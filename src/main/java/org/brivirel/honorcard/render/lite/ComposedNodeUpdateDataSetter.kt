/*
 * Callback that stores new data into a shared Ref for the caller to read after the call.
 */
package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.common.json.CardJsonObject

internal class ComposedNodeUpdateDataSetter(
    private val newData: Ref.ObjectRef<CardJsonObject>
) : (CardJsonObject, Boolean) -> Unit {
    override fun invoke(data: CardJsonObject, needWatchData: Boolean) {
        // needWatchData is accepted but not stored.
        newData.element = data
    }
}
