package com.hihonor.quickengine

import android.os.Bundle

/**
 * Answers of the common call provider: the result code goes under "resultCode", where the callers
 * read it.
 */
object BundleResults {
    @JvmStatic
    fun of(code: Int): Bundle = Bundle().apply { putInt("resultCode", code) }
}
