/*
 * An event that holds an action, target URLs, optional string parameters and optional command
 * info.
 */
package org.brivirel.honorcard.render.lite

class RouterEvent(action: String, val urls: Array<String>, val params: Map<String, String>? = null, val commandInfo: CommandInfo? = null) : Event(action) {

    override fun toString(): String {
        return "RouterEvent($action,  ${urls.contentToString()})"
    }


}
