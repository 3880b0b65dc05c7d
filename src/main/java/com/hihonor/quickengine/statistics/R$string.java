/*
 * Resource ids for two string resources of the statistics module.
 */
package com.hihonor.quickengine.statistics;

public final class R$string {
    public static final int ty_ak;
    public static final int ty_host_test = 2131821333;

    static {
        ty_ak = 2131821332;
    }

    private R$string() {
    }
}
