/*
 * Callback that merges a native node's styles into a VDomChangeAction and records what needs
 * watching: class and id flags in BooleanRefs, inline style names in a list.
 */
package org.brivirel.honorcard.render.lite

import com.hihonor.quickengine.DomStyle
import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.render.VDomChangeAction

internal class NativeNodeStyleSetter(
    private val action: VDomChangeAction,
    private val watchCssClass: Ref.BooleanRef,
    private val watchCssId: Ref.BooleanRef,
    private val watchInlineStyles: MutableList<String>
) : (Map<String, DomStyle>, Boolean, Boolean, List<String>) -> Unit {
    override fun invoke(
        styles: Map<String, DomStyle>,
        onCssClass: Boolean,
        onCssId: Boolean,
        inlineStyles: List<String>
    ) {
        // putAll overwrites entries with equal keys in action.styles, while watchInlineStyles only
        // grows.
        action.styles.putAll(styles)
        watchCssClass.element = onCssClass
        watchCssId.element = onCssId
        watchInlineStyles.addAll(inlineStyles)
    }
}
