/*
 * Holds int identifiers for the views in the runtime's layouts: analyzer inspector, log, network
 * and notice panels, the launch performance panel, dialog panels, menubar and title bar parts, and
 * permission screens. Every field is a compile-time constant copied into callers. Across these
 * entries, values rise with the names compared by character code; for example, btnClose at
 * 2131296644 comes below btn_analyzer_buttons_collapse at 2131296648 because an uppercase C sorts
 * before an underscore. Declaration order mostly matches this but not everywhere.
 */
package org.brivirel.honorcard.runtime;

public final class R$id {

    /**
     * The eleven analyzer_inspector_* ids run from 2131296512 to 2131296522. The three vdom
     * entries come last because of their names, not their position in the panel.
     */
    public static final int analyzer_inspector_attr_display = 2131296512;
    public static final int analyzer_inspector_attr_display_container = 2131296513;
    public static final int analyzer_inspector_content = 2131296514;
    public static final int analyzer_inspector_cssbox = 2131296515;
    public static final int analyzer_inspector_native_content = 2131296516;
    public static final int analyzer_inspector_native_tree = 2131296517;
    public static final int analyzer_inspector_top_button_group = 2131296518;
    public static final int analyzer_inspector_type = 2131296519;
    public static final int analyzer_inspector_vdom_content = 2131296520;
    public static final int analyzer_inspector_vdom_native_container = 2131296521;
    public static final int analyzer_inspector_vdom_tree = 2131296522;
    /**
     * The analyzer_log_* ids form one run from 2131296523 to 2131296537.
     */
    public static final int analyzer_log_empty_view = 2131296523;
    public static final int analyzer_log_filter_container = 2131296524;
    public static final int analyzer_log_filter_container_parent = 2131296525;
    public static final int analyzer_log_filter_edit = 2131296526;
    public static final int analyzer_log_func_bar = 2131296527;
    public static final int analyzer_log_func_container = 2131296528;
    public static final int analyzer_log_item_text = 2131296529;
    /**
     * The level ids follow name order, not severity: d is 2131296530 and e is 2131296531, then the
     * level_group container takes 2131296532, ahead of i, v and w at 2131296533 to 2131296535.
     * Comparing these values therefore cannot stand in for ordering log levels.
     */
    public static final int analyzer_log_level_d = 2131296530;
    public static final int analyzer_log_level_e = 2131296531;
    public static final int analyzer_log_level_group = 2131296532;
    public static final int analyzer_log_level_i = 2131296533;
    public static final int analyzer_log_level_v = 2131296534;
    public static final int analyzer_log_level_w = 2131296535;
    public static final int analyzer_log_list = 2131296536;
    public static final int analyzer_log_list_container = 2131296537;
    /**
     * The ten analyzer_main_* ids, including the quota panel, are consecutive from 2131296538 to
     * 2131296547.
     */
    public static final int analyzer_main_center_line = 2131296538;
    public static final int analyzer_main_container = 2131296539;
    public static final int analyzer_main_container_bottom = 2131296540;
    public static final int analyzer_main_container_top = 2131296541;
    public static final int analyzer_main_logo_btn_container = 2131296542;
    public static final int analyzer_main_menu_buttons = 2131296543;
    public static final int analyzer_main_menu_layout = 2131296544;
    public static final int analyzer_main_menu_logo_container = 2131296545;
    public static final int analyzer_main_menu_quota_container = 2131296546;
    public static final int analyzer_main_quota_panel = 2131296547;
    /**
     * The general, preview, response and timing sections each own four consecutive ids in the
     * order container, expand, marker, row, covering 2131296548 to 2131296563. For example, the
     * timing row is 2131296563, three above the timing container at 2131296560.
     */
    public static final int analyzer_net_detail_general_container = 2131296548;
    public static final int analyzer_net_detail_general_expand = 2131296549;
    public static final int analyzer_net_detail_general_marker = 2131296550;
    public static final int analyzer_net_detail_general_row = 2131296551;
    public static final int analyzer_net_detail_preview_container = 2131296552;
    public static final int analyzer_net_detail_preview_expand = 2131296553;
    public static final int analyzer_net_detail_preview_marker = 2131296554;
    public static final int analyzer_net_detail_preview_row = 2131296555;
    public static final int analyzer_net_detail_response_container = 2131296556;
    public static final int analyzer_net_detail_response_expand = 2131296557;
    public static final int analyzer_net_detail_response_marker = 2131296558;
    public static final int analyzer_net_detail_response_row = 2131296559;
    public static final int analyzer_net_detail_timing_container = 2131296560;
    public static final int analyzer_net_detail_timing_expand = 2131296561;
    public static final int analyzer_net_detail_timing_marker = 2131296562;
    public static final int analyzer_net_detail_timing_row = 2131296563;
    /**
     * The eight analyzer_network_* ids run from 2131296564 to 2131296571, ending with the list
     * detail container.
     */
    public static final int analyzer_network_item_container = 2131296564;
    public static final int analyzer_network_item_list = 2131296565;
    public static final int analyzer_network_item_name = 2131296566;
    public static final int analyzer_network_item_size = 2131296567;
    public static final int analyzer_network_item_time = 2131296568;
    public static final int analyzer_network_item_type = 2131296569;
    public static final int analyzer_network_item_waterfall = 2131296570;
    public static final int analyzer_network_list_detail_container = 2131296571;
    /**
     * The six notice ids, 2131296572 to 2131296577, are followed directly by the three tree ids,
     * 2131296578 to 2131296580.
     */
    public static final int analyzer_notice_expand = 2131296572;
    public static final int analyzer_notice_item_dot = 2131296573;
    public static final int analyzer_notice_item_text = 2131296574;
    public static final int analyzer_notice_list = 2131296575;
    public static final int analyzer_notice_min = 2131296576;
    public static final int analyzer_notice_min_title = 2131296577;
    public static final int analyzer_tree_group_arrow = 2131296578;
    public static final int analyzer_tree_group_content = 2131296579;
    public static final int analyzer_tree_item_content = 2131296580;
    /**
     * btnClose and btnCopy are consecutive, 2131296644 and 2131296645, and come before every btn_*
     * id.
     */
    public static final int btnClose = 2131296644;
    public static final int btnCopy = 2131296645;
    /**
     * The btn_analyzer_* ids run from 2131296648 to 2131296664. The console and network ctl_line
     * ids each sit one above their button, at 2131296650 and 2131296656.
     */
    public static final int btn_analyzer_buttons_collapse = 2131296648;
    public static final int btn_analyzer_console = 2131296649;
    public static final int btn_analyzer_console_ctl_line = 2131296650;
    public static final int btn_analyzer_inspector_ctl_line = 2131296651;
    public static final int btn_analyzer_inspector_native = 2131296652;
    public static final int btn_analyzer_inspector_refresh = 2131296653;
    public static final int btn_analyzer_inspector_vdom = 2131296654;
    public static final int btn_analyzer_network = 2131296655;
    public static final int btn_analyzer_network_ctl_line = 2131296656;
    public static final int btn_analyzer_notice_clean = 2131296657;
    public static final int btn_analyzer_notice_copy = 2131296658;
    public static final int btn_analyzer_notice_expand_divider = 2131296659;
    public static final int btn_analyzer_notice_expand_title = 2131296660;
    public static final int btn_analyzer_notice_min = 2131296661;
    public static final int btn_analyzer_quota = 2131296662;
    public static final int btn_analyzer_view3d = 2131296663;
    public static final int btn_analyzer_view_inspector = 2131296664;
    /**
     * btn_network_retry_text at 2131296673 is directly followed by the eight btn_panel_log_* ids,
     * 2131296674 to 2131296681.
     */
    public static final int btn_network_retry_text = 2131296673;
    public static final int btn_panel_log_clear = 2131296674;
    public static final int btn_panel_log_filter = 2131296675;
    public static final int btn_panel_log_filter_clear = 2131296676;
    public static final int btn_panel_log_filter_collapse = 2131296677;
    public static final int btn_panel_log_filter_style = 2131296678;
    public static final int btn_panel_log_lock = 2131296679;
    public static final int btn_panel_log_type_js = 2131296680;
    public static final int btn_panel_log_type_native = 2131296681;
    /**
     * The *Panel ids, such as buttonPanel, checkboxPanel, contentPanel, customPanel, parentPanel
     * and topPanel, are spread through the class by name instead of forming one run, so a range
     * check cannot find them all.
     */
    public static final int buttonGroup = 2131296692;
    public static final int buttonPanel = 2131296693;
    public static final int checkboxPanel = 2131296731;
    public static final int collapsed_layout = 2131296753;
    public static final int contentPanel = 2131296770;
    public static final int create_short_layout = 2131296781;
    public static final int customPanel = 2131296785;
    public static final int exception_message = 2131296882;
    public static final int exception_title = 2131296883;
    public static final int hybrid_view = 2131297197;
    public static final int include_sub_header_title = 2131297223;
    public static final int iv_app_icon = 2131297241;
    public static final int iv_resident_close = 2131297265;
    public static final int jsExceptionView = 2131297270;
    public static final int launch_logo_btn = 2131297280;
    /**
     * The seventeen launch_panel_* ids run from 2131297281 to 2131297297, and the three line ids
     * take 2131297289 to 2131297291 within that run.
     */
    public static final int launch_panel_cpu_item = 2131297281;
    public static final int launch_panel_cpu_title = 2131297282;
    public static final int launch_panel_cpu_value = 2131297283;
    public static final int launch_panel_feature_invoke_title = 2131297284;
    public static final int launch_panel_feature_invoke_value = 2131297285;
    public static final int launch_panel_fps_item = 2131297286;
    public static final int launch_panel_frame_title = 2131297287;
    public static final int launch_panel_frame_value = 2131297288;
    public static final int launch_panel_line_1 = 2131297289;
    public static final int launch_panel_line_2 = 2131297290;
    public static final int launch_panel_line_3 = 2131297291;
    public static final int launch_panel_memory_item = 2131297292;
    public static final int launch_panel_memory_title = 2131297293;
    public static final int launch_panel_memory_value = 2131297294;
    public static final int launch_panel_page_forward_time_item = 2131297295;
    public static final int launch_panel_page_forward_time_title = 2131297296;
    public static final int launch_panel_page_forward_value = 2131297297;
    public static final int layout_analyzer_collapsed_content_stub = 2131297302;
    public static final int layout_analyzer_console_content = 2131297303;
    /**
     * The three left_* ids, 2131297313 to 2131297315, come just before line1 and line2 at
     * 2131297318 and 2131297319.
     */
    public static final int left_cutout_view = 2131297313;
    public static final int left_menu_iv = 2131297314;
    public static final int left_menu_layout = 2131297315;
    public static final int line1 = 2131297318;
    public static final int line2 = 2131297319;
    /**
     * The menubar_* ids run from 2131297400 to 2131297406, and message follows at 2131297407.
     */
    public static final int menubar_about_icon = 2131297400;
    public static final int menubar_dialog_left_container = 2131297401;
    public static final int menubar_item_point_iv = 2131297402;
    public static final int menubar_point_iv = 2131297403;
    public static final int menubar_tips_bottom_container = 2131297404;
    public static final int menubar_tips_top_img = 2131297405;
    public static final int menubar_tips_tv = 2131297406;
    public static final int message = 2131297407;
    public static final int middle_view = 2131297409;
    public static final int middle_view_container = 2131297410;
    public static final int navigation_bar_view = 2131297615;
    /**
     * The ten network_content_detail_* ids, 2131297617 to 2131297626, are followed by the six
     * network_detail_* ids up to 2131297632 and then the overview and title containers at
     * 2131297633 and 2131297634.
     */
    public static final int network_content_detail = 2131297617;
    public static final int network_content_detail_no_preview_text = 2131297618;
    public static final int network_content_detail_preview_img = 2131297619;
    public static final int network_content_detail_req_method = 2131297620;
    public static final int network_content_detail_req_post_data = 2131297621;
    public static final int network_content_detail_req_url = 2131297622;
    public static final int network_content_detail_res_content = 2131297623;
    public static final int network_content_detail_res_content_warn = 2131297624;
    public static final int network_content_detail_scroll = 2131297625;
    public static final int network_content_detail_status = 2131297626;
    public static final int network_detail_back_btn = 2131297627;
    public static final int network_detail_timing_download = 2131297628;
    public static final int network_detail_timing_stalled = 2131297629;
    public static final int network_detail_timing_start = 2131297630;
    public static final int network_detail_timing_total = 2131297631;
    public static final int network_detail_title_container = 2131297632;
    public static final int network_overview_title_container = 2131297633;
    public static final int network_title_container = 2131297634;
    public static final int panel_overlay = 2131297661;
    public static final int parentPanel = 2131297664;
    public static final int perm_message = 2131297674;
    public static final int progress_bar_view = 2131297700;
    /**
     * The two permission radio button ids are consecutive, forbid 2131297722 then granted
     * 2131297723, while their group, rg_permission, sits later at 2131297747.
     */
    public static final int rb_permission_forbid = 2131297722;
    public static final int rb_permission_granted = 2131297723;
    public static final int rg_permission = 2131297747;
    public static final int right_close_layout = 2131297751;
    public static final int right_menu_iv = 2131297753;
    public static final int scrollView = 2131297795;
    public static final int skeleton = 2131297827;
    public static final int status_bar_view = 2131297868;
    /**
     * Four title ids fall between 2131297958 and 2131297962.
     */
    public static final int title_item_tv = 2131297958;
    public static final int title_rpk_icon = 2131297959;
    public static final int title_tv = 2131297961;
    public static final int title_tv_view = 2131297962;
    /**
     * The twelve titlebar_dialog_* ids run from 2131297963 to 2131297974, followed by
     * titlebar_frame at 2131297975 and titlebarview at 2131297976.
     */
    public static final int titlebar_dialog_bottom_layout = 2131297963;
    public static final int titlebar_dialog_bottom_line = 2131297964;
    public static final int titlebar_dialog_bottomlistview = 2131297965;
    public static final int titlebar_dialog_cancel_button = 2131297966;
    public static final int titlebar_dialog_cancel_layout = 2131297967;
    public static final int titlebar_dialog_container = 2131297968;
    public static final int titlebar_dialog_item_container = 2131297969;
    public static final int titlebar_dialog_item_image = 2131297970;
    public static final int titlebar_dialog_status_image = 2131297971;
    public static final int titlebar_dialog_status_textview = 2131297972;
    public static final int titlebar_dialog_top_layout = 2131297973;
    public static final int titlebar_dialog_toplistview = 2131297974;
    public static final int titlebar_frame = 2131297975;
    public static final int titlebarview = 2131297976;
    /**
     * Although declared first, top_cutout_view is 2131297986, one above topPanel at 2131297985,
     * because the value follows the name (uppercase P before an underscore) and not the
     * declaration order.
     */
    public static final int top_cutout_view = 2131297986;
    public static final int topPanel = 2131297985;
    public static final int tv_app_name = 2131298003;
    public static final int tv_app_version = 2131298004;
    /**
     * The eight tv_permission_* ids are consecutive, 2131298041 to 2131298048.
     */
    public static final int tv_permission_forbid = 2131298041;
    public static final int tv_permission_granted = 2131298042;
    public static final int tv_permission_location_agreement = 2131298043;
    public static final int tv_permission_location_name = 2131298044;
    public static final int tv_permission_location_title = 2131298045;
    public static final int tv_permission_manage_content = 2131298046;
    public static final int tv_permission_manage_desc = 2131298047;
    public static final int tv_permission_manage_title = 2131298048;
    public static final int tv_resident_notify_features = 2131298057;
    public static final int tv_resident_notify_tips = 2131298058;
    public static final int v_card_layout = 2131298084;
    /**
     * alertTitle holds the smallest value in the class, 2131296507, even though it is declared
     * last. Code that needs these ids in order must sort by value, not by declaration.
     */
    public static final int alertTitle = 2131296507;

    /**
     * Private and empty, so the class is never instantiated outside itself.
     */
    private R$id() {
    }
}
