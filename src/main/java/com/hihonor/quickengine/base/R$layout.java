/*
 * Holds layout resource IDs for a base activity layout and a fragment activity layout.
 */
package com.hihonor.quickengine.base;

public final class R$layout {
    public static final int app_compat_activity_base_layout = 2131492911;
    public static final int fragment_activity_base_layout = 2131493035;

    private R$layout() {
    }
}
