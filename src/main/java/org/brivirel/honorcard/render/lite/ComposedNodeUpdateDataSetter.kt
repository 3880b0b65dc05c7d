package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.common.json.JsonObject2

internal class ComposedNodeUpdateDataSetter(
    private val newData: Ref.ObjectRef<JsonObject2>
) : (JsonObject2, Boolean) -> Unit {
    /**
     * needWatchData is dropped; an update keeps only the new data.
     */
    override fun invoke(data: JsonObject2, needWatchData: Boolean) {
        newData.element = data
    }
}
