/*
 * Names string resources by int id, for Android text lookups such as getString. Values rise with
 * declaration order across the class but skip some numbers, so neighbouring fields are not always
 * one apart. Each field is a compile-time constant that Java copies into referring classes, so
 * changing a value here needs those classes rebuilt too.
 */
package org.brivirel.runtime;

public final class R$string {
    /**
     * The four about_* ids are consecutive, 2131820585-2131820588.
     */
    public static final int about_credit_code_text = 2131820585;
    public static final int about_developer_text = 2131820586;
    public static final int about_individual_developer = 2131820587;
    public static final int about_version_text = 2131820588;
    /**
     * The analyzer_* strings span 2131820671-2131820716. The only gaps are 2131820673, 2131820676
     * and 2131820679. From analyzer_less_text_tip at 2131820681 to analyzer_unknown at 2131820716
     * every id is taken. The analyzer_*_check_warning texts that vary with a count are in
     * R$plurals, not here.
     */
    public static final int analyzer_cpu = 2131820671;
    public static final int analyzer_feature_invoke = 2131820672;
    public static final int analyzer_frame_fps = 2131820674;
    public static final int analyzer_image_check_warning = 2131820675;
    public static final int analyzer_inspector_type_native = 2131820677;
    public static final int analyzer_inspector_type_vdom = 2131820678;
    public static final int analyzer_irregular_listitem_type_warning = 2131820680;
    public static final int analyzer_less_text_tip = 2131820681;
    public static final int analyzer_log_filter_collapse = 2131820682;
    public static final int analyzer_log_filter_hint = 2131820683;
    /**
     * The five level strings follow name order (debug, error, info, verbose, warning), at
     * 2131820684-2131820688.
     */
    public static final int analyzer_log_level_debug = 2131820684;
    public static final int analyzer_log_level_error = 2131820685;
    public static final int analyzer_log_level_info = 2131820686;
    public static final int analyzer_log_level_verbose = 2131820687;
    public static final int analyzer_log_level_warning = 2131820688;
    public static final int analyzer_log_type_js = 2131820689;
    public static final int analyzer_log_type_native = 2131820690;
    public static final int analyzer_mem = 2131820691;
    public static final int analyzer_more_text_tip = 2131820692;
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
    public static final int analyzer_notice_copy_success = 2131820711;
    public static final int analyzer_notice_min_warn_error_message_tips = 2131820712;
    public static final int analyzer_outer_view_warning = 2131820713;
    public static final int analyzer_outer_view_warning_toast = 2131820714;
    public static final int analyzer_page_switch_time = 2131820715;
    public static final int analyzer_unknown = 2131820716;
    /**
     * app_item_clicked_invild, app_manage_confirm_delete_data and app_name are 2131820719,
     * 2131820721 and 2131820722. They are named exactly as spelled.
     */
    public static final int app_item_clicked_invild = 2131820719;
    public static final int app_manage_confirm_delete_data = 2131820721;
    public static final int app_name = 2131820722;
    /**
     * card_* strings lie between 2131820752 and 2131820787. No field here uses 2131820753,
     * 2131820758-2131820763, 2131820769, 2131820770, 2131820778 or 2131820786.
     */
    public static final int card_notification_permission_to_setting_page = 2131820752;
    public static final int card_permission_allow_once_text = 2131820754;
    public static final int card_permission_allow_text = 2131820755;
    public static final int card_permission_list_no_service = 2131820756;
    public static final int card_permission_list_title = 2131820757;
    public static final int card_permission_manage_dialog_content = 2131820764;
    public static final int card_permission_manage_dialog_title = 2131820765;
    public static final int card_permission_manage_forbid = 2131820766;
    public static final int card_permission_manage_granted = 2131820767;
    public static final int card_permission_manage_location_title = 2131820768;
    public static final int card_permission_manage_tips = 2131820771;
    public static final int card_permission_manage_version_text = 2131820772;
    /**
     * card_permission_manage_visit_1, _visit_2 and _visit_text are three separate strings,
     * 2131820773-2131820775. Text built from them has to fetch each one.
     */
    public static final int card_permission_manage_visit_1 = 2131820773;
    public static final int card_permission_manage_visit_2 = 2131820774;
    public static final int card_permission_manage_visit_text = 2131820775;
    public static final int card_permission_no_support = 2131820776;
    public static final int card_permission_notification_setting_guide_dialog_title = 2131820777;
    public static final int card_permission_reject_reminder_text = 2131820779;
    public static final int card_permission_reject_text = 2131820780;
    /**
     * The four setting_guide_dialog strings (cancel, content, ok, title) are consecutive,
     * 2131820781-2131820784, in name order.
     */
    public static final int card_permission_setting_guide_dialog_cancel = 2131820781;
    public static final int card_permission_setting_guide_dialog_content = 2131820782;
    public static final int card_permission_setting_guide_dialog_ok = 2131820783;
    public static final int card_permission_setting_guide_dialog_title = 2131820784;
    public static final int card_send_notification_permission = 2131820785;
    public static final int card_system_permission_manage_dialog_title = 2131820787;
    public static final int case_number_url = 2131820788;
    /**
     * Several cancel labels have their own ids: common_cancel_text 2131820806, dialog_cancle_btn
     * 2131820821, menubar_dlg_cancel 2131821000 and update_dialog_btn_cancel 2131821342. Changing
     * one resource leaves the others as they are.
     */
    public static final int common_cancel_text = 2131820806;
    public static final int common_ok_text = 2131820807;
    public static final int create_shortcut = 2131820810;
    public static final int dialog_cancle_btn = 2131820821;
    public static final int dialog_confirm_btn = 2131820822;
    /**
     * dialog_denied_tips_* takes 2131820823-2131820825. The matching content_fragment1/2 entries
     * are quantity strings in R$plurals.
     */
    public static final int dialog_denied_tips_button_cancel = 2131820823;
    public static final int dialog_denied_tips_button_goto = 2131820824;
    public static final int dialog_denied_tips_title = 2131820825;
    public static final int dialog_upgrade_btn_confirm = 2131820826;
    public static final int dialog_upgrade_content = 2131820827;
    public static final int dialog_upgrade_title = 2131820828;
    /**
     * The dlg_* ids run from 2131820830 to 2131820837. No field here takes 2131820835, which falls
     * between dlg_permission_accept and dlg_permission_reject.
     */
    public static final int dlg_btn_continue = 2131820830;
    public static final int dlg_btn_quit = 2131820831;
    public static final int dlg_page_error_message = 2131820832;
    public static final int dlg_page_error_title = 2131820833;
    public static final int dlg_permission_accept = 2131820834;
    public static final int dlg_permission_reject = 2131820836;
    public static final int dlg_permission_remind = 2131820837;
    /**
     * The three exception_* strings are consecutive, 2131820856-2131820858.
     */
    public static final int exception_activity_label = 2131820856;
    public static final int exception_btn_close = 2131820857;
    public static final int exception_btn_copy = 2131820858;
    /**
     * features_notification_channel_audio and _default are 2131820883 and 2131820884.
     * platform_notification_channel_service and resident_notification_channel_name are separate
     * ids further on.
     */
    public static final int features_notification_channel_audio = 2131820883;
    public static final int features_notification_channel_default = 2131820884;
    /**
     * The four hap_permission_* strings are consecutive, 2131820899-2131820902.
     */
    public static final int hap_permission_access_clipboard_desc = 2131820899;
    public static final int hap_permission_ringtone_desc = 2131820900;
    public static final int hap_permission_step_counter_desc = 2131820901;
    public static final int hap_permission_write_clipboard_desc = 2131820902;
    public static final int inspector_unready = 2131820937;
    public static final int language_code = 2131820941;
    /**
     * The eighteen menubar_* strings fill 2131820996 through 2131821013 with no gap. The step from
     * 2131820999 to 2131821000 is an ordinary increment, not a break in the run.
     */
    public static final int menubar_added_shortcut_tips = 2131820996;
    public static final int menubar_dlg_about = 2131820997;
    public static final int menubar_dlg_already_added_shortcut = 2131820998;
    public static final int menubar_dlg_background_run = 2131820999;
    public static final int menubar_dlg_cancel = 2131821000;
    public static final int menubar_dlg_create_card = 2131821001;
    public static final int menubar_dlg_create_shortcut = 2131821002;
    public static final int menubar_dlg_create_shortcut_toast = 2131821003;
    public static final int menubar_dlg_go_home = 2131821004;
    public static final int menubar_dlg_menu = 2131821005;
    public static final int menubar_dlg_service_card_center = 2131821006;
    public static final int menubar_dlg_setting = 2131821007;
    public static final int menubar_dlg_share = 2131821008;
    public static final int menubar_dlg_using_location = 2131821009;
    public static final int menubar_dlg_using_record = 2131821010;
    public static final int menubar_share_default_description = 2131821011;
    public static final int menubar_tips = 2131821012;
    public static final int menubar_tips_special = 2131821013;
    /**
     * not_filed_tip and not_request_permission are 2131821191 and 2131821192.
     * notification_creating_shortcut_for follows at 2131821194.
     */
    public static final int not_filed_tip = 2131821191;
    public static final int not_request_permission = 2131821192;
    public static final int notification_creating_shortcut_for = 2131821194;
    public static final int open_source_statement = 2131821203;
    /**
     * The permission_* ids span 2131821209-2131821229. permission_desc_* and
     * permission_description_* are two name families that each have a location entry, at
     * 2131821213 and 2131821219, so they are separate strings.
     */
    public static final int permission_accept = 2131821209;
    public static final int permission_always_allow = 2131821210;
    public static final int permission_desc_location = 2131821213;
    public static final int permission_desc_read_phone_state = 2131821214;
    public static final int permission_desc_record_audio = 2131821215;
    public static final int permission_description_calendar = 2131821216;
    public static final int permission_description_camera = 2131821217;
    public static final int permission_description_contacts = 2131821218;
    public static final int permission_description_location = 2131821219;
    public static final int permission_description_media_aural = 2131821220;
    public static final int permission_description_media_visual = 2131821221;
    public static final int permission_description_microphone = 2131821222;
    public static final int permission_description_nearby_devices = 2131821223;
    public static final int permission_description_sms = 2131821224;
    public static final int permission_description_storage = 2131821225;
    /**
     * permission_dialog_allow, _block and _message (2131821226-2131821228) are followed directly
     * by permission_reject at 2131821229.
     */
    public static final int permission_dialog_allow = 2131821226;
    public static final int permission_dialog_block = 2131821227;
    public static final int permission_dialog_message = 2131821228;
    public static final int permission_reject = 2131821229;
    public static final int platform_incompatible = 2131821233;
    public static final int platform_notification_channel_service = 2131821234;
    /**
     * The three privacy_* ids are consecutive, 2131821248-2131821250.
     */
    public static final int privacy_fail_view_no_network = 2131821248;
    public static final int privacy_fail_view_setting_network = 2131821249;
    public static final int privacy_statement = 2131821250;
    /**
     * quick_app_* covers 2131821254-2131821261 and 2131821264-2131821266. quickapp_more and
     * quickapp_recent_use (2131821269, 2131821270) use a different prefix, so a lookup by prefix
     * finds only one group.
     */
    public static final int quick_app_case_number = 2131821254;
    public static final int quick_app_evoke = 2131821255;
    /**
     * The three evoke choices (ask_before_jumping 2131821256, automatic_jump 2131821257, no_jump
     * 2131821259) have quick_app_evoke_management at 2131821258 between them. They use the same
     * suffixes as the rb_* and tv_* ids in R$id.
     */
    public static final int quick_app_evoke_ask_before_jumping = 2131821256;
    public static final int quick_app_evoke_automatic_jump = 2131821257;
    public static final int quick_app_evoke_management = 2131821258;
    public static final int quick_app_evoke_no_jump = 2131821259;
    public static final int quick_app_jump_text = 2131821260;
    public static final int quick_app_jump_tips = 2131821261;
    public static final int quick_app_open_native = 2131821264;
    public static final int quick_app_open_quick_app = 2131821265;
    public static final int quick_app_open_quick_app_with_target = 2131821266;
    public static final int quickapp_more = 2131821269;
    public static final int quickapp_recent_use = 2131821270;
    public static final int recall_appmessage = 2131821292;
    public static final int recode_step = 2131821293;
    public static final int resident_notification_channel_name = 2131821297;
    public static final int resident_notification_desc = 2131821298;
    /**
     * The seven setting_* strings run from 2131821303 to 2131821309 without a gap.
     */
    public static final int setting_about = 2131821303;
    public static final int setting_authority = 2131821304;
    public static final int setting_cache = 2131821305;
    public static final int setting_clean_cache = 2131821306;
    public static final int setting_data = 2131821307;
    public static final int setting_delete_data = 2131821308;
    public static final int setting_storage = 2131821309;
    /**
     * The three shortcut_add_shortcut_* strings are 2131821319-2131821321. create_shortcut
     * (2131820810) and menubar_dlg_create_shortcut (2131821002) are other, separate ids.
     */
    public static final int shortcut_add_shortcut_desktop = 2131821319;
    public static final int shortcut_add_shortcut_long = 2131821320;
    public static final int shortcut_add_shortcut_mini = 2131821321;
    /**
     * The three toast_error_* strings are consecutive, 2131821329-2131821331.
     */
    public static final int toast_error_debug_core_not_install = 2131821329;
    public static final int toast_error_debugger_too_old = 2131821330;
    public static final int toast_error_detail_copied = 2131821331;
    public static final int unsupported_element_tip = 2131821341;
    public static final int update_dialog_btn_cancel = 2131821342;

    /**
     * The private constructor blocks instances. The class only serves its static ids.
     */
    private R$string() {
    }
}
