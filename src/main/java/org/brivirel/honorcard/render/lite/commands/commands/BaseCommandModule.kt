package org.brivirel.honorcard.render.lite.commands.commands

import org.brivirel.honorcard.render.lite.JsonCardFrontend

/**
 * Base of the command modules of a lite card. A module is made through its public constructor
 * taking the card's JsonCardFrontend and is told of the card's lifecycle; the hooks do nothing
 * unless a module overrides them.
 */
open class BaseCommandModule(val frontend: JsonCardFrontend) {
    open fun onInit() {}

    open fun onShow() {}

    open fun onHide() {}

    open fun onDestroy() {}
}
