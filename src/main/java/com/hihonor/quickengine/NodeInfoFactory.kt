package com.hihonor.quickengine

import android.view.View
import org.brivirel.render.vdom.VElement

/**
 * Builds the inspector's node of a vdom element or of a native view.
 */
object NodeInfoFactory {
    /** A vdom element's node is named by its tag; other element types by their class. */
    @JvmStatic
    fun fromElement(element: Any?): NodeInfo {
        val name = when (element) {
            is VElement -> element.tagName ?: ""
            null -> ""
            else -> element.javaClass.simpleName
        }
        return NodeInfo(name, View.NO_ID)
    }

    @JvmStatic
    fun fromView(view: View): NodeInfo = NodeInfo(view.javaClass.simpleName, view.id)
}
