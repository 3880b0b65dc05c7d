package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.common.json.JsonObject2

internal class ComposedNodeUpdateActionSetter(
    private val newActions: Ref.ObjectRef<JsonObject2>
) : (JsonObject2, Boolean) -> Unit {
    /**
     * needWatch is dropped; an update keeps only the new actions.
     */
    override fun invoke(actions: JsonObject2, needWatch: Boolean) {
        newActions.element = actions
    }
}
