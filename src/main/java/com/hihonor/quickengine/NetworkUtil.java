package com.hihonor.quickengine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * State of the device's active network: whether there is one, whether it reaches the internet,
 * its transport (Wi-Fi, mobile data) and whether it is metered or slow. A null context, or an
 * error of the connectivity service, counts as no network.
 */
public final class NetworkUtil {
    /** Below this downstream bandwidth (kbps, about what 2G gives) a network counts as weak. */
    private static final int WEAK_BANDWIDTH_KBPS = 250;

    private NetworkUtil() {
    }

    private static NetworkCapabilities activeCapabilities(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            Network network = cm.getActiveNetwork();
            return network == null ? null : cm.getNetworkCapabilities(network);
        } catch (RuntimeException e) {
            Logger3.warn("NetworkUtil", "activeCapabilities: " + e.getMessage());
            return null;
        }
    }

    /** There is an active network, whether or not it reaches the internet. */
    public static boolean isNetworkEnabled(Context context) {
        return activeCapabilities(context) != null;
    }

    /** The active network offers internet access. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The active network offers internet access and the system has checked that it works. */
    public static boolean isNetworkConnected(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobileData(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** The active network is not metered (typically Wi-Fi or Ethernet). */
    public static boolean isUnmeteredConnected(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    }

    /** There is no network, or the active one gives less than WEAK_BANDWIDTH_KBPS downstream. */
    public static boolean isWeakNetwork(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        if (caps == null) {
            return true;
        }
        int kbps = caps.getLinkDownstreamBandwidthKbps();
        return kbps > 0 && kbps < WEAK_BANDWIDTH_KBPS;
    }

    public static boolean hasFineLocationPermission(Context context) {
        return context != null && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return context != null && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
