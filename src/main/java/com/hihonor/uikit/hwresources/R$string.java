/*
 * Ids of four string resources for font families by weight; the family names themselves come from
 * Resources at run time.
 */
package com.hihonor.uikit.hwresources;

public final class R$string {
    public static final int magic_text_font_family_demibold = 2131820970;
    public static final int magic_text_font_family_light = 2131820971;
    public static final int magic_text_font_family_medium = 2131820972;
    public static final int magic_text_font_family_regular = 2131820973;

    private R$string() {
    }
}
