package com.hihonor.quickengine

import android.content.Context
import org.brivirel.honorcard.runtime.Runtime

open class BaseCardJumpManager {
    val context: Context

    companion object {}

    init {
        context = Runtime.SingletonHolder.INSTANCE.context
    }

    open fun name(): String {
        return "BaseCardJumpManager"
    }
}
