/*
 * Base for card jump managers that captures the runtime context once at construction and exposes
 * an overridable name.
 */
package com.hihonor.quickengine

import android.content.Context
import org.brivirel.honorcard.runtime.Runtime

open class BaseCardJumpManager {
    val context: Context

    companion object {}

    init {
        context = Runtime.Holder.INSTANCE.getContext()
    }

    open fun name(): String {
        return "BaseCardJumpManager"
    }
}
