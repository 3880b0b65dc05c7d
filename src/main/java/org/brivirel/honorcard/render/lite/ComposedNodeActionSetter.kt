/*
 * Callback that writes a composed node's actions and watch flag into Ref holders it shares with
 * whoever created it.
 */
package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.common.json.CardJsonObject

internal class ComposedNodeActionSetter(
    private val newActions: Ref.ObjectRef<CardJsonObject>,
    private val watchAction: Ref.BooleanRef
) : (CardJsonObject, Boolean) -> Unit {
    override fun invoke(actions: CardJsonObject, needWatchAction: Boolean) {
        // Each call overwrites both holders, so only the last call's values remain.
        newActions.element = actions
        watchAction.element = needWatchAction
    }
}
