/*
 * An event that carries a command's name and parameters along with its action.
 */
package org.brivirel.honorcard.render.lite

class CommandEvent(action: String, val commandInfo: CommandInfo) : Event(action) {
}
