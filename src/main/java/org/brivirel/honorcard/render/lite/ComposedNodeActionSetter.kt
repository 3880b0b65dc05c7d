package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.common.json.JsonObject2

/**
 * Writes the actions and their watch flag into refs the caller reads after invoking this.
 */
internal class ComposedNodeActionSetter(
    private val newActions: Ref.ObjectRef<JsonObject2>,
    private val watchAction: Ref.BooleanRef
) : (JsonObject2, Boolean) -> Unit {
    override fun invoke(actions: JsonObject2, needWatchAction: Boolean) {
        newActions.element = actions
        watchAction.element = needWatchAction
    }
}
