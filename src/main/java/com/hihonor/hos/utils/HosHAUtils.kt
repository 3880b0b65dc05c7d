/*
 * Builds identifiers and analytics events around resource exposure. A show id has the form of a
 * random UUID, an underscore, then the current epoch milliseconds. A failed exposure produces an
 * event bundle.
 */
package com.hihonor.hos.utils

import android.os.Bundle
import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.core.operation.model.report.ExposeFailHaReport
import java.util.UUID

object HosHAUtils {
    private const val TAG = "HosHAUtils"

    object HAConst {
        const val ACTION_FAILED_EXPOSURE = "FAILED_EXPOSURE"
        const val CODE_FAILED_EXPOSURE = "20025"
        const val KEY_ACTION_DATA = "actionData"
        const val KEY_ACTION_NAME = "actionName"
        const val KEY_ACTION_STATE = "actionState"
    }

    fun createShowId(): String {
        return UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
    }


    fun doExposureHAFail(optionResource: OperationResource) {
        AppLogger.debug("HosHAUtils->doExposureHAFail->start")
        val exposeFailBundle = Bundle().apply {
            putString(HAConst.KEY_ACTION_NAME, HAConst.ACTION_FAILED_EXPOSURE)
            putString(HAConst.KEY_ACTION_DATA, ExposeFailHaReport(HAConst.CODE_FAILED_EXPOSURE).toJson())
        }
        // The bundle carries the action name FAILED_EXPOSURE and a JSON report with code 20025. It
        // is recorded on the same resource that failed.
        optionResource.recordSpecialEvent(exposeFailBundle)
    }

}
