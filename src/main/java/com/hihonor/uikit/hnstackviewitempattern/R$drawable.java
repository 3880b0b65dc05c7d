/*
 * Holds the int identifiers of drawable resources as public static final constants, one field for
 * each resource name, which other code passes wherever a drawable id is expected. The class has no
 * behaviour of its own: it is final, its only constructor is private and it declares no methods,
 * so it is never instantiated and never subclassed, and it only serves as a namespace for the
 * fields. Every field is initialised from an int literal, so each is a compile-time constant, and
 * javac copies its value into any class that reads it instead of loading it from here at run time.
 * Because of that copying, changing a value in this class has no effect on already compiled
 * callers until they are rebuilt as well. There is no mutable state, no initialisation step and no
 * required call order; reading any field is enough.
 */
package com.hihonor.uikit.hnstackviewitempattern;

/**
 * Drawable
 */
public final class R$drawable {
    /**
     * Constructor
     */
    private R$drawable() {
    }

    /**
     * Drawable public_about_bold.
     */
    public static final int icsvg_public_about_bold = 0x7f080396;

    /**
     * Drawable public_about_doublelayer_filled.
     */
    public static final int icsvg_public_about_doublelayer_filled = 0x7f080397;

    /**
     * Drawable public_about_filled.
     */
    public static final int icsvg_public_about_filled = 0x7f080398;

    /**
     * Drawable public_about_regular.
     */
    public static final int icsvg_public_about_regular = 0x7f080399;

    /**
     * Drawable public_about.
     */
    public static final int icsvg_public_about = 0x7f080395;

    /**
     * Drawable abc_ab_share_pack_mtrl_alpha.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;

    /**
     * Drawable abc_action_bar_item_background_material.
     */
    public static final int abc_action_bar_item_background_material = 0x7f08000a;

    /**
     * Drawable abc_btn_borderless_material.
     */
    public static final int abc_btn_borderless_material = 0x7f08000b;

    /**
     * Drawable abc_btn_check_material.
     */
    public static final int abc_btn_check_material = 0x7f08000c;

    /**
     * Drawable abc_btn_check_material_anim.
     */
    public static final int abc_btn_check_material_anim = 0x7f08000d;

    /**
     * Drawable abc_btn_check_to_on_mtrl_000.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;

    /**
     * Drawable abc_btn_check_to_on_mtrl_015.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;

    /**
     * Drawable abc_btn_colored_material.
     */
    public static final int abc_btn_colored_material = 0x7f080010;

    /**
     * Drawable abc_btn_default_mtrl_shape.
     */
    public static final int abc_btn_default_mtrl_shape = 0x7f080011;

    /**
     * Drawable abc_btn_radio_material.
     */
    public static final int abc_btn_radio_material = 0x7f080012;

    /**
     * Drawable abc_btn_radio_material_anim.
     */
    public static final int abc_btn_radio_material_anim = 0x7f080013;

    /**
     * Drawable abc_btn_radio_to_on_mtrl_000.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;

    /**
     * Drawable abc_btn_radio_to_on_mtrl_015.
     */
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;

    /**
     * Drawable abc_btn_switch_to_on_mtrl_00001.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;

    /**
     * Drawable abc_btn_switch_to_on_mtrl_00012.
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;

    /**
     * Drawable abc_cab_background_internal_bg.
     */
    public static final int abc_cab_background_internal_bg = 0x7f080018;

    /**
     * Drawable abc_cab_background_top_material.
     */
    public static final int abc_cab_background_top_material = 0x7f080019;

    /**
     * Drawable abc_cab_background_top_mtrl_alpha.
     */
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;

    /**
     * Drawable abc_control_background_material.
     */
    public static final int abc_control_background_material = 0x7f08001b;

    /**
     * Drawable abc_dialog_material_background.
     */
    public static final int abc_dialog_material_background = 0x7f08001c;

    /**
     * Drawable abc_edit_text_material.
     */
    public static final int abc_edit_text_material = 0x7f08001d;

    /**
     * Drawable abc_ic_ab_back_material.
     */
    public static final int abc_ic_ab_back_material = 0x7f08001e;

    /**
     * Drawable abc_ic_arrow_drop_right_black_24dp.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;

    /**
     * Drawable abc_ic_clear_material.
     */
    public static final int abc_ic_clear_material = 0x7f080020;

    /**
     * Drawable abc_ic_commit_search_api_mtrl_alpha.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;

    /**
     * Drawable abc_ic_go_search_api_material.
     */
    public static final int abc_ic_go_search_api_material = 0x7f080022;

    /**
     * Drawable abc_ic_menu_copy_mtrl_am_alpha.
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;

    /**
     * Drawable abc_ic_menu_cut_mtrl_alpha.
     */
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;

    /**
     * Drawable abc_ic_menu_overflow_material.
     */
    public static final int abc_ic_menu_overflow_material = 0x7f080025;

    /**
     * Drawable abc_ic_menu_paste_mtrl_am_alpha.
     */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;

    /**
     * Drawable abc_ic_menu_selectall_mtrl_alpha.
     */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;

    /**
     * Drawable abc_ic_menu_share_mtrl_alpha.
     */
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;

    /**
     * Drawable abc_ic_search_api_material.
     */
    public static final int abc_ic_search_api_material = 0x7f080029;

    /**
     * Drawable abc_ic_voice_search_api_material.
     */
    public static final int abc_ic_voice_search_api_material = 0x7f08002a;

    /**
     * Drawable abc_item_background_holo_dark.
     */
    public static final int abc_item_background_holo_dark = 0x7f08002b;

    /**
     * Drawable abc_item_background_holo_light.
     */
    public static final int abc_item_background_holo_light = 0x7f08002c;

    /**
     * Drawable abc_list_divider_material.
     */
    public static final int abc_list_divider_material = 0x7f08002d;

    /**
     * Drawable abc_list_divider_mtrl_alpha.
     */
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;

    /**
     * Drawable abc_list_focused_holo.
     */
    public static final int abc_list_focused_holo = 0x7f08002f;

    /**
     * Drawable abc_list_longpressed_holo.
     */
    public static final int abc_list_longpressed_holo = 0x7f080030;

    /**
     * Drawable abc_list_pressed_holo_dark.
     */
    public static final int abc_list_pressed_holo_dark = 0x7f080031;

    /**
     * Drawable abc_list_pressed_holo_light.
     */
    public static final int abc_list_pressed_holo_light = 0x7f080032;

    /**
     * Drawable abc_list_selector_background_transition_holo_dark.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;

    /**
     * Drawable abc_list_selector_background_transition_holo_light.
     */
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;

    /**
     * Drawable abc_list_selector_disabled_holo_dark.
     */
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;

    /**
     * Drawable abc_list_selector_disabled_holo_light.
     */
    public static final int abc_list_selector_disabled_holo_light = 0x7f080036;

    /**
     * Drawable abc_list_selector_holo_dark.
     */
    public static final int abc_list_selector_holo_dark = 0x7f080037;

    /**
     * Drawable abc_list_selector_holo_light.
     */
    public static final int abc_list_selector_holo_light = 0x7f080038;

    /**
     * Drawable abc_menu_hardkey_panel_mtrl_mult.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;

    /**
     * Drawable abc_popup_background_mtrl_mult.
     */
    public static final int abc_popup_background_mtrl_mult = 0x7f08003a;

    /**
     * Drawable abc_ratingbar_indicator_material.
     */
    public static final int abc_ratingbar_indicator_material = 0x7f08003b;

    /**
     * Drawable abc_ratingbar_material.
     */
    public static final int abc_ratingbar_material = 0x7f08003c;

    /**
     * Drawable abc_ratingbar_small_material.
     */
    public static final int abc_ratingbar_small_material = 0x7f08003d;

    /**
     * Drawable abc_scrubber_control_off_mtrl_alpha.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;

    /**
     * Drawable abc_scrubber_control_to_pressed_mtrl_000.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;

    /**
     * Drawable abc_scrubber_control_to_pressed_mtrl_005.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;

    /**
     * Drawable abc_scrubber_primary_mtrl_alpha.
     */
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;

    /**
     * Drawable abc_scrubber_track_mtrl_alpha.
     */
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;

    /**
     * Drawable abc_seekbar_thumb_material.
     */
    public static final int abc_seekbar_thumb_material = 0x7f080043;

    /**
     * Drawable abc_seekbar_tick_mark_material.
     */
    public static final int abc_seekbar_tick_mark_material = 0x7f080044;

    /**
     * Drawable abc_seekbar_track_material.
     */
    public static final int abc_seekbar_track_material = 0x7f080045;

    /**
     * Drawable abc_spinner_mtrl_am_alpha.
     */
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;

    /**
     * Drawable abc_spinner_textfield_background_material.
     */
    public static final int abc_spinner_textfield_background_material = 0x7f080047;

    /**
     * Drawable abc_switch_thumb_material.
     */
    public static final int abc_switch_thumb_material = 0x7f08004a;

    /**
     * Drawable abc_switch_track_mtrl_alpha.
     */
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;

    /**
     * Drawable abc_tab_indicator_material.
     */
    public static final int abc_tab_indicator_material = 0x7f08004c;

    /**
     * Drawable abc_tab_indicator_mtrl_alpha.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;

    /**
     * Drawable abc_text_cursor_material.
     */
    public static final int abc_text_cursor_material = 0x7f08004e;

    /**
     * Drawable abc_textfield_activated_mtrl_alpha.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080052;

    /**
     * Drawable abc_textfield_default_mtrl_alpha.
     */
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080053;

    /**
     * Drawable abc_textfield_search_activated_mtrl_alpha.
     */
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080054;

    /**
     * Drawable abc_textfield_search_default_mtrl_alpha.
     */
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080055;

    /**
     * Drawable abc_textfield_search_material.
     */
    public static final int abc_textfield_search_material = 0x7f080056;

    /**
     * Drawable abc_vector_test.
     */
    public static final int abc_vector_test = 0x7f080057;

    /**
     * Drawable btn_checkbox_checked_mtrl.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080072;

    /**
     * Drawable btn_checkbox_checked_to_unchecked_mtrl_animation.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080073;

    /**
     * Drawable btn_checkbox_unchecked_mtrl.
     */
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080079;

    /**
     * Drawable btn_checkbox_unchecked_to_checked_mtrl_animation.
     */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08007a;

    /**
     * Drawable btn_radio_off_mtrl.
     */
    public static final int btn_radio_off_mtrl = 0x7f08007d;

    /**
     * Drawable btn_radio_off_to_on_mtrl_animation.
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08007e;

    /**
     * Drawable btn_radio_on_mtrl.
     */
    public static final int btn_radio_on_mtrl = 0x7f08007f;

    /**
     * Drawable btn_radio_on_to_off_mtrl_animation.
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080080;

    /**
     * Drawable card_layout_bottom_background.
     */
    public static final int card_layout_bottom_background = 0x7f080083;

    /**
     * Drawable card_layout_bottom_background_dark.
     */
    public static final int card_layout_bottom_background_dark = 0x7f080084;

    /**
     * Drawable card_layout_bottom_background_translucent.
     */
    public static final int card_layout_bottom_background_translucent = 0x7f080085;

    /**
     * Drawable card_layout_middle_background.
     */
    public static final int card_layout_middle_background = 0x7f080086;

    /**
     * Drawable card_layout_middle_background_dark.
     */
    public static final int card_layout_middle_background_dark = 0x7f080087;

    /**
     * Drawable card_layout_middle_background_translucent.
     */
    public static final int card_layout_middle_background_translucent = 0x7f080088;

    /**
     * Drawable card_layout_single_background.
     */
    public static final int card_layout_single_background = 0x7f080089;

    /**
     * Drawable card_layout_single_background_dark.
     */
    public static final int card_layout_single_background_dark = 0x7f08008a;

    /**
     * Drawable card_layout_single_background_translucent.
     */
    public static final int card_layout_single_background_translucent = 0x7f08008b;

    /**
     * Drawable card_layout_top_background.
     */
    public static final int card_layout_top_background = 0x7f08008c;

    /**
     * Drawable card_layout_top_background_dark.
     */
    public static final int card_layout_top_background_dark = 0x7f08008d;

    /**
     * Drawable card_layout_top_background_translucent.
     */
    public static final int card_layout_top_background_translucent = 0x7f08008e;

    /**
     * Drawable hnstackview_second_background.
     */
    public static final int hnstackview_second_background = 0x7f08012b;

    /**
     * Drawable hnstackview_second_mask.
     */
    public static final int hnstackview_second_mask = 0x7f08012c;

    /**
     * Drawable hnstackview_top_background.
     */
    public static final int hnstackview_top_background = 0x7f08012d;

    /**
     * Drawable hnstackview_top_mask.
     */
    public static final int hnstackview_top_mask = 0x7f08012e;

    /**
     * Drawable hnstackview_translucent_background.
     */
    public static final int hnstackview_translucent_background = 0x7f08012f;

    /**
     * Drawable hwcardview_header_action_info.
     */
    public static final int hwcardview_header_action_info = 0x7f0801f8;

    /**
     * Drawable hwcardview_header_action_more.
     */
    public static final int hwcardview_header_action_more = 0x7f0801f9;

    /**
     * Drawable hwcardview_header_action_notepad.
     */
    public static final int hwcardview_header_action_notepad = 0x7f0801fa;

    /**
     * Drawable hwcardview_ic_public_arrow_down.
     */
    public static final int hwcardview_ic_public_arrow_down = 0x7f0801fb;

    /**
     * Drawable hwcardview_ic_public_arrow_up.
     */
    public static final int hwcardview_ic_public_arrow_up = 0x7f0801fc;

    /**
     * Drawable hwcardview_list_focused_magic.
     */
    public static final int hwcardview_list_focused_magic = 0x7f0801fd;

    /**
     * Drawable hwcardview_selector_button.
     */
    public static final int hwcardview_selector_button = 0x7f0801fe;

    /**
     * Drawable hwcardview_selector_list_background_disabled_magic.
     */
    public static final int hwcardview_selector_list_background_disabled_magic = 0x7f0801ff;

    /**
     * Drawable hwcardview_selector_list_background_longpress_magic.
     */
    public static final int hwcardview_selector_list_background_longpress_magic = 0x7f080200;

    /**
     * Drawable hwcardview_selector_list_background_magic.
     */
    public static final int hwcardview_selector_list_background_magic = 0x7f080201;

    /**
     * Drawable hwcardview_selector_list_background_pressed_magic.
     */
    public static final int hwcardview_selector_list_background_pressed_magic = 0x7f080202;

    /**
     * Drawable hwcardview_selector_list_background_transition_magic.
     */
    public static final int hwcardview_selector_list_background_transition_magic = 0x7f080203;

    /**
     * Drawable icsvg_public_fast.
     */
    public static final int icsvg_public_fast = 0x7f080454;

    /**
     * Drawable icsvg_public_fast_bold.
     */
    public static final int icsvg_public_fast_bold = 0x7f080455;

    /**
     * Drawable icsvg_public_fast_filled.
     */
    public static final int icsvg_public_fast_filled = 0x7f080456;

    /**
     * Drawable icsvg_public_fast_regular.
     */
    public static final int icsvg_public_fast_regular = 0x7f080457;

    /**
     * Drawable icsvg_public_sent.
     */
    public static final int icsvg_public_sent = 0x7f080534;

    /**
     * Drawable icsvg_public_sent_bold.
     */
    public static final int icsvg_public_sent_bold = 0x7f080535;

    /**
     * Drawable icsvg_public_sent_filled.
     */
    public static final int icsvg_public_sent_filled = 0x7f080536;

    /**
     * Drawable icsvg_public_sent_regular.
     */
    public static final int icsvg_public_sent_regular = 0x7f080537;

    /**
     * Drawable icsvg_delete_filled_background.
     */
    public static final int icsvg_delete_filled_background = 0x7f08038a;

    /**
     * Drawable icsvg_delete_filled_body.
     */
    public static final int icsvg_delete_filled_body = 0x7f08038b;

    /**
     * Drawable icsvg_delete_filled_head.
     */
    public static final int icsvg_delete_filled_head = 0x7f08038c;

    /**
     * Drawable icsvg_public_back.
     */
    public static final int icsvg_public_back = 0x7f0803cf;

    /**
     * Drawable notification_action_background.
     */
    public static final int notification_action_background = 0x7f08074a;

    /**
     * Drawable notification_bg.
     */
    public static final int notification_bg = 0x7f08074b;

    /**
     * Drawable notification_bg_low.
     */
    public static final int notification_bg_low = 0x7f08074c;

    /**
     * Drawable notification_bg_low_normal.
     */
    public static final int notification_bg_low_normal = 0x7f08074d;

    /**
     * Drawable notification_bg_low_pressed.
     */
    public static final int notification_bg_low_pressed = 0x7f08074e;

    /**
     * Drawable notification_bg_normal.
     */
    public static final int notification_bg_normal = 0x7f08074f;

    /**
     * Drawable notification_bg_normal_pressed.
     */
    public static final int notification_bg_normal_pressed = 0x7f080750;

    /**
     * Drawable notification_icon_background.
     */
    public static final int notification_icon_background = 0x7f080751;

    /**
     * Drawable notification_template_icon_bg.
     */
    public static final int notification_template_icon_bg = 0x7f080753;

    /**
     * Drawable notification_template_icon_low_bg.
     */
    public static final int notification_template_icon_low_bg = 0x7f080754;

    /**
     * Drawable notification_tile_bg.
     */
    public static final int notification_tile_bg = 0x7f080755;

    /**
     * Drawable notify_panel_notification_icon_bg.
     */
    public static final int notify_panel_notification_icon_bg = 0x7f080756;

    /**
     * Drawable tooltip_frame_dark.
     */
    public static final int tooltip_frame_dark = 0x7f0807b0;

    /**
     * Drawable tooltip_frame_light.
     */
    public static final int tooltip_frame_light = 0x7f0807b1;

    /**
     * From this field on, the declaration order follows neither the names nor the values, so
     * nothing may assume the fields are sorted. For example, icsvg_public_close_bold (0x7f080400)
     * comes first, then icsvg_public_defraudcall_doublelayer_filled (0x7f080425), then
     * icsvg_public_shortcut_morecard_regular (0x7f080547), and then icsvg_public_add (0x7f08039a),
     * whose value is smaller than all three. To find an entry, search by its name, not by where
     * you expect it to sit.
     */
    public static final int icsvg_public_close_bold = 0x7f080400;

    public static final int icsvg_public_defraudcall_doublelayer_filled = 0x7f080425;

    public static final int icsvg_public_shortcut_morecard_regular = 0x7f080547;

    /**
     * Each weight or style suffix such as _bold, _filled, _regular or _doublelayer_filled is a
     * field of its own with its own value. For example, icsvg_public_add is 0x7f08039a and
     * icsvg_public_add_norm is 0x7f08039d. No code in this class maps one variant to another. A
     * caller that switches between variants must name every field it wants, and a variant with no
     * field here cannot be referenced through this class.
     */
    public static final int icsvg_public_add = 0x7f08039a;

    public static final int icsvg_public_add_filled = 0x7f08039c;

    public static final int icsvg_public_add_norm = 0x7f08039d;

    public static final int icsvg_public_connection_filled = 0x7f080421;

    public static final int icsvg_public_add_bold = 0x7f08039b;

    public static final int icsvg_public_add_norm_filled = 0x7f0803a0;

    public static final int icsvg_public_add_regular = 0x7f0803a2;

    public static final int icsvg_public_add_norm_regular = 0x7f0803a1;

    public static final int icsvg_public_allergies_filled = 0x7f0803a5;

    public static final int icsvg_public_allergies_regular = 0x7f0803a6;

    public static final int icsvg_public_app_bold = 0x7f0803a8;

    public static final int icsvg_public_allergies = 0x7f0803a3;

    public static final int icsvg_public_allergies_bold = 0x7f0803a4;

    public static final int icsvg_public_add_norm_bold = 0x7f08039e;

    public static final int icsvg_public_app_filled = 0x7f0803a9;

    public static final int icsvg_public_app = 0x7f0803a7;

    public static final int icsvg_public_add_norm_doublelayer_filled = 0x7f08039f;

    public static final int icsvg_public_appstore_regular = 0x7f0803ae;

    public static final int icsvg_public_appstore_bold = 0x7f0803ac;

    public static final int icsvg_public_arrowup = 0x7f0803b7;

    public static final int icsvg_public_app_regular = 0x7f0803aa;

    public static final int icsvg_public_arrowdown = 0x7f0803af;

    public static final int icsvg_public_appstore_filled = 0x7f0803ad;

    public static final int icsvg_public_arrowdown_filled = 0x7f0803b4;

    public static final int icsvg_public_appstore = 0x7f0803ab;

    public static final int icsvg_public_arrowup_filled = 0x7f0803bc;

    public static final int icsvg_public_avaliable = 0x7f0803c7;

    public static final int icsvg_public_arrowup_bold = 0x7f0803bb;

    public static final int icsvg_public_arrowdown_bold = 0x7f0803b3;

    public static final int icsvg_public_arrowdown_regular = 0x7f0803b6;

    /**
     * A trailing digit group in a name yields a field separate from the one without it.
     * icsvg_public_arrowdown12 is 0x7f0803b0, while icsvg_public_arrowdown, declared above, is
     * 0x7f0803af. Placing the digits before or after a style suffix also yields different fields.
     * For example, icsvg_public_arrowup_filled12 (0x7f0803bd) is declared alongside
     * icsvg_public_arrowup12 (0x7f0803b8), and the two are not interchangeable.
     */
    public static final int icsvg_public_arrowdown12 = 0x7f0803b0;

    public static final int icsvg_public_arrowup_regular = 0x7f0803be;

    public static final int icsvg_public_arrowdown12_bold = 0x7f0803b1;

    public static final int icsvg_public_arrowup12_bold = 0x7f0803b9;

    public static final int icsvg_public_avaliable_bold = 0x7f0803c8;

    public static final int icsvg_public_arrowdown12_regular = 0x7f0803b2;

    public static final int icsvg_public_avaliable_regular = 0x7f0803ca;

    public static final int icsvg_public_avaliable_time_bold = 0x7f0803cc;

    public static final int icsvg_public_arrowup12_regular = 0x7f0803ba;

    public static final int icsvg_public_avaliable_filled = 0x7f0803c9;

    public static final int icsvg_public_arrowup12 = 0x7f0803b8;

    public static final int icsvg_public_avaliable_time = 0x7f0803cb;

    public static final int icsvg_public_arrowup_filled12 = 0x7f0803bd;

    /**
     * One name family can be split across distant parts of the class. icsvg_public_back
     * (0x7f0803cf) is declared higher up among the documented fields, while its _bold, _regular
     * and _filled variants sit here. When adding or changing one member of a family, search the
     * whole class for the others.
     */
    public static final int icsvg_public_back_bold = 0x7f0803d0;

    public static final int icsvg_public_avaliable_time_filled = 0x7f0803cd;

    public static final int icsvg_public_back_regular = 0x7f0803d2;

    public static final int icsvg_public_back_filled = 0x7f0803d1;

    public static final int icsvg_public_arrowdown_filled12 = 0x7f0803b5;

    public static final int icsvg_public_avaliable_time_regular = 0x7f0803ce;

    public static final int icsvg_public_brightness_regular = 0x7f0803ed;

    public static final int icsvg_public_bottom_home_filled = 0x7f0803e5;

    public static final int icsvg_public_brightness_medium_filled = 0x7f0803eb;

    public static final int icsvg_public_bottom_appstore_filled = 0x7f0803e4;

    public static final int icsvg_public_bottom_object_temp_filled = 0x7f0803e6;

    public static final int icsvg_public_bottom_todo_filled = 0x7f0803e7;

    public static final int icsvg_public_brightness_min_filled = 0x7f0803ec;

    public static final int icsvg_public_brightness_bold = 0x7f0803e9;

    public static final int icsvg_public_brightness = 0x7f0803e8;

    public static final int icsvg_public_brightness_filled = 0x7f0803ea;

    public static final int icsvg_public_cancel_regular = 0x7f0803f5;

    public static final int icsvg_public_cancel_bold = 0x7f0803f3;

    public static final int icsvg_public_clean = 0x7f0803fb;

    public static final int icsvg_public_cancel_filled = 0x7f0803f4;

    public static final int icsvg_public_checkbox_doublelayer_filled = 0x7f0803fa;

    public static final int icsvg_public_cancel = 0x7f0803f2;

    public static final int icsvg_public_connection = 0x7f08041f;

    public static final int icsvg_public_clean_regular = 0x7f0803fe;

    public static final int icsvg_public_clean_filled = 0x7f0803fd;

    public static final int icsvg_public_close_regular = 0x7f080403;

    public static final int icsvg_public_close = 0x7f0803ff;

    public static final int icsvg_public_clean_bold = 0x7f0803fc;

    public static final int icsvg_public_comfirm = 0x7f080418;

    public static final int icsvg_public_connection_regular = 0x7f080422;

    public static final int icsvg_public_close_doublelayer_filled = 0x7f080401;

    public static final int icsvg_public_close_filled = 0x7f080402;

    public static final int icsvg_public_comfirm_regular = 0x7f08041b;

    public static final int icsvg_public_device_phone = 0x7f08042c;

    public static final int icsvg_public_comfirm_filled = 0x7f08041a;

    public static final int icsvg_public_comfirm_bold = 0x7f080419;

    public static final int icsvg_public_device_phone_filled = 0x7f08042d;

    public static final int icsvg_public_delete_bold = 0x7f080429;

    public static final int icsvg_public_delete_regular = 0x7f08042b;

    /**
     * icsvg_public_delete and its variants are separate from the icsvg_delete_filled_background,
     * icsvg_delete_filled_body and icsvg_delete_filled_head fields declared earlier, which lack
     * the public_ segment. The values differ as well: for example, 0x7f080428 here against
     * 0x7f08038a there. Pick the field by its exact name.
     */
    public static final int icsvg_public_delete = 0x7f080428;

    public static final int icsvg_public_dryeye_protect_regular = 0x7f08043e;

    public static final int icsvg_public_double_arrows_regular = 0x7f080435;

    public static final int icsvg_public_double_arrows = 0x7f080432;

    public static final int icsvg_public_delete_filled = 0x7f08042a;

    public static final int icsvg_public_dryeye_protect_bold = 0x7f08043c;

    public static final int icsvg_public_download_regular = 0x7f08043a;

    public static final int icsvg_public_dryeye_protect = 0x7f08043b;

    public static final int icsvg_public_edit_fullscreen = 0x7f080440;

    public static final int icsvg_public_download_highlight_filled = 0x7f080439;

    public static final int icsvg_public_double_arrows_filled = 0x7f080434;

    public static final int icsvg_public_download_bold = 0x7f080437;

    public static final int icsvg_public_download = 0x7f080436;

    public static final int icsvg_public_edit_fullscreen_regular = 0x7f080443;

    public static final int icsvg_public_dryeye_protect_filled = 0x7f08043d;

    /**
     * The icsvg_public_fullscreen fields hold values close to one another but are declared out of
     * value order: 0x7f080469, 0x7f08046a and 0x7f08046b come first, then 0x7f08046f, followed by
     * 0x7f08046c. Code should refer to them by name and never compute one id from another by
     * adding or subtracting an offset.
     */
    public static final int icsvg_public_fullscreen = 0x7f080469;

    public static final int icsvg_public_fullscreen_bold = 0x7f08046a;

    public static final int icsvg_public_fullscreen_filled = 0x7f08046b;

    public static final int icsvg_public_fullscreen_right_filled = 0x7f08046f;

    public static final int icsvg_public_fullscreen_regular = 0x7f08046c;

    public static final int icsvg_public_fullscreen_right_regular = 0x7f080470;

    public static final int icsvg_public_fullscreen_right_bold = 0x7f08046e;

    public static final int icsvg_public_fullscreen_right = 0x7f08046d;

    public static final int icsvg_public_healthy_users_filled = 0x7f080476;

    public static final int icsvg_public_healthy_use_filled = 0x7f080475;

    public static final int icsvg_public_help = 0x7f080477;

    public static final int icsvg_public_help_bold = 0x7f080478;

    public static final int icsvg_public_help_doublelayer_filled = 0x7f080479;

    public static final int icsvg_public_hneditor_remove_demibold = 0x7f080484;

    public static final int icsvg_public_help_regular = 0x7f08047b;

    public static final int icsvg_public_help_filled = 0x7f08047a;

    public static final int icsvg_public_highlight_bold = 0x7f08047d;

    public static final int icsvg_public_history_regular = 0x7f080483;

    public static final int icsvg_public_highlight = 0x7f08047c;

    public static final int icsvg_public_highlight_regular = 0x7f08047f;

    public static final int icsvg_public_history_bold = 0x7f080481;

    public static final int icsvg_public_history = 0x7f080480;

    public static final int icsvg_public_highlight_filled = 0x7f08047e;

    public static final int icsvg_public_history_filled = 0x7f080482;

    public static final int icsvg_public_home_bold = 0x7f080486;

    public static final int icsvg_public_home_filled = 0x7f080487;

    public static final int icsvg_public_home = 0x7f080485;

    public static final int icsvg_public_interface_av_filled = 0x7f080495;

    public static final int icsvg_public_home_regular = 0x7f080488;

    public static final int icsvg_public_list_cycle_bold = 0x7f08049b;

    public static final int icsvg_public_list_cycle_filled = 0x7f08049c;

    public static final int icsvg_public_list_cycle_regular = 0x7f08049d;

    public static final int icsvg_public_list_cycle = 0x7f08049a;

    public static final int icsvg_public_myopia_protect_filled = 0x7f0804c8;

    public static final int icsvg_public_more12_regular = 0x7f0804bd;

    public static final int icsvg_public_mobile_data = 0x7f0804b2;

    public static final int icsvg_public_more_width_filled = 0x7f0804c4;

    public static final int icsvg_public_more_width = 0x7f0804c2;

    public static final int icsvg_public_more24_regular = 0x7f0804c1;

    public static final int icsvg_public_more12_filled = 0x7f0804bc;

    public static final int icsvg_public_more_width_bold = 0x7f0804c3;

    public static final int icsvg_public_myopia_protect_regular = 0x7f0804c9;

    public static final int icsvg_public_more12 = 0x7f0804ba;

    public static final int icsvg_public_more24_filled = 0x7f0804c0;

    public static final int icsvg_public_more24_bold = 0x7f0804bf;

    public static final int icsvg_public_more24 = 0x7f0804be;

    public static final int icsvg_public_more_width_regular = 0x7f0804c5;

    public static final int icsvg_public_mobile_data_filled = 0x7f0804b4;

    public static final int icsvg_public_next12_regular = 0x7f0804d5;

    public static final int icsvg_public_natural_color = 0x7f0804ca;

    public static final int icsvg_public_mobile_data_regular = 0x7f0804b5;

    public static final int icsvg_public_next_bold = 0x7f0804d6;

    public static final int icsvg_public_object_temp_regular = 0x7f0804de;

    public static final int icsvg_public_next12 = 0x7f0804d3;

    public static final int icsvg_public_mobile_data_bold = 0x7f0804b3;

    public static final int icsvg_public_natural_color_regular = 0x7f0804cd;

    public static final int icsvg_public_next = 0x7f0804d2;

    public static final int icsvg_public_object_temp_bold = 0x7f0804dc;

    public static final int icsvg_public_previous_filled12 = 0x7f0804f9;

    public static final int icsvg_public_previous12_bold = 0x7f0804f5;

    public static final int icsvg_public_next_filled = 0x7f0804d7;

    public static final int icsvg_public_next_regular = 0x7f0804d9;

    public static final int icsvg_public_previous_filled = 0x7f0804f8;

    public static final int icsvg_public_object_temp = 0x7f0804db;

    public static final int icsvg_public_previous_bold = 0x7f0804f7;

    public static final int icsvg_public_pin_regular = 0x7f0804f2;

    public static final int icsvg_public_pin = 0x7f0804ef;

    public static final int icsvg_public_previous12 = 0x7f0804f4;

    public static final int icsvg_public_pin_filled = 0x7f0804f1;

    public static final int icsvg_public_phone_system_regular = 0x7f0804ee;

    public static final int icsvg_public_previous_regular = 0x7f0804fa;

    public static final int icsvg_public_phone_system_bold = 0x7f0804ec;

    public static final int icsvg_public_previous12_regular = 0x7f0804f6;

    public static final int icsvg_public_restriction_filled = 0x7f080514;

    public static final int icsvg_public_reset_filled = 0x7f080510;

    public static final int icsvg_public_restriction_regular = 0x7f080515;

    public static final int icsvg_public_refresh_filled = 0x7f080507;

    public static final int icsvg_public_restriction = 0x7f080512;

    public static final int icsvg_public_refresh_regular = 0x7f080508;

    public static final int icsvg_public_refresh_bold = 0x7f080506;

    public static final int icsvg_public_remove = 0x7f080509;

    public static final int icsvg_public_reset = 0x7f08050e;

    public static final int icsvg_public_remove_filled = 0x7f08050c;

    public static final int icsvg_public_refresh = 0x7f080505;

    public static final int icsvg_public_shortcut_morecard_filled = 0x7f080546;

    public static final int icsvg_public_shut_regular = 0x7f08054b;

    public static final int icsvg_public_single_cycle_regular = 0x7f08054f;

    public static final int icsvg_public_settings_regular = 0x7f08053f;

    public static final int icsvg_public_sqcode = 0x7f080550;

    public static final int icsvg_public_share = 0x7f080540;

    public static final int icsvg_public_shut_bold = 0x7f080549;

    public static final int icsvg_public_shut = 0x7f080548;

    public static final int icsvg_public_shut_filled = 0x7f08054a;

    public static final int icsvg_public_shortcut_morecard_bold = 0x7f080545;

    public static final int icsvg_public_shortcut_morecard = 0x7f080544;

    public static final int icsvg_public_sqcode_regular = 0x7f080553;

    public static final int icsvg_public_sqcode_bold = 0x7f080551;

    public static final int icsvg_public_tips_bold = 0x7f08056d;

    public static final int icsvg_public_themes = 0x7f08055f;

    public static final int icsvg_public_sqcode_filled = 0x7f080552;

    public static final int icsvg_public_superterminal_filled = 0x7f08055a;

    public static final int icsvg_public_system_forward_bold = 0x7f08055c;

    public static final int icsvg_public_timercircle_filled = 0x7f08056b;

    public static final int icsvg_public_themes_regular = 0x7f080562;

    public static final int icsvg_public_system_forward_filled = 0x7f08055d;

    public static final int icsvg_public_single_cycle = 0x7f08054c;

    public static final int icsvg_public_single_cycle_bold = 0x7f08054d;

    public static final int icsvg_public_tips_doublelayer_filled = 0x7f08056e;

    public static final int icsvg_public_tips_regular = 0x7f080570;

    public static final int icsvg_public_system_forward = 0x7f08055b;

    public static final int icsvg_public_single_cycle_filled = 0x7f08054e;

    public static final int icsvg_public_todo = 0x7f080571;

    public static final int icsvg_public_tips_filled = 0x7f08056f;

    public static final int icsvg_public_top_bold = 0x7f0805bc;

    public static final int icsvg_public_tips = 0x7f08056c;

    public static final int icsvg_public_top_filled = 0x7f0805bd;

    public static final int icsvg_public_untop_regular = 0x7f0805c7;

    public static final int icsvg_public_top_regular = 0x7f0805be;

    public static final int icsvg_public_untop_bold = 0x7f0805c5;

    public static final int icsvg_public_top = 0x7f0805bb;

    public static final int icsvg_public_wlan_password_regular = 0x7f080607;

    public static final int icsvg_public_untop = 0x7f0805c4;

    public static final int icsvg_public_wlan_password_filled = 0x7f080606;

    public static final int icsvg_public_untop_filled = 0x7f0805c6;

    /**
     * From here, the fields complete families whose other members appear earlier in the class. For
     * example, icsvg_public_connection_bold joins icsvg_public_connection,
     * icsvg_public_connection_filled and icsvg_public_connection_regular, which are declared
     * further up. Like every other field, each is an independent constant, and its position in the
     * file does not affect its value.
     */
    public static final int icsvg_public_confirm = 0x7f08041d;

    public static final int icsvg_public_confirm_filled = 0x7f08041e;

    public static final int icsvg_public_connection_bold = 0x7f080420;

    public static final int icsvg_public_double_arrows_bold = 0x7f080433;

    public static final int icsvg_public_download_filled = 0x7f080438;

    public static final int icsvg_public_edit_fullscreen_bold = 0x7f080441;

    public static final int icsvg_public_edit_fullscreen_filled = 0x7f080442;

    public static final int icsvg_public_more12_bold = 0x7f0804bb;

    public static final int icsvg_public_myopia_protect = 0x7f0804c6;

    public static final int icsvg_public_myopia_protect_bold = 0x7f0804c7;

    public static final int icsvg_public_natural_color_bold = 0x7f0804cb;

    public static final int icsvg_public_natural_color_filled = 0x7f0804cc;

    public static final int icsvg_public_next12_bold = 0x7f0804d4;

    public static final int icsvg_public_next_filled12 = 0x7f0804d8;

    public static final int icsvg_public_object_temp_filled = 0x7f0804dd;

    public static final int icsvg_public_office = 0x7f0804df;

    public static final int icsvg_public_office_bold = 0x7f0804e0;

    public static final int icsvg_public_office_filled = 0x7f0804e1;

    public static final int icsvg_public_office_regular = 0x7f0804e2;

    public static final int icsvg_public_official_service = 0x7f0804e3;

    public static final int icsvg_public_official_service_bold = 0x7f0804e4;

    public static final int icsvg_public_official_service_filled = 0x7f0804e5;

    public static final int icsvg_public_official_service_regular = 0x7f0804e6;

    public static final int icsvg_public_phone_system = 0x7f0804eb;

    public static final int icsvg_public_phone_system_filled = 0x7f0804ed;

    public static final int icsvg_public_pin_bold = 0x7f0804f0;

    public static final int icsvg_public_previous = 0x7f0804f3;

    public static final int icsvg_public_remove_bold = 0x7f08050a;

    public static final int icsvg_public_remove_doublelayer_filled = 0x7f08050b;

    public static final int icsvg_public_remove_regular = 0x7f08050d;

    public static final int icsvg_public_reset_bold = 0x7f08050f;

    public static final int icsvg_public_reset_regular = 0x7f080511;

    public static final int icsvg_public_restriction_bold = 0x7f080513;

    public static final int icsvg_public_rotate = 0x7f080516;

    public static final int icsvg_public_rotate_bold = 0x7f080517;

    public static final int icsvg_public_rotate_filled = 0x7f080518;

    public static final int icsvg_public_rotate_regular = 0x7f080519;

    public static final int icsvg_public_settings = 0x7f08053c;

    public static final int icsvg_public_settings_bold = 0x7f08053d;

    public static final int icsvg_public_settings_filled = 0x7f08053e;

    public static final int icsvg_public_share_bold = 0x7f080541;

    public static final int icsvg_public_share_filled = 0x7f080542;

    public static final int icsvg_public_share_regular = 0x7f080543;

    public static final int icsvg_public_system_forward_regular = 0x7f08055e;

    public static final int icsvg_public_themes_bold = 0x7f080560;

    public static final int icsvg_public_themes_filled = 0x7f080561;

    public static final int icsvg_public_todo_bold = 0x7f080572;

    public static final int icsvg_public_todo_doublelayer_filled = 0x7f080573;

    public static final int icsvg_public_todo_filled = 0x7f080574;

    public static final int icsvg_public_todo_regular = 0x7f080575;

    public static final int icsvg_public_wlan_password = 0x7f080604;

    public static final int icsvg_public_wlan_password_bold = 0x7f080605;

    /**
     * The magic_ divider fields come in pairs with and without a _dark suffix, and each member of
     * a pair has its own id: magic_horizontal_divider is 0x7f08061a and
     * magic_horizontal_divider_dark is 0x7f08061b. Nothing in this class picks between the members
     * of a pair; whichever field the calling code names is the id it gets.
     */
    public static final int magic_horizontal_bolded_divider = 0x7f080616;

    public static final int magic_horizontal_bolded_divider_dark = 0x7f080617;

    public static final int magic_horizontal_bolded_divider_no_padding = 0x7f080618;

    public static final int magic_horizontal_bolded_divider_no_padding_dark = 0x7f080619;

    public static final int magic_horizontal_divider = 0x7f08061a;

    public static final int magic_horizontal_divider_dark = 0x7f08061b;

    public static final int magic_horizontal_divider_nopadding = 0x7f08061c;

    /**
     * Last field of the class. A new constant can go anywhere in the body, because a static final
     * int initialised from a literal does not depend on the order in which fields are declared.
     * Any caller that reads a new or changed value must be recompiled to see it.
     */
    public static final int magic_horizontal_divider_nopadding_dark = 0x7f08061d;

}
