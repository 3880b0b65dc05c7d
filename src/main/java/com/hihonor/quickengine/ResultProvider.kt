package com.hihonor.quickengine

import android.content.Context
import org.brivirel.third.sdk.hos.navigator.Result

class ResultProvider : ContextProvider{
    override fun create(context: Context): NavigateResult {
        // The context argument is unused: an entry without data always navigates to nothing.
        return Result.FAIL_EMPTY
    }

    companion object
}
