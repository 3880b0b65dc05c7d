/*
 * Reports whether location can be obtained, returning true when either the GPS or the network
 * provider is enabled in the runtime's context.
 */
package com.hihonor.quickengine

import android.content.Context
import android.location.LocationManager
import org.brivirel.runtime.Runtime

object LocationHelper {

    @JvmStatic
    fun isLocationEnabled(): Boolean {

        val context: Context = Runtime.Holder.INSTANCE.getContext()

        // "location" is the value of Context.LOCATION_SERVICE.
        val service: LocationManager = context.getSystemService("location") as LocationManager
        val isGpsProviderEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkProviderEnabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        return isGpsProviderEnabled || isNetworkProviderEnabled
    }
}
