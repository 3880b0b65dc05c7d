/*
 * Holds int drawable resource IDs; in each pair the _dark entry is exactly one above its base, for
 * example 2131232282 and 2131232283.
 */
package com.hihonor.uikit.phone.hwresources;

/**
 * drawable
 */
public final class R$drawable {
    /**
     * The spelling differs between groups, no_padding for the bolded dividers and nopadding for
     * the plain ones, so name-based lookups must match each exactly.
     */
    public static final int magic_horizontal_bolded_divider_no_padding_dark = 2131232281;

    public static final int magic_horizontal_bolded_divider_no_padding = 2131232280;

    public static final int magic_horizontal_bolded_divider_dark = 2131232279;

    public static final int magic_horizontal_bolded_divider = 2131232278;

    public static final int magic_horizontal_divider_nopadding_dark = 2131232285;

    public static final int magic_horizontal_divider_nopadding = 2131232284;

    public static final int magic_horizontal_divider_dark = 2131232283;

    public static final int magic_horizontal_divider = 2131232282;

    private R$drawable() {
    }
}
