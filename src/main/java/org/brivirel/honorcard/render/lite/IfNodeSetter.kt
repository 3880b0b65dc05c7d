/*
 * Callback that stores an if-node's visibility and watch flag into two shared BooleanRef holders.
 */
package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref

internal class IfNodeSetter(
    private val isShow: Ref.BooleanRef,
    private val needWatch: Ref.BooleanRef
) : (Boolean, Boolean) -> Unit {
    override fun invoke(isShow: Boolean, needWatch: Boolean) {
        // The this. prefix selects the fields, because the parameters have the same names.
        this.isShow.element = isShow
        this.needWatch.element = needWatch
    }

}
