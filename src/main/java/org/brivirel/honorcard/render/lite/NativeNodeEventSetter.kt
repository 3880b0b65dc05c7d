/*
 * Callback that stores a native node's event map and its watch flag into two Ref holders shared
 * with the caller.
 */
package org.brivirel.honorcard.render.lite

import kotlin.jvm.internal.Ref

internal class NativeNodeEventSetter(
    private val events: Ref.ObjectRef<Map<String, String>>,
    private val watchEvent: Ref.BooleanRef
) : (Map<String, String>, Boolean) -> Unit {
    override fun invoke(es: Map<String, String>, needWatchEvent: Boolean) {
        events.element = es
        watchEvent.element = needWatchEvent
    }
}
