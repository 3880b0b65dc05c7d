package org.brivirel.honorcard.render.lite

import org.brivirel.honorcard.common.json.JsonObject2
import org.brivirel.honorcard.render.VDomChangeAction

internal class ComposedNodeUpdater(
    private val xViewModel: XViewModel,
    private val target: JsonObject2,
    private val vNode: VirtualNode,
    private val subVm: XViewModel,
    private val meta: JsonObject2
) : (Int, JsonObject2) -> List<VDomChangeAction> {
    /**
     * Both i and data are ignored; the update is compiled from the target, node, sub view model
     * and meta fixed at construction.
     */
    override fun invoke(i: Int, data: JsonObject2): List<VDomChangeAction> {
        return xViewModel.compileComposedNodeUpdate(target, vNode, subVm, meta)
    }
}
