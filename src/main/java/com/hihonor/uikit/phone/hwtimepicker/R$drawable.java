/*
 * Holds named int constants, one per drawable resource, for code in this package to pass wherever
 * a drawable resource ID is expected. Every member is a public static final int set to a literal,
 * so it is a compile-time constant: the Java compiler copies the value straight into any class
 * that reads it. As a result, a changed value here reaches that class only when it is recompiled.
 * The class has no instance state and no behaviour, and it needs no setup or call order. Entries
 * are grouped by name prefix, and a value is found by its field name rather than by position.
 */
package com.hihonor.uikit.phone.hwtimepicker;

/**
 * drawable
 */
public final class R$drawable {
    /**
     * drawable
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;

    /**
     * drawable
     */
    public static final int abc_action_bar_item_background_material = 0x7f08000a;

    /**
     * drawable
     */
    public static final int abc_btn_borderless_material = 0x7f08000b;

    /**
     * drawable
     */
    public static final int abc_btn_check_material = 0x7f08000c;

    /**
     * drawable
     */
    public static final int abc_btn_check_material_anim = 0x7f08000d;

    /**
     * drawable
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;

    /**
     * drawable
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;

    /**
     * drawable
     */
    public static final int abc_btn_colored_material = 0x7f080010;

    /**
     * drawable
     */
    public static final int abc_btn_default_mtrl_shape = 0x7f080011;

    /**
     * drawable
     */
    public static final int abc_btn_radio_material = 0x7f080012;

    /**
     * drawable
     */
    public static final int abc_btn_radio_material_anim = 0x7f080013;

    /**
     * drawable
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;

    /**
     * drawable
     */
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;

    /**
     * drawable
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;

    /**
     * drawable
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;

    /**
     * drawable
     */
    public static final int abc_cab_background_internal_bg = 0x7f080018;

    /**
     * drawable
     */
    public static final int abc_cab_background_top_material = 0x7f080019;

    /**
     * drawable
     */
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;

    /**
     * drawable
     */
    public static final int abc_control_background_material = 0x7f08001b;

    /**
     * drawable
     */
    public static final int abc_dialog_material_background = 0x7f08001c;

    /**
     * drawable
     */
    public static final int abc_edit_text_material = 0x7f08001d;

    /**
     * drawable
     */
    public static final int abc_ic_ab_back_material = 0x7f08001e;

    /**
     * drawable
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;

    /**
     * drawable
     */
    public static final int abc_ic_clear_material = 0x7f080020;

    /**
     * drawable
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;

    /**
     * drawable
     */
    public static final int abc_ic_go_search_api_material = 0x7f080022;

    /**
     * drawable
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;

    /**
     * drawable
     */
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;

    /**
     * drawable
     */
    public static final int abc_ic_menu_overflow_material = 0x7f080025;

    /**
     * drawable
     */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;

    /**
     * drawable
     */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;

    /**
     * drawable
     */
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;

    /**
     * drawable
     */
    public static final int abc_ic_search_api_material = 0x7f080029;

    /**
     * drawable
     */
    public static final int abc_ic_voice_search_api_material = 0x7f08002a;

    /**
     * drawable
     */
    public static final int abc_item_background_holo_dark = 0x7f08002b;

    /**
     * drawable
     */
    public static final int abc_item_background_holo_light = 0x7f08002c;

    /**
     * drawable
     */
    public static final int abc_list_divider_material = 0x7f08002d;

    /**
     * drawable
     */
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;

    /**
     * drawable
     */
    public static final int abc_list_focused_holo = 0x7f08002f;

    /**
     * drawable
     */
    public static final int abc_list_longpressed_holo = 0x7f080030;

    /**
     * drawable
     */
    public static final int abc_list_pressed_holo_dark = 0x7f080031;

    /**
     * drawable
     */
    public static final int abc_list_pressed_holo_light = 0x7f080032;

    /**
     * drawable
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;

    /**
     * drawable
     */
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;

    /**
     * drawable
     */
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;

    /**
     * drawable
     */
    public static final int abc_list_selector_disabled_holo_light = 0x7f080036;

    /**
     * drawable
     */
    public static final int abc_list_selector_holo_dark = 0x7f080037;

    /**
     * drawable
     */
    public static final int abc_list_selector_holo_light = 0x7f080038;

    /**
     * drawable
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;

    /**
     * drawable
     */
    public static final int abc_popup_background_mtrl_mult = 0x7f08003a;

    /**
     * drawable
     */
    public static final int abc_ratingbar_indicator_material = 0x7f08003b;

    /**
     * drawable
     */
    public static final int abc_ratingbar_material = 0x7f08003c;

    /**
     * drawable
     */
    public static final int abc_ratingbar_small_material = 0x7f08003d;

    /**
     * drawable
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;

    /**
     * drawable
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;

    /**
     * drawable
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;

    /**
     * drawable
     */
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;

    /**
     * drawable
     */
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;

    /**
     * drawable
     */
    public static final int abc_seekbar_thumb_material = 0x7f080043;

    /**
     * drawable
     */
    public static final int abc_seekbar_tick_mark_material = 0x7f080044;

    /**
     * drawable
     */
    public static final int abc_seekbar_track_material = 0x7f080045;

    /**
     * drawable
     */
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;

    /**
     * drawable
     */
    public static final int abc_spinner_textfield_background_material = 0x7f080047;

    /**
     * drawable
     */
    public static final int abc_switch_thumb_material = 0x7f08004a;

    /**
     * drawable
     */
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;

    /**
     * drawable
     */
    public static final int abc_tab_indicator_material = 0x7f08004c;

    /**
     * drawable
     */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;

    /**
     * drawable
     */
    public static final int abc_text_cursor_material = 0x7f08004e;

    /**
     * drawable
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080052;

    /**
     * drawable
     */
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080053;

    /**
     * drawable
     */
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080054;

    /**
     * drawable
     */
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080055;

    /**
     * drawable
     */
    public static final int abc_textfield_search_material = 0x7f080056;

    /**
     * drawable
     */
    public static final int abc_vector_test = 0x7f080057;

    /**
     * drawable
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080072;

    /**
     * drawable
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080073;

    /**
     * drawable
     */
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080079;

    /**
     * drawable
     */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08007a;

    /**
     * drawable
     */
    public static final int btn_radio_off_mtrl = 0x7f08007d;

    /**
     * drawable
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08007e;

    /**
     * drawable
     */
    public static final int btn_radio_on_mtrl = 0x7f08007f;

    /**
     * drawable
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080080;

    /**
     * drawable
     */
    public static final int hwcardlinearlayout_card = 0x7f0801f6;

    /**
     * drawable
     */
    public static final int hwcardlinearlayout_card_dialog = 0x7f0801f7;

    /**
     * drawable
     */
    public static final int hwedittext_bg_error = 0x7f08024f;

    /**
     * drawable
     */
    public static final int hwedittext_bg_error_dark = 0x7f080250;

    /**
     * drawable
     */
    public static final int hwedittext_bg_error_press = 0x7f080251;

    /**
     * drawable
     */
    public static final int hwedittext_bg_error_press_dark = 0x7f080252;

    /**
     * drawable
     */
    public static final int hwedittext_bubble = 0x7f080253;

    /**
     * drawable
     */
    public static final int hwedittext_bubble_dark = 0x7f080254;

    /**
     * drawable
     */
    public static final int hwedittext_bubble_error = 0x7f080255;

    /**
     * drawable
     */
    public static final int hwedittext_bubble_error_dark = 0x7f080256;

    /**
     * drawable
     */
    public static final int hwedittext_cursor = 0x7f080257;

    /**
     * drawable
     */
    public static final int hwedittext_default_bubble_magic = 0x7f080258;

    /**
     * drawable
     */
    public static final int hwedittext_default_bubble_magic_dark = 0x7f080259;

    /**
     * drawable
     */
    public static final int hwedittext_default_bubble_press_magic = 0x7f08025a;

    /**
     * drawable
     */
    public static final int hwedittext_default_bubble_press_magic_dark = 0x7f08025b;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_actived_magic = 0x7f08025c;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_actived_magic_dark = 0x7f08025d;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_actived_magic_dark_drawable = 0x7f08025e;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_actived_magic_drawable = 0x7f08025f;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_error_magic = 0x7f080260;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_error_magic_dark = 0x7f080261;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_error_magic_dark_drawable = 0x7f080262;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_error_magic_drawable = 0x7f080263;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_magic = 0x7f080264;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_magic_dark = 0x7f080265;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_magic_dark_drawable = 0x7f080266;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_magic_drawable = 0x7f080267;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_press_magic = 0x7f080268;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_press_magic_dark = 0x7f080269;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_press_magic_dark_drawable = 0x7f08026a;

    /**
     * drawable
     */
    public static final int hwedittext_default_linear_press_magic_drawable = 0x7f08026b;

    /**
     * drawable
     */
    public static final int hwedittext_error_linear_press_magic = 0x7f08026c;

    /**
     * drawable
     */
    public static final int hwedittext_error_linear_press_magic_dark = 0x7f08026d;

    /**
     * drawable
     */
    public static final int hwedittext_ic_visibility_off_password = 0x7f08026e;

    /**
     * drawable
     */
    public static final int hwedittext_ic_visibility_password = 0x7f08026f;

    /**
     * drawable
     */
    public static final int hwedittext_icon_res_hot_bubble = 0x7f080270;

    /**
     * drawable
     */
    public static final int hwedittext_icon_res_hot_linear = 0x7f080271;

    /**
     * drawable
     */
    public static final int hwedittext_linear = 0x7f080272;

    /**
     * drawable
     */
    public static final int hwedittext_linear_dark = 0x7f080273;

    /**
     * drawable
     */
    public static final int hwedittext_linear_error = 0x7f080274;

    /**
     * drawable
     */
    public static final int hwedittext_linear_error_dark = 0x7f080275;

    /**
     * drawable
     */
    public static final int hwtimepicker_alert_dialog_background = 0x7f0802fb;

    /**
     * drawable
     */
    public static final int hwtimepicker_button_selector = 0x7f0802fc;

    /**
     * drawable
     */
    public static final int hwtimepicker_input_active_zone = 0x7f0802fd;

    /**
     * drawable
     */
    public static final int hwtimepicker_line_title = 0x7f0802fe;

    /**
     * drawable
     */
    public static final int icsvg_public_biometrics_filled = 0x7f0803db;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_download = 0x7f080404;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_download_bold = 0x7f080405;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_download_filled = 0x7f080406;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_download_regular = 0x7f080407;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_syncerror = 0x7f080408;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_syncerror_bold = 0x7f080409;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_syncerror_filled = 0x7f08040a;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_syncerror_regular = 0x7f08040b;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updatecompleted = 0x7f08040c;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updatecompleted_bold = 0x7f08040d;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updatecompleted_filled = 0x7f08040e;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updatecompleted_regular = 0x7f08040f;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updateerror = 0x7f080410;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updateerror_bold = 0x7f080411;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updateerror_filled = 0x7f080412;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updateerror_regular = 0x7f080413;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updating = 0x7f080414;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updating_bold = 0x7f080415;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updating_filled = 0x7f080416;

    /**
     * drawable
     */
    public static final int icsvg_public_cloud_updating_regular = 0x7f080417;

    /**
     * drawable
     */
    public static final int icsvg_public_confidentiality_filled = 0x7f08041c;

    /**
     * drawable
     */
    public static final int icsvg_public_defraudcall = 0x7f080423;

    /**
     * drawable
     */
    public static final int icsvg_public_defraudcall_bold = 0x7f080424;

    /**
     * drawable
     */
    public static final int icsvg_public_defraudcall_filled = 0x7f080426;

    /**
     * drawable
     */
    public static final int icsvg_public_defraudcall_regular = 0x7f080427;

    /**
     * drawable
     */
    public static final int icsvg_public_emoji = 0x7f080444;

    /**
     * drawable
     */
    public static final int icsvg_public_emoji_bold = 0x7f080445;

    /**
     * drawable
     */
    public static final int icsvg_public_emoji_filled = 0x7f080446;

    /**
     * drawable
     */
    public static final int icsvg_public_emoji_regular = 0x7f080447;

    /**
     * drawable
     */
    public static final int icsvg_public_eye = 0x7f080448;

    /**
     * drawable
     */
    public static final int icsvg_public_eye_bold = 0x7f080449;

    /**
     * drawable
     */
    public static final int icsvg_public_eye_filled = 0x7f08044a;

    /**
     * drawable
     */
    public static final int icsvg_public_eye_regular = 0x7f08044b;

    /**
     * drawable
     */
    public static final int icsvg_public_eyeconfortclosed = 0x7f08044c;

    /**
     * drawable
     */
    public static final int icsvg_public_eyeconfortclosed_bold = 0x7f08044d;

    /**
     * drawable
     */
    public static final int icsvg_public_eyeconfortclosed_filled = 0x7f08044e;

    /**
     * drawable
     */
    public static final int icsvg_public_eyeconfortclosed_regular = 0x7f08044f;

    /**
     * drawable
     */
    public static final int icsvg_public_face = 0x7f080450;

    /**
     * drawable
     */
    public static final int icsvg_public_face_bold = 0x7f080451;

    /**
     * drawable
     */
    public static final int icsvg_public_face_filled = 0x7f080452;

    /**
     * drawable
     */
    public static final int icsvg_public_face_regular = 0x7f080453;

    /**
     * drawable
     */
    public static final int icsvg_public_floating_window = 0x7f080465;

    /**
     * drawable
     */
    public static final int icsvg_public_floating_window_bold = 0x7f080466;

    /**
     * drawable
     */
    public static final int icsvg_public_floating_window_filled = 0x7f080467;

    /**
     * drawable
     */
    public static final int icsvg_public_floating_window_regular = 0x7f080468;

    /**
     * drawable
     */
    public static final int icsvg_public_honorcloud = 0x7f080489;

    /**
     * drawable
     */
    public static final int icsvg_public_honorcloud_bold = 0x7f08048a;

    /**
     * drawable
     */
    public static final int icsvg_public_honorcloud_filled = 0x7f08048b;

    /**
     * drawable
     */
    public static final int icsvg_public_honorcloud_regular = 0x7f08048c;

    /**
     * drawable
     */
    public static final int icsvg_public_lock = 0x7f0804a2;

    /**
     * drawable
     */
    public static final int icsvg_public_lock_bold = 0x7f0804a3;

    /**
     * drawable
     */
    public static final int icsvg_public_lock_filled = 0x7f0804a4;

    /**
     * drawable
     */
    public static final int icsvg_public_lock_regular = 0x7f0804a5;

    /**
     * drawable
     */
    public static final int icsvg_public_logo = 0x7f0804a6;

    /**
     * drawable
     */
    public static final int icsvg_public_logo_bold = 0x7f0804a7;

    /**
     * drawable
     */
    public static final int icsvg_public_logo_filled = 0x7f0804a8;

    /**
     * drawable
     */
    public static final int icsvg_public_logo_regular = 0x7f0804a9;

    /**
     * drawable
     */
    public static final int icsvg_public_password = 0x7f0804e7;

    /**
     * drawable
     */
    public static final int icsvg_public_password_bold = 0x7f0804e8;

    /**
     * drawable
     */
    public static final int icsvg_public_password_filled = 0x7f0804e9;

    /**
     * drawable
     */
    public static final int icsvg_public_password_regular = 0x7f0804ea;

    /**
     * drawable
     */
    public static final int icsvg_public_privacy = 0x7f0804fb;

    /**
     * drawable
     */
    public static final int icsvg_public_privacy_filled = 0x7f0804fc;

    /**
     * drawable
     */
    public static final int icsvg_public_safe_ai_face_swap = 0x7f08051a;

    /**
     * drawable
     */
    public static final int icsvg_public_safe_ai_face_swap_bold = 0x7f08051b;

    /**
     * drawable
     */
    public static final int icsvg_public_safe_ai_face_swap_regular = 0x7f08051c;

    /**
     * drawable
     */
    public static final int icsvg_public_safe_message_interception = 0x7f08051d;

    /**
     * drawable
     */
    public static final int icsvg_public_safe_message_interception_bold = 0x7f08051e;

    /**
     * drawable
     */
    public static final int icsvg_public_safe_message_interception_regular = 0x7f08051f;

    /**
     * drawable
     */
    public static final int icsvg_public_safe_telephone_interception = 0x7f080520;

    /**
     * drawable
     */
    public static final int icsvg_public_safe_telephone_interception_bold = 0x7f080521;

    /**
     * drawable
     */
    public static final int icsvg_public_safe_telephone_interception_regular = 0x7f080522;

    /**
     * drawable
     */
    public static final int icsvg_public_security = 0x7f08052f;

    /**
     * drawable
     */
    public static final int icsvg_public_security_bold = 0x7f080530;

    /**
     * drawable
     */
    public static final int icsvg_public_security_doublelayer_filled = 0x7f080531;

    /**
     * drawable
     */
    public static final int icsvg_public_security_filled = 0x7f080532;

    /**
     * drawable
     */
    public static final int icsvg_public_security_regular = 0x7f080533;

    /**
     * drawable
     */
    public static final int icsvg_public_unlock = 0x7f0805c0;

    /**
     * drawable
     */
    public static final int icsvg_public_unlock_bold = 0x7f0805c1;

    /**
     * drawable
     */
    public static final int icsvg_public_unlock_filled = 0x7f0805c2;

    /**
     * drawable
     */
    public static final int icsvg_public_unlock_regular = 0x7f0805c3;

    /**
     * drawable
     */
    public static final int icsvg_public_vpn_filled = 0x7f0805cc;

    /**
     * drawable
     */
    public static final int magic_horizontal_bolded_divider = 0x7f080616;

    /**
     * drawable
     */
    public static final int magic_horizontal_bolded_divider_dark = 0x7f080617;

    /**
     * drawable
     */
    public static final int magic_horizontal_bolded_divider_no_padding = 0x7f080618;

    /**
     * drawable
     */
    public static final int magic_horizontal_bolded_divider_no_padding_dark = 0x7f080619;

    /**
     * drawable
     */
    public static final int magic_horizontal_divider = 0x7f08061a;

    /**
     * drawable
     */
    public static final int magic_horizontal_divider_dark = 0x7f08061b;

    /**
     * drawable
     */
    public static final int magic_horizontal_divider_nopadding = 0x7f08061c;

    /**
     * drawable
     */
    public static final int magic_horizontal_divider_nopadding_dark = 0x7f08061d;

    /**
     * drawable
     */
    public static final int magicui_hovered = 0x7f080624;

    /**
     * drawable
     */
    public static final int magicui_hovered_dark = 0x7f080628;

    /**
     * drawable
     */
    public static final int magicui_hovered_linear = 0x7f08062c;

    /**
     * drawable
     */
    public static final int magicui_hovered_linear_dark = 0x7f08062d;

    /**
     * drawable
     */
    public static final int magicui_hovered_linear_translucent = 0x7f08062e;

    /**
     * drawable
     */
    public static final int magicui_hovered_translucent = 0x7f080632;

    /**
     * drawable
     */
    public static final int notification_action_background = 0x7f08074a;

    /**
     * drawable
     */
    public static final int notification_bg = 0x7f08074b;

    /**
     * drawable
     */
    public static final int notification_bg_low = 0x7f08074c;

    /**
     * drawable
     */
    public static final int notification_bg_low_normal = 0x7f08074d;

    /**
     * drawable
     */
    public static final int notification_bg_low_pressed = 0x7f08074e;

    /**
     * drawable
     */
    public static final int notification_bg_normal = 0x7f08074f;

    /**
     * drawable
     */
    public static final int notification_bg_normal_pressed = 0x7f080750;

    /**
     * drawable
     */
    public static final int notification_icon_background = 0x7f080751;

    /**
     * drawable
     */
    public static final int notification_template_icon_bg = 0x7f080753;

    /**
     * drawable
     */
    public static final int notification_template_icon_low_bg = 0x7f080754;

    /**
     * drawable
     */
    public static final int notification_tile_bg = 0x7f080755;

    /**
     * drawable
     */
    public static final int notify_panel_notification_icon_bg = 0x7f080756;

    /**
     * drawable
     */
    public static final int tooltip_frame_dark = 0x7f0807b0;

    /**
     * drawable
     */
    public static final int tooltip_frame_light = 0x7f0807b1;

    /**
     * Being private and empty, this constructor stops other classes from creating an instance. An
     * instance would carry nothing, since every field is static and is read through the class
     * name. With the class also declared final, it cannot be instantiated or extended from
     * outside, so it serves only as a namespace for the constants above.
     */
    private R$drawable() {
    }
}
