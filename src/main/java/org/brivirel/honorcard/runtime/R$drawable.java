/*
 * Holds int identifiers for drawables: dialog button and checkbox backgrounds, analyzer panel
 * icons with their selector and shape entries, menu and menubar images, progress indicators and
 * title bar backgrounds. Every field is a compile-time constant, so callers embed the number.
 * Related names occupy consecutive value runs, which helps when checking that a group is complete.
 */
package org.brivirel.honorcard.runtime;

public final class R$drawable {
    /**
     * The three analyzer_* entries are consecutive, 2131230808 to 2131230810.
     */
    public static final int analyzer_arrow_down = 2131230808;
    public static final int analyzer_arrow_right = 2131230809;
    public static final int analyzer_panel_log_filter_bg = 2131230810;
    public static final int base_title_dialog_bgc = 2131230818;
    /**
     * The first, last, middle and single button backgrounds each take three consecutive values in
     * the order base, normal_light, pressed_light. For example, btn_bg_dialog_middle is
     * 2131230828, its normal_light entry is 2131230829 and its pressed_light entry is 2131230830.
     */
    public static final int btn_bg_dialog_first = 2131230822;
    public static final int btn_bg_dialog_first_normal_light = 2131230823;
    public static final int btn_bg_dialog_first_pressed_light = 2131230824;
    public static final int btn_bg_dialog_last = 2131230825;
    public static final int btn_bg_dialog_last_normal_light = 2131230826;
    public static final int btn_bg_dialog_last_pressed_light = 2131230827;
    public static final int btn_bg_dialog_middle = 2131230828;
    public static final int btn_bg_dialog_middle_normal_light = 2131230829;
    public static final int btn_bg_dialog_middle_pressed_light = 2131230830;
    public static final int btn_bg_dialog_single = 2131230831;
    public static final int btn_bg_dialog_single_normal_light = 2131230832;
    public static final int btn_bg_dialog_single_pressed_light = 2131230833;
    /**
     * The five checkbox entries run from 2131230836 to 2131230840: the light base first, then the
     * off variants and the on variants, each with disabled before normal.
     */
    public static final int btn_checkbox_dialog_light = 2131230836;
    public static final int btn_checkbox_dialog_off_disabled_light = 2131230837;
    public static final int btn_checkbox_dialog_off_normal_light = 2131230838;
    public static final int btn_checkbox_dialog_on_disabled_light = 2131230839;
    public static final int btn_checkbox_dialog_on_normal_light = 2131230840;
    /**
     * The dialog background, divider and button bar entries that follow lie between 2131230864 and
     * 2131230887 and are not one run.
     */
    public static final int checkable_dialog_bgc = 2131230864;
    public static final int dialog_button_bar_bg = 2131230876;
    public static final int dialog_button_bgc = 2131230877;
    public static final int dialog_divider = 2131230878;
    public static final int dialog_iv_bgc = 2131230885;
    public static final int divider_line_bg = 2131230887;
    /**
     * flag, at 2131230901, stands alone between the dialog group and the ic_* icons.
     */
    public static final int flag = 2131230901;
    public static final int ic_about = 2131231487;
    public static final int ic_add = 2131231488;
    /**
     * The ic_analyzer_* icons form one unbroken run of 48 values, 2131231489 to 2131231536. Most
     * come in pairs named _nor then _sel or _pre, where the second is one higher; for example
     * ic_analyzer_net_btn_nor is 2131231513 and ic_analyzer_net_btn_sel is 2131231514.
     */
    public static final int ic_analyzer_back = 2131231489;
    /**
     * The three clear-button states take consecutive values, with the disbale entry first at
     * 2131231490, followed by nor and pre.
     */
    public static final int ic_analyzer_clear_btn_disbale = 2131231490;
    public static final int ic_analyzer_clear_btn_nor = 2131231491;
    public static final int ic_analyzer_clear_btn_pre = 2131231492;
    public static final int ic_analyzer_inspector_btn_nor = 2131231493;
    public static final int ic_analyzer_inspector_btn_sel = 2131231494;
    public static final int ic_analyzer_inspector_type_bg = 2131231495;
    public static final int ic_analyzer_lock_btn = 2131231496;
    public static final int ic_analyzer_log_btn_nor = 2131231497;
    public static final int ic_analyzer_log_btn_sel = 2131231498;
    public static final int ic_analyzer_log_empty = 2131231499;
    public static final int ic_analyzer_log_filter_cancel_nor = 2131231500;
    public static final int ic_analyzer_log_filter_cancel_sel = 2131231501;
    public static final int ic_analyzer_log_filter_nor = 2131231502;
    public static final int ic_analyzer_log_filter_sel = 2131231503;
    public static final int ic_analyzer_log_filter_style_nor = 2131231504;
    public static final int ic_analyzer_log_filter_style_sel = 2131231505;
    /**
     * The logo_nor and logon_pre names are spelled differently but hold the adjacent values
     * 2131231506 and 2131231507, and each must be referenced by its exact spelling.
     */
    public static final int ic_analyzer_logo_nor = 2131231506;
    public static final int ic_analyzer_logon_pre = 2131231507;
    public static final int ic_analyzer_main_bar_bg = 2131231508;
    public static final int ic_analyzer_main_bar_bg_left = 2131231509;
    public static final int ic_analyzer_main_bar_bg_right = 2131231510;
    public static final int ic_analyzer_marker_active = 2131231511;
    public static final int ic_analyzer_marker_default = 2131231512;
    public static final int ic_analyzer_net_btn_nor = 2131231513;
    public static final int ic_analyzer_net_btn_sel = 2131231514;
    public static final int ic_analyzer_notice_bg = 2131231515;
    public static final int ic_analyzer_notice_clean_nor = 2131231516;
    public static final int ic_analyzer_notice_clean_pre = 2131231517;
    public static final int ic_analyzer_notice_copy_nor = 2131231518;
    public static final int ic_analyzer_notice_copy_pre = 2131231519;
    public static final int ic_analyzer_notice_dot_error = 2131231520;
    public static final int ic_analyzer_notice_dot_nor = 2131231521;
    public static final int ic_analyzer_notice_min_nor = 2131231522;
    public static final int ic_analyzer_notice_min_pre = 2131231523;
    public static final int ic_analyzer_notice_tip = 2131231524;
    public static final int ic_analyzer_panel_top_bg = 2131231525;
    public static final int ic_analyzer_quota_bg = 2131231526;
    public static final int ic_analyzer_quota_btn_nor = 2131231527;
    public static final int ic_analyzer_quota_btn_sel = 2131231528;
    public static final int ic_analyzer_refresh_nor = 2131231529;
    public static final int ic_analyzer_refresh_pre = 2131231530;
    public static final int ic_analyzer_sliding_panel_line = 2131231531;
    /**
     * The traiangle entries, default 2131231532 and expand 2131231533, are referenced under that
     * spelling.
     */
    public static final int ic_analyzer_traiangle_default = 2131231532;
    public static final int ic_analyzer_traiangle_expand = 2131231533;
    public static final int ic_analyzer_unlock_btn = 2131231534;
    public static final int ic_analyzer_view3d_btn_nor = 2131231535;
    public static final int ic_analyzer_view3d_btn_sel = 2131231536;
    /**
     * The entries from ic_back through icon_shortcut are scattered values between 2131231539 and
     * 2131231624 rather than one run.
     */
    public static final int ic_back = 2131231539;
    public static final int ic_dialog_alert = 2131231543;
    public static final int ic_download_app_btn_bg = 2131231545;
    public static final int ic_menu = 2131231582;
    public static final int ic_public_app = 2131231601;
    public static final int ic_public_location = 2131231602;
    public static final int ic_resident_close = 2131231607;
    public static final int ic_setting = 2131231610;
    public static final int icon_shortcut = 2131231624;
    /**
     * Each of menu_close, menu_dot, menu_location and menu_voice has a _light counterpart one
     * higher; for example menu_dot is 2131232323 and menu_dot_light is 2131232324. The close pair,
     * 2131232319 and 2131232320, sits apart from the other three pairs.
     */
    public static final int menu_close = 2131232319;
    public static final int menu_close_light = 2131232320;
    public static final int menu_dot = 2131232323;
    public static final int menu_dot_light = 2131232324;
    public static final int menu_location = 2131232325;
    public static final int menu_location_light = 2131232326;
    public static final int menu_voice = 2131232327;
    public static final int menu_voice_light = 2131232328;
    /**
     * The menubar_* images run consecutively from 2131232329 to 2131232336, and only the about
     * image has a white variant, at 2131232330.
     */
    public static final int menubar_about_img = 2131232329;
    public static final int menubar_about_img_white = 2131232330;
    public static final int menubar_home_img = 2131232331;
    public static final int menubar_map_img = 2131232332;
    public static final int menubar_share_img = 2131232333;
    public static final int menubar_tips_bg = 2131232334;
    public static final int menubar_tips_top_arrow = 2131232335;
    public static final int menubar_voice_img = 2131232336;
    /**
     * notification_small and page_loading_progress are separate values, while progress_refresh and
     * its _light twin are consecutive, 2131232607 and 2131232608.
     */
    public static final int notification_small = 2131232594;
    public static final int page_loading_progress = 2131232600;
    public static final int progress_refresh = 2131232607;
    public static final int progress_refresh_light = 2131232608;
    /**
     * The selector_analyzer_* entries are one run of 22 values, 2131232615 to 2131232636; the
     * permission location selector comes after it at 2131232640.
     */
    public static final int selector_analyzer_clear_btn = 2131232615;
    public static final int selector_analyzer_inspector_btn = 2131232616;
    public static final int selector_analyzer_inspector_type_btn_bg = 2131232617;
    public static final int selector_analyzer_lock_btn = 2131232618;
    public static final int selector_analyzer_log_btn = 2131232619;
    public static final int selector_analyzer_log_filter = 2131232620;
    public static final int selector_analyzer_log_filter_clear = 2131232621;
    public static final int selector_analyzer_log_filter_style = 2131232622;
    public static final int selector_analyzer_log_item_bg = 2131232623;
    public static final int selector_analyzer_logo_btn = 2131232624;
    public static final int selector_analyzer_logtype_btn_bg = 2131232625;
    public static final int selector_analyzer_net_btn = 2131232626;
    public static final int selector_analyzer_net_detail_marker = 2131232627;
    public static final int selector_analyzer_net_detail_triangle = 2131232628;
    public static final int selector_analyzer_notice_clean_btn = 2131232629;
    public static final int selector_analyzer_notice_copy_btn = 2131232630;
    public static final int selector_analyzer_notice_item_bg = 2131232631;
    public static final int selector_analyzer_notice_min_btn = 2131232632;
    public static final int selector_analyzer_panel_log_level_btn_bg = 2131232633;
    public static final int selector_analyzer_quota_btn = 2131232634;
    public static final int selector_analyzer_refresh_btn = 2131232635;
    public static final int selector_analyzer_view3d_btn = 2131232636;
    public static final int selector_permission_location_btn_bg = 2131232640;
    /**
     * The three shape_analyzer_* entries are consecutive, 2131232642 to 2131232644, and
     * shape_round_rect_angle_8 stands apart at 2131232661.
     */
    public static final int shape_analyzer_console_cursor = 2131232642;
    public static final int shape_analyzer_panel_log_level_item_bg = 2131232643;
    public static final int shape_analyzer_panel_network_header_bg = 2131232644;
    public static final int shape_round_rect_angle_8 = 2131232661;
    /**
     * The fourteen titlebar_* drawables run from 2131232674 to 2131232687. The left and right
     * backgrounds each appear in four forms, in the order plain, click_selector, light and light
     * click_selector; for example, the left forms are 2131232675 to 2131232678. This titlebar_bg
     * is a drawable, distinct from R$color.titlebar_bg.
     */
    public static final int titlebar_bg = 2131232674;
    public static final int titlebar_bg_left = 2131232675;
    public static final int titlebar_bg_left_click_selector = 2131232676;
    public static final int titlebar_bg_left_light = 2131232677;
    public static final int titlebar_bg_left_light_click_selector = 2131232678;
    public static final int titlebar_bg_light = 2131232679;
    public static final int titlebar_bg_right = 2131232680;
    public static final int titlebar_bg_right_click_selector = 2131232681;
    public static final int titlebar_bg_right_light = 2131232682;
    public static final int titlebar_bg_right_light_click_selector = 2131232683;
    public static final int titlebar_dialog_bg = 2131232684;
    public static final int titlebar_item_bg = 2131232685;
    public static final int titlebar_item_point_bg = 2131232686;
    public static final int titlebar_point_bg = 2131232687;

    /**
     * Private and empty, so no instance of this constant holder can be made from outside.
     */
    private R$drawable() {
    }
}
