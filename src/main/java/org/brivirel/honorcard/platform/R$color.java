/*
 * Resource identifiers for colors: the loading line, the disabled app icon filter, the theme's
 * primary and accent colors, and two loading error button colors.
 */
package org.brivirel.honorcard.platform;

public final class R$color {
    public static final int anim_loading_line_color = 2131099694;
    public static final int app_icon_disable_filter = 2131099695;
    public static final int colorAccent = 2131099729;
    public static final int colorPrimary = 2131099730;
    public static final int colorPrimaryDark = 2131099731;
    public static final int loading_error_btn_color1 = 2131100138;
    public static final int loading_error_btn_color2 = 2131100139;

    private R$color() {
    }
}
