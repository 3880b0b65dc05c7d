/*
 * Reduces the device's current connection to one string label from NetworkType and answers two
 * related questions with it. getNetworkType reads the legacy active NetworkInfo and maps a
 * connected network's type and mobile subtype onto 2G, 3G, 4G, 5G, WIFI or UNKNOWN.
 * getSignalStrength calls getNetworkType first and uses the label to choose between the Wi-Fi RSSI
 * and the first cellular dBm reading, with 0 as the fallback. isNetworkConnected works separately,
 * from the NetworkCapabilities of the active Network.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

/**
 * 网络工具
 */
object NetworkUtils {

    private const val TAG = "NetworkUtils"

    /**
     * 各种网络类型
     */
    object NetworkType {
        /**
         * 2G
         */
        const val SECOND_GENERATION: String = "2G"

        /**
         * 3G
         */
        const val THIRD_GENERATION: String = "3G"

        /**
         * 4G
         */
        const val FOURTH_GENERATION: String = "4G"

        /**
         * 5G
         */
        const val FIFTH_GENERATION: String = "5G"

        /**
         * WiFi
         */
        const val WIFI: String = "WIFI"

        /**
         * 未知网络
         */
        const val NETWORK_TYPE_UNKNOWN: String = "UNKNOWN"
    }

    /**
     * 获取当前网络类型
     * NetworkInfo.State.CONNECTING 正在连接<br>
     * NetworkInfo.State.CONNECTED 已经连接<br>
     * NetworkInfo.State.SUSPENDED 已经挂起<br>
     * NetworkInfo.State.DISCONNECTING 正在断开连接<br>
     * NetworkInfo.State.DISCONNECTED 未连接<br>
     */
    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context?): String {
        // 获取网络信息，未连接时返回 NETWORK_TYPE_UNKNOWN
        val info =
            (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

        // A null context, a missing ConnectivityManager, no active network or a network that is
        // not fully connected all fall to the else branch and yield UNKNOWN.
        return if (info != null && info.isConnected) {
            when (info.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    // Mobile networks are ranked by radio subtype; e.g. NETWORK_TYPE_HSPAP lands
                    // in the 3G group, while a subtype not listed here, such as
                    // NETWORK_TYPE_UNKNOWN, gives UNKNOWN rather than a generation.
                    when (info.subtype) {
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_IDEN,
                        -> NetworkType.SECOND_GENERATION

                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        -> NetworkType.THIRD_GENERATION

                        TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.FOURTH_GENERATION

                        TelephonyManager.NETWORK_TYPE_NR -> NetworkType.FIFTH_GENERATION
                        else -> NetworkType.NETWORK_TYPE_UNKNOWN
                    }
                }
                // Wi-Fi is the only non-mobile transport recognised; Ethernet, Bluetooth or VPN
                // types return UNKNOWN.
                ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                else -> NetworkType.NETWORK_TYPE_UNKNOWN
            }
        } else {
            Logger.w(TAG, "Some exception occurred, no network type returned ")
            NetworkType.NETWORK_TYPE_UNKNOWN
        }
    }

    /**
     * 网络信号强度
     */
    fun getSignalStrength(context: Context?): Int {
        // UNKNOWN, including the null-context case, returns 0, so 0 means there is no reading
        // rather than a real strength.
        if (getNetworkType(context) == NetworkType.NETWORK_TYPE_UNKNOWN) {
            return 0
        }
        try {
            // For Wi-Fi the value is the RSSI of the current connection in dBm, usually negative
            // (e.g. -55); a null WifiManager or connection info falls through to the final 0.
            if (getNetworkType(context) == NetworkType.WIFI) {
                val wifiManager =
                    context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                wifiManager?.connectionInfo?.also {
                    return it.rssi
                }
            } else {
                // 移动网络信号强度仅在 Android Q 及以上获取
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Below Android Q, or when no TelephonyManager or SignalStrength is available,
                    // mobile networks end at the final 0.
                    val telephonyManager =
                        context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    val array = ArrayList<Int>()
                    val cellSignalStrengths = telephonyManager?.signalStrength?.cellSignalStrengths
                    Logger.d(
                        TAG,
                        "cellSignalStrengths=" + telephonyManager?.signalStrength?.getCellSignalStrengths()
                    )
                    // Every reported cell strength is collected and logged, but only the first is
                    // returned; e.g. readings of [-95, -110] give -95.
                    cellSignalStrengths?.forEach {
                        array.add(it.dbm)
                        Logger.d(TAG, "dbm=" + it.dbm)
                    }
                    if (array.size > 0) {
                        return array.first()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while querying the managers is logged at debug level and the method
            // falls back to 0.
            Logger.d(TAG, "getSignalStrength " + e.message)
        }
        return 0
    }

    /**
     * 是否有可用网络
     */
    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context?): Boolean {
        // Either INTERNET or VALIDATED is enough, so a network that declares internet access but
        // has not passed validation still counts as connected; a null context gives false without
        // throwing.
        return try {
            var isConnect = false
            val connectivity =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkCapabilities =
                connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
            if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true || networkCapabilities?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                ) == true
            ) {
                isConnect = true
            }
            isConnect
        } catch (e: Exception) {
            // Any exception is logged and reported as connected, so callers carry on as if online
            // when the check itself fails.
            Logger.e("NetworkUtils is " + e.message + ",context is " + context?.packageName)
            return true
        }
    }
}
