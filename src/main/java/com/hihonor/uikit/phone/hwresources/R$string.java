/*
 * Holds string resource IDs for four font-family weights, numbered in reverse of the listed order,
 * with regular highest and demibold lowest.
 */
package com.hihonor.uikit.phone.hwresources;

/**
 * 字符串，资源ID
 */
public final class R$string {
    public static final int magic_text_font_family_regular = 2131820973;

    public static final int magic_text_font_family_medium = 2131820972;

    public static final int magic_text_font_family_light = 2131820971;

    public static final int magic_text_font_family_demibold = 2131820970;

    private R$string() {
    }
}
