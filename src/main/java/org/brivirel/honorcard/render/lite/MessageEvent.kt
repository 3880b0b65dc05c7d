/*
 * Event with an action and optional string parameters; toString shows only the action.
 */
package org.brivirel.honorcard.render.lite

class MessageEvent(action: String, var params: Map<String, String>? = null) : Event(action) {

    override fun toString(): String {
        return "MessageEvent($action)"
    }

}
