/*
 * Callback that appends attribute expressions to a list owned by the caller.
 */
package org.brivirel.honorcard.render.lite

internal class NativeNodeAttributeSetter(
    private val attrExpressions: MutableList<String>
) : (List<String>) -> Unit {

    override fun invoke(exps: List<String>) {
        // Entries are appended, not replaced, so repeated calls accumulate entries, duplicates
        // included.
        attrExpressions.addAll(exps)
    }
}
