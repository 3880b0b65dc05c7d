package com.hihonor.quickengine

/**
 * One node of the inspector's trees: the tag of a vdom element, or the class of a native view,
 * and its id (View.NO_ID, -1, for an element).
 */
class NodeInfo(@JvmField val name: String, @JvmField val id: Int)
