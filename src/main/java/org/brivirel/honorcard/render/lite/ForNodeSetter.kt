/*
 * Callback that writes a for-node's list, index key, item key and watch flag into four Ref holders
 * owned by the caller.
 */
package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.common.json.JsonArray

internal class ForNodeSetter(
    private val rptList: Ref.ObjectRef<JsonArray>,
    private val rptKeyIndex: Ref.ObjectRef<String>,
    private val rptKeyItem: Ref.ObjectRef<String>,
    private val needWatch: Ref.BooleanRef
) : (JsonArray, String, String, Boolean) -> Unit {

    override fun invoke(
        list: JsonArray,
        keyIdx: String,
        keyItem: String,
        needWatchList: Boolean
    ) {
        // All four holders are overwritten on every call, so only the last call's values remain.
        rptList.element = list
        rptKeyIndex.element = keyIdx
        rptKeyItem.element = keyItem
        needWatch.element = needWatchList
    }

}
