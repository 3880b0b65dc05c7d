/*
 * Callback that stores only the updated visibility into a shared BooleanRef; needWatch is not
 * kept.
 */
package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref

internal class IfNodeUpdateSetter(
    private val isShow: Ref.BooleanRef
) : (Boolean, Boolean) -> Unit {
    override fun invoke(isShow: Boolean, needWatch: Boolean) {
        this.isShow.element = isShow
    }
}
