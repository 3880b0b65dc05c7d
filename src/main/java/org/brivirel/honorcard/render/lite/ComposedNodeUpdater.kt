/*
 * Callback whose result is the change-action list from compileComposedNodeUpdate, called with the
 * target, node, sub view model and meta captured at construction.
 */
package org.brivirel.honorcard.render.lite

import org.brivirel.honorcard.common.json.CardJsonObject
import org.brivirel.honorcard.render.VDomChangeAction

internal class ComposedNodeUpdater(
    private val xViewModel: XViewModel,
    private val target: CardJsonObject,
    private val vNode: VirtualNode,
    private val subVm: XViewModel,
    private val meta: CardJsonObject
) : (Int, CardJsonObject) -> List<VDomChangeAction> {
    override fun invoke(i: Int, data: CardJsonObject): List<VDomChangeAction> {
        // Neither i nor data is passed to this call.
        return xViewModel.compileComposedNodeUpdate(target, vNode, subVm, meta)
    }
}
