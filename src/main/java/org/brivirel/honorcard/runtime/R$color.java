/*
 * Holds int identifiers for the colors of dialog buttons, dialog titles, icons, links, permission
 * selection text and the title bar; each is a compile-time constant that callers carry inline.
 */
package org.brivirel.honorcard.runtime;

public final class R$color {
    /**
     * The three button_text_color_guide_* entries are consecutive, 2131099716 to 2131099718.
     */
    public static final int button_text_color_guide_disabled_light = 2131099716;

    public static final int button_text_color_guide_light = 2131099717;

    public static final int button_text_color_guide_normal_light = 2131099718;

    public static final int dialog_title_text_color = 2131099795;

    public static final int icon_bgc = 2131100133;

    public static final int link_text_light = 2131100137;

    public static final int select_text_color_permission = 2131101547;

    /**
     * Shares its name with R$drawable.titlebar_bg but holds a different value, 2131101587 against
     * 2131232674, so a use site must name the intended class.
     */
    public static final int titlebar_bg = 2131101587;

    /**
     * The titlebar_* color entries form one run from 2131101587 to 2131101591.
     */
    public static final int titlebar_bg_light = 2131101588;

    public static final int titlebar_large_text_color = 2131101589;

    public static final int titlebar_small_text_color = 2131101590;

    public static final int titlebar_tips_point = 2131101591;

    private R$color() {
    }
}
