/*
 * Holds a single style resource id, Widget_Magic, as a compile-time constant.
 */
package com.hihonor.uikit.hwresources;

public final class R$style {
    public static final int Widget_Magic = 2131886836;

    private R$style() {
    }
}
