package com.hihonor.quickengine

import android.content.Context
import org.brivirel.third.sdk.hos.navigator.Result

class ResultProvider : ContextProvider{
    override fun create(context: Context): NavigateResult {
        // The context argument is unused; the result always comes from Result.h.
        return Result.h.value
    }

    companion object
}
