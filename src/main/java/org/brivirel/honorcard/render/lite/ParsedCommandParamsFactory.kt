package org.brivirel.honorcard.render.lite

import org.brivirel.honorcard.common.json.JsonObject2

internal object ParsedCommandParamsFactory : () -> JsonObject2 {
    /**
     * Each call returns a new, empty object, so callers never share one.
     */
    override fun invoke(): JsonObject2 {
        return JsonObject2()
    }
}
