/*
 * Answers two questions about the device's network. hasInternetCapability reads the active
 * network's NetworkCapabilities, while getNetworkTypeCode reads the active NetworkInfo and maps
 * its type and mobile subtype to one of the constants below. Both return false or NETWORK_NONE for
 * a null context, a missing ConnectivityManager or a SecurityException, so callers never see that
 * exception. The two methods share no state and can be called in any order.
 */
package com.hihonor.quickengine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network checks shared by the pay client and the mini-game screens.
 */
public final class CardUtils {
    /**
     * Codes returned by getNetworkTypeCode; for the mobile codes the value equals the generation,
     * so 2G is 2 and 5G is 5.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_OTHER = 6;

    private CardUtils() {
    }

    /**
     * True when the active network offers internet access. A null context, a missing service or
     * no active network gives false.
     */
    @SuppressLint("MissingPermission")
    public static boolean hasInternetCapability(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            // With no usable active network the capabilities come back null and the result is
            // false.
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } catch (SecurityException e) {
            Logger3.warn("CardUtils", "hasInternetCapability: " + e.getMessage());
            return false;
        }
    }

    /**
     * The kind of the connected active network: 0 none, 1 Wi-Fi, 2 to 5 the mobile generation,
     * 6 any other. With countUnknownMobileAsNone, a mobile network of an unlisted type gives 0.
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkTypeCode(Context context, boolean countUnknownMobileAsNone) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info;
        try {
            // A missing manager leaves info null, which the next check turns into NETWORK_NONE.
            info = manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            Logger3.warn("CardUtils", "getNetworkTypeCode: " + e.getMessage());
            return NETWORK_NONE;
        }
        // A network that is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any transport other than Wi-Fi or mobile, such as Ethernet, gives NETWORK_OTHER.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_OTHER;
        }
        // Maps the radio subtype to a generation. For example, HSPAP gives 3 and LTE gives 4.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_5G;
            default:
                // A subtype absent from the cases, such as NETWORK_TYPE_UNKNOWN, gives 0 when
                // countUnknownMobileAsNone is true and 6 when it is false.
                return countUnknownMobileAsNone ? NETWORK_NONE : NETWORK_OTHER;
        }
    }
}
