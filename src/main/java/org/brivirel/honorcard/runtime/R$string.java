/*
 * Holds int identifiers for text: analyzer labels and warnings, permission dialog and management
 * text, dialog buttons, menubar dialog entries, notification channel names, settings labels and
 * error toasts. Each is a compile-time constant inlined into callers. Across these entries, values
 * rise with the names compared by character code, so related strings share a prefix and sit in
 * nearby values.
 */
package org.brivirel.honorcard.runtime;

public final class R$string {
    /**
     * The analyzer_* strings form one unbroken run of 46 values, 2131820671 to 2131820716.
     */
    public static final int analyzer_cpu = 2131820671;
    public static final int analyzer_feature_invoke = 2131820672;

    /**
     * The analyzer warning strings are spread by name instead of being grouped. Feature invoke is
     * 2131820673, image 2131820675, native inspector 2131820676, vdom inspector 2131820679,
     * irregular list item 2131820680, and the outer view warning and its toast are 2131820713 and
     * 2131820714.
     */
    public static final int analyzer_feature_invoke_check_warning = 2131820673;

    public static final int analyzer_frame_fps = 2131820674;


    public static final int analyzer_image_check_warning = 2131820675;

    public static final int analyzer_inspector_native_check_warning = 2131820676;
    public static final int analyzer_inspector_type_native = 2131820677;
    public static final int analyzer_inspector_type_vdom = 2131820678;

    public static final int analyzer_inspector_vdom_check_warning = 2131820679;


    public static final int analyzer_irregular_listitem_type_warning = 2131820680;


    public static final int analyzer_less_text_tip = 2131820681;
    public static final int analyzer_log_filter_collapse = 2131820682;
    public static final int analyzer_log_filter_hint = 2131820683;
    /**
     * The five log level labels are consecutive, 2131820684 to 2131820688, in the order debug,
     * error, info, verbose and warning. This matches the d, e, i, v, w order of the level ids in
     * R$id.
     */
    public static final int analyzer_log_level_debug = 2131820684;
    public static final int analyzer_log_level_error = 2131820685;
    public static final int analyzer_log_level_info = 2131820686;
    public static final int analyzer_log_level_verbose = 2131820687;
    public static final int analyzer_log_level_warning = 2131820688;
    /**
     * The js and native log type labels, 2131820689 and 2131820690, pair with the
     * btn_panel_log_type_js and btn_panel_log_type_native ids.
     */
    public static final int analyzer_log_type_js = 2131820689;
    public static final int analyzer_log_type_native = 2131820690;

    public static final int analyzer_mem = 2131820691;
    public static final int analyzer_more_text_tip = 2131820692;
    /**
     * The network detail, list, preview, response and timing strings run from 2131820693 to
     * 2131820708, directly followed by the two retry strings at 2131820709 and 2131820710.
     */
    public static final int analyzer_net_detail_general = 2131820693;
    public static final int analyzer_net_detail_time_stalled = 2131820694;
    public static final int analyzer_net_detail_time_start = 2131820695;
    public static final int analyzer_net_detail_timing = 2131820696;
    public static final int analyzer_net_init_fail_info = 2131820697;
    public static final int analyzer_net_list_name = 2131820698;
    public static final int analyzer_net_list_size = 2131820699;
    public static final int analyzer_net_list_time = 2131820700;
    public static final int analyzer_net_list_type = 2131820701;
    public static final int analyzer_net_list_waterfall = 2131820702;
    public static final int analyzer_net_preview = 2131820703;
    public static final int analyzer_net_preview_no = 2131820704;
    public static final int analyzer_net_response = 2131820705;
    public static final int analyzer_net_response_toolong_warn = 2131820706;
    public static final int analyzer_net_time_download = 2131820707;
    public static final int analyzer_net_time_total = 2131820708;
    public static final int analyzer_network_retry_kill_process = 2131820709;
    public static final int analyzer_network_retry_reopen = 2131820710;
    /**
     * The notice copy confirmation and the minimized warning/error tip are consecutive, 2131820711
     * and 2131820712.
     */
    public static final int analyzer_notice_copy_success = 2131820711;
    public static final int analyzer_notice_min_warn_error_message_tips = 2131820712;

    public static final int analyzer_outer_view_warning = 2131820713;


    public static final int analyzer_outer_view_warning_toast = 2131820714;


    public static final int analyzer_page_switch_time = 2131820715;

    public static final int analyzer_unknown = 2131820716;

    /**
     * app_name stands alone at 2131820722, between the analyzer block and the card_* strings.
     */
    public static final int app_name = 2131820722;
    /**
     * The three card_notification_permission_* strings take 2131820750 to 2131820752.
     */
    public static final int card_notification_permission_allow_quick_apps_engine_to_obtain = 2131820750;
    public static final int card_notification_permission_dialog_agreement = 2131820751;
    public static final int card_notification_permission_to_setting_page = 2131820752;
    /**
     * The card_permission_* strings form one run from 2131820754 to 2131820784.
     * card_send_notification_permission follows at 2131820785, and
     * card_system_permission_manage_dialog_title is at 2131820787.
     */
    public static final int card_permission_allow_once_text = 2131820754;
    public static final int card_permission_allow_text = 2131820755;

    public static final int card_permission_list_no_service = 2131820756;
    public static final int card_permission_list_title = 2131820757;
    public static final int card_permission_location_dialog_agreement = 2131820758;
    public static final int card_permission_location_dialog_sub_title = 2131820759;
    public static final int card_permission_location_dialog_title = 2131820760;
    /**
     * The three location strings spelled diaolog, 2131820761 to 2131820763, sort after the dialog
     * ones and are referenced under that exact spelling.
     */
    public static final int card_permission_location_diaolog_networking = 2131820761;
    public static final int card_permission_location_diaolog_permission_desc = 2131820762;
    public static final int card_permission_location_diaolog_permission_name = 2131820763;
    public static final int card_permission_manage_dialog_content = 2131820764;
    public static final int card_permission_manage_dialog_title = 2131820765;
    public static final int card_permission_manage_forbid = 2131820766;
    public static final int card_permission_manage_granted = 2131820767;
    public static final int card_permission_manage_location_title = 2131820768;
    /**
     * The two oaid strings are consecutive, 2131820769 and 2131820770.
     */
    public static final int card_permission_manage_oaid = 2131820769;
    public static final int card_permission_manage_oaid_limit = 2131820770;
    public static final int card_permission_manage_tips = 2131820771;
    public static final int card_permission_manage_version_text = 2131820772;
    /**
     * visit_1, visit_2 and visit_text take 2131820773 to 2131820775.
     */
    public static final int card_permission_manage_visit_1 = 2131820773;
    public static final int card_permission_manage_visit_2 = 2131820774;
    public static final int card_permission_manage_visit_text = 2131820775;
    public static final int card_permission_no_support = 2131820776;
    public static final int card_permission_notification_setting_guide_dialog_title = 2131820777;
    public static final int card_permission_read_external_storage_content = 2131820778;
    public static final int card_permission_reject_reminder_text = 2131820779;
    public static final int card_permission_reject_text = 2131820780;
    public static final int card_permission_setting_guide_dialog_cancel = 2131820781;
    public static final int card_permission_setting_guide_dialog_content = 2131820782;
    public static final int card_permission_setting_guide_dialog_ok = 2131820783;
    public static final int card_permission_setting_guide_dialog_title = 2131820784;
    public static final int card_send_notification_permission = 2131820785;
    public static final int card_system_permission_manage_dialog_title = 2131820787;
    /**
     * The agree and cancel texts are consecutive, 2131820805 and 2131820806.
     */
    public static final int common_agree_text = 2131820805;
    public static final int common_cancel_text = 2131820806;
    public static final int create_shortcut = 2131820810;
    /**
     * The dlg_* strings run from 2131820830 to 2131820834, then reject and remind sit at
     * 2131820836 and 2131820837.
     */
    public static final int dlg_btn_continue = 2131820830;
    public static final int dlg_btn_quit = 2131820831;
    public static final int dlg_page_error_message = 2131820832;
    public static final int dlg_page_error_title = 2131820833;
    public static final int dlg_permission_accept = 2131820834;
    public static final int dlg_permission_reject = 2131820836;
    public static final int dlg_permission_remind = 2131820837;
    /**
     * The three exception screen strings are consecutive, 2131820856 to 2131820858.
     */
    public static final int exception_activity_label = 2131820856;
    public static final int exception_btn_close = 2131820857;
    public static final int exception_btn_copy = 2131820858;
    /**
     * The notification channel names are split by prefix: the two features channels are 2131820883
     * and 2131820884, the platform service channel is 2131821234, and the resident channel is
     * 2131821297.
     */
    public static final int features_notification_channel_audio = 2131820883;
    public static final int features_notification_channel_default = 2131820884;

    /**
     * The four hap_permission_* descriptions run from 2131820899 to 2131820902.
     */
    public static final int hap_permission_access_clipboard_desc = 2131820899;
    public static final int hap_permission_ringtone_desc = 2131820900;
    public static final int hap_permission_step_counter_desc = 2131820901;
    public static final int hap_permission_write_clipboard_desc = 2131820902;
    public static final int inspector_unready = 2131820937;
    public static final int language_code = 2131820941;
    /**
     * The menubar strings lie between 2131820996 and 2131821013, but the menubar_dlg_* entries
     * shown here are not a continuous run; for example cancel is 2131821000 and create_shortcut is
     * 2131821002.
     */
    public static final int menubar_added_shortcut_tips = 2131820996;
    public static final int menubar_dlg_about = 2131820997;
    public static final int menubar_dlg_already_added_shortcut = 2131820998;
    public static final int menubar_dlg_background_run = 2131820999;
    public static final int menubar_dlg_cancel = 2131821000;
    public static final int menubar_dlg_create_shortcut = 2131821002;
    public static final int menubar_dlg_go_home = 2131821004;
    public static final int menubar_dlg_menu = 2131821005;
    public static final int menubar_dlg_setting = 2131821007;
    public static final int menubar_dlg_share = 2131821008;
    public static final int menubar_dlg_using_location = 2131821009;
    public static final int menubar_dlg_using_record = 2131821010;
    public static final int menubar_share_default_description = 2131821011;
    public static final int menubar_tips = 2131821012;
    public static final int menubar_tips_special = 2131821013;
    public static final int not_request_permission = 2131821192;
    public static final int notification_creating_shortcut_for = 2131821194;
    /**
     * Accept-style labels exist under several names with unrelated values: permission_accept
     * 2131821209, permission_dialog_allow 2131821226 and dlg_permission_accept 2131820834. Each
     * must be chosen by name.
     */
    public static final int permission_accept = 2131821209;
    public static final int permission_app_tab_title = 2131821211;
    public static final int permission_card_tab_title = 2131821212;
    public static final int permission_desc_location = 2131821213;
    public static final int permission_desc_read_phone_state = 2131821214;
    public static final int permission_desc_record_audio = 2131821215;
    public static final int permission_dialog_allow = 2131821226;
    public static final int permission_dialog_block = 2131821227;
    public static final int permission_reject = 2131821229;
    public static final int platform_incompatible = 2131821233;
    public static final int platform_notification_channel_service = 2131821234;
    /**
     * The three quick_app_open_* strings are consecutive, 2131821264 to 2131821266.
     */
    public static final int quick_app_open_native = 2131821264;
    public static final int quick_app_open_quick_app = 2131821265;
    public static final int quick_app_open_quick_app_with_target = 2131821266;
    public static final int resident_notification_channel_name = 2131821297;
    public static final int resident_notification_desc = 2131821298;
    /**
     * The seven setting_* labels run from 2131821303 to 2131821309.
     */
    public static final int setting_about = 2131821303;
    public static final int setting_authority = 2131821304;
    public static final int setting_cache = 2131821305;
    public static final int setting_clean_cache = 2131821306;
    public static final int setting_data = 2131821307;
    public static final int setting_delete_data = 2131821308;
    public static final int setting_storage = 2131821309;
    /**
     * The three toast_error_* strings take 2131821329 to 2131821331.
     */
    public static final int toast_error_debug_core_not_install = 2131821329;
    public static final int toast_error_debugger_too_old = 2131821330;
    public static final int toast_error_detail_copied = 2131821331;
    public static final int unsupported_element_tip = 2131821341;

    /**
     * Private and empty, so the class cannot be instantiated from outside.
     */
    private R$string() {
    }
}
