package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.common.json.JsonObject2

/**
 * Callback that stores the composed node's data and watch flag into refs shared with the caller.
 */
internal class ComposedNodeDataSetter(
    private val newData: Ref.ObjectRef<JsonObject2>,
    private val watchData: Ref.BooleanRef
) : (JsonObject2, Boolean) -> Unit {
    override fun invoke(data: JsonObject2, needWatchData: Boolean) {
        newData.element = data
        watchData.element = needWatchData
    }

}
