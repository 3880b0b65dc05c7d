/*
 * Ids of divider drawables: a plain and a bolded horizontal divider, each with a no-padding form
 * and a _dark variant, eight consecutive ids in all.
 */
package com.hihonor.uikit.hwresources;

public final class R$drawable {
    public static final int magic_horizontal_bolded_divider = 2131232278;
    public static final int magic_horizontal_bolded_divider_dark = 2131232279;
    public static final int magic_horizontal_bolded_divider_no_padding = 2131232280;
    public static final int magic_horizontal_bolded_divider_no_padding_dark = 2131232281;
    public static final int magic_horizontal_divider = 2131232282;
    public static final int magic_horizontal_divider_dark = 2131232283;
    public static final int magic_horizontal_divider_nopadding = 2131232284;
    public static final int magic_horizontal_divider_nopadding_dark = 2131232285;

    private R$drawable() {
    }
}
