/*
 * Exposes one entry point that passes the given Context to ReportCore.initialize.
 */
package com.hihonor.hm.logger.api.report

import android.content.Context
import com.hihonor.quickengine.ReportCore

object ReportManager {

    fun init(context: Context) {
        ReportCore.initialize(context)
    }

}
