package com.hihonor.quickengine

import android.content.Context
import com.hihonor.quickengine.network.powerkit.PowKitError

/**
 * Records why the power kit could not keep the engine's network alive in the background: each
 * failure is written to the log with its reason and reason type.
 */
object PowerKitReporter {
    @JvmStatic
    fun report(error: PowKitError, context: Context?) {
        Logger3.warn(
            "PowerKitReporter",
            "power kit failure: ${error.reason} (${error.reasonType}), package: ${context?.packageName}"
        )
    }
}
