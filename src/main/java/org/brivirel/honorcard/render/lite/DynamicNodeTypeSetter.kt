/*
 * Callback that stores whether a dynamic node's type needs watching into a shared BooleanRef.
 */
package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref

internal class DynamicNodeTypeSetter(
    private val needWatch: Ref.BooleanRef
) : (Boolean) -> Unit {
    override fun invoke(needWatchType: Boolean) {
        needWatch.element = needWatchType
    }

}
