/*
 * Three view id constants, fast, normal and slow, each a compile-time int copied into the code
 * that reads it.
 */
package com.hihonor.uikit.hwresources;

public final class R$id {
    public static final int fast = 2131296902;
    public static final int normal = 2131297641;
    public static final int slow = 2131297831;

    private R$id() {
    }
}
