/*
 * Tree node for a virtual view, linking it to its parent and its ordered children. Detaching a
 * child clears its parent and calls removeObServer on its view model with its vid.
 */
package org.brivirel.honorcard.render.lite

import org.brivirel.honorcard.common.json.CardJsonObject

/**
 * As a data class, equality uses only vid, vm and type, so indexOf and remove match the first
 * equal child.
 */
data class VirtualNode(val vid: Int, val vm: XViewModel, val type: String) {
    var parent: VirtualNode? = null
    private val children = ArrayList<VirtualNode>()
    val extras = CardJsonObject()

    fun appendChild(node: VirtualNode) {
        children.add(node)
    }

    val isFragment: Boolean
        get() = type == "fragment"

    fun childSize(): Int = children.size

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    fun getChild(index: Int): VirtualNode? {
        return if (index < children.size && index >= 0) {
            children[index]
        } else {
            null
        }
    }

    fun getChildIndex(node: VirtualNode): Int {
        return children.indexOf(node)
    }

    /**
     * The parent and observer are cleared even when the node is not among the children.
     */
    fun removeChild(node: VirtualNode): Boolean {
        node.parent = null
        node.vm.removeObServer(node.vid)
        return children.remove(node)
    }

    fun removeChildren(filter: ((VirtualNode) -> Boolean)? = null) {
        val iterator = children.iterator()
        for (child in iterator) {
            if (filter == null || filter(child)) {
                child.parent = null
                iterator.remove()
                child.vm.removeObServer(child.vid)
            }
        }
    }

    /**
     * Also removes this node's observer when the garbage collector finalizes the node.
     */
    fun finalize() {
        vm.removeObServer(vid)
    }

}
