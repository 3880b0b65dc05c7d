/*
 * Callback that stores a for-node's updated list, index key and item key into three shared Ref
 * holders for the caller to read.
 */
package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.common.json.JsonArray

internal class ForNodeUpdateSetter(
    private val newList: Ref.ObjectRef<JsonArray>,
    private val keyIdxNew: Ref.ObjectRef<String>,
    private val keyItemNew: Ref.ObjectRef<String>
) : (JsonArray, String, String, Boolean) -> Unit {
    override fun invoke(
        list: JsonArray,
        keyIdx: String,
        keyItem: String,
        needWatchList: Boolean
    ) {
        // needWatchList is accepted but not stored on this update path.
        newList.element = list
        keyIdxNew.element = keyIdx
        keyItemNew.element = keyItem
    }

}
