package com.hihonor.hos.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Network state checks of the operation API.
 */
object NetworkUtils {
    /**
     * True when the active network offers internet access; false for a null context or no
     * active network.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(context: Context?): Boolean {
        return try {
            val connectivity = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } catch (e: Exception) {
            AppLogger.error("NetworkUtils->isNetworkAvailable:%s", e.message)
            false
        }
    }
}
