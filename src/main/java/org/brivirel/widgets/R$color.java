/*
 * Maps color names to int identifiers. Four fields are set in the static initializer and five are
 * set inline, and only the inline ones are compile-time constants that get copied into callers.
 */
package org.brivirel.widgets;

public final class R$color {
    public static final int image_placeholder_color;
    public static final int image_placeholder_color_dark;
    public static final int near_transparent_color;
    public static final int text_essential_color;
    public static final int video_contorls_retry_bg_color = 2131101595;
    public static final int video_pg_background_color = 2131101596;
    public static final int video_primary_color = 2131101597;
    public static final int video_secondary_color = 2131101598;
    public static final int video_secondary_pressed_color = 2131101599;

    private R$color() {
    }

    static {
        // These blank finals are assigned once, at class initialization, so any code that reads
        // them fetches the value at run time and does not inline it.
        image_placeholder_color = 2131100134;
        image_placeholder_color_dark = 2131100135;
        near_transparent_color = 2131101504;
        text_essential_color = 2131101563;
    }
}
