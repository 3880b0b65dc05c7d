package com.hihonor.quickengine;

/**
 * The state of the last QQ sign-in that OpenSdkClient started: whether it went through the
 * phone maker's channel, and that channel's ids ("null" when unknown).
 */
public final class OemLoginState {
    public static boolean loginWithOem;
    public static String registerChannel;
    public static String installChannel;
    public static String businessId;

    private OemLoginState() {
    }
}
