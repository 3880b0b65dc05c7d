/*
 * Callback that stores new actions into a shared Ref for the caller to read after the call.
 */
package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.common.json.CardJsonObject

internal class ComposedNodeUpdateActionSetter(
    private val newActions: Ref.ObjectRef<CardJsonObject>
) : (CardJsonObject, Boolean) -> Unit {
    override fun invoke(actions: CardJsonObject, needWatch: Boolean) {
        // needWatch is accepted but not stored.
        newActions.element = actions
    }
}
