package com.hihonor.quickengine

import android.os.Bundle
import com.hihonor.hos.api.global.HosGlobal

/**
 * Writes opened services into the HOS recent-service list, in the same record shape as the
 * quick-app launches that HonorAppServiceProviderImpl records.
 */
object HosRecentServiceRecordUtil {
    private const val TAG = "HosRecentServiceRecordUtil"

    /**
     * Records an icon service that was opened. False when HOS refuses the record or the call
     * fails.
     */
    @JvmStatic
    fun recordIconService(serviceId: String, serviceUid: String): Boolean {
        Logger3.info(TAG, "recordIconService(serviceId: $serviceId, serviceUid: $serviceUid)")
        val bundle = Bundle()
        bundle.putString("serviceId", serviceId)
        bundle.putString("serviceUid", serviceUid)
        bundle.putString("resourceType", "icon_service")
        return try {
            HosGlobal.insertRecentService(bundle).isSuccess
        } catch (e: Exception) {
            Logger3.warn(TAG, "recordIconService response error")
            false
        }
    }
}
