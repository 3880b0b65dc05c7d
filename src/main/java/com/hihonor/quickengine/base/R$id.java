/*
 * Holds view ID constants for base container views and a toolbar; the class is never instantiated.
 */
package com.hihonor.quickengine.base;

public final class R$id {
    public static final int fl_container = 2131296919;
    public static final int ll_base_container = 2131297332;
    public static final int toolbar_base = 2131297983;

    private R$id() {
    }
}
