/*
 * Immutable pair of a command name and its optional JSON parameters.
 */
package org.brivirel.honorcard.render.lite

import org.brivirel.honorcard.common.json.CardJsonObject

data class CommandInfo(val name: String, val params: CardJsonObject?)
