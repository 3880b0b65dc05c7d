/*
 * Names colour resources by int id, for Android calls that take a colour resource. Each field is a
 * static final int with a constant value, so Java copies the number into any class that reads it.
 * A changed value only reaches that class once that class is rebuilt.
 */
package org.brivirel.runtime;

public final class R$color {
    public static final int base_title_dialog_bgcnew = 2131099703;
    public static final int bg_nodata_color_end = 2131099704;
    public static final int bg_nodata_color_start = 2131099705;
    public static final int button_text_color_guide_disabled_light = 2131099716;
    public static final int button_text_color_guide_light = 2131099717;
    public static final int button_text_color_guide_normal_light = 2131099718;
    public static final int color_menu_shortcut = 2131099752;
    public static final int dialog_title_text_color = 2131099795;
    public static final int icon_bgc = 2131100133;
    public static final int link_text_light = 2131100137;
    public static final int menubar_tips_color = 2131101431;
    public static final int select_text_color_permission = 2131101547;
    public static final int tabbar_bg_color = 2131101560;
    public static final int titlebar_large_text_color = 2131101589;
    public static final int titlebar_small_text_color = 2131101590;
    public static final int titlebar_tips_point = 2131101591;
    /**
     * Declared after titlebar_tips_point yet numbered lower (2131101587 against 2131101591), so
     * field order here does not follow id order. R$drawable has its own titlebar_bg with a
     * different id, 2131232674, and the class named at the call picks which one is used.
     */
    public static final int titlebar_bg = 2131101587;
    public static final int titlebar_bg_light = 2131101588;
    public static final int transparent = 2131101594;

    private R$color() {
    }
}
