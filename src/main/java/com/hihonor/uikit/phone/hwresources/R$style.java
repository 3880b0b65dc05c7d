/*
 * Holds one style resource ID as a compile-time constant inlined into callers.
 */
package com.hihonor.uikit.phone.hwresources;

/**
 * style种类
 */
public final class R$style {
    public static final int Widget_Magic = 2131886836;

    private R$style() {
    }
}
