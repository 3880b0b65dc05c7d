/*
 * Singleton factory that returns a fresh CardJsonObject on each call.
 */
package org.brivirel.honorcard.render.lite

import org.brivirel.honorcard.common.json.CardJsonObject

internal object ParsedCommandParamsFactory : () -> CardJsonObject {
    override fun invoke(): CardJsonObject {
        return CardJsonObject()
    }
}
