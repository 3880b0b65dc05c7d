/*
 * Holds view ID constants; slow, normal and fast are unrelated numbers, not an ordered scale.
 */
package com.hihonor.uikit.phone.hwresources;

/**
 * 控件ID
 */
public final class R$id {
    public static final int slow = 2131297831;

    public static final int fast = 2131296902;

    public static final int normal = 2131297641;

    private R$id() {
    }
}
