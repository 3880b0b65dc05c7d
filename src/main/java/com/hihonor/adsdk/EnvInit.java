/*
 * Static entry points that do no work: both init methods return immediately, isEnabled always
 * gives true, setPlayerType always false.
 */
package com.hihonor.adsdk;

import androidx.annotation.Keep;

import okhttp3.OkHttpClient;

public class EnvInit {

    @Keep
    public static boolean setPlayerType(int playerType) {
        return false;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static void initWithConfig(OkHttpClient.Builder builder) {
    }

    public static void init() {
    }
}
