/*
 * Maps drawable names to fixed int identifiers, so other code can refer to a drawable through a
 * named constant instead of a raw number. The class holds no state and has no behaviour: it is
 * final, cannot be instantiated, and every member is a public static final int with a literal
 * initializer. Names run in ASCII order, and values rise strictly with them, so no two names share
 * a value. The values skip numbers between many neighbours, so callers must never work out one
 * identifier from another by arithmetic.
 */
package com.hihonor.uikit.hwbottomsheet;

/**
 * The class of R for drawable
 */
public final class R$drawable {
    /**
     * Private so the class cannot be instantiated. Because the class is also final, it cannot be
     * subclassed either, which leaves the static fields as the only way to use it. Nothing inside
     * the class calls this constructor.
     */
    private R$drawable() {
    }

    /**
     * Each field is a compile-time constant because it is static, final, primitive and set from a
     * literal. Java therefore copies the number into every class that reads the field. After
     * changing a value here, every class that uses it must be recompiled, or it keeps the old
     * number. The abc_ group that starts here runs from 2131230729 up to 2131230807.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;

    public static final int abc_action_bar_item_background_material = 2131230730;

    public static final int abc_btn_borderless_material = 2131230731;

    /**
     * This field and its _anim companion below hold the adjacent values 2131230732 and 2131230733.
     * The radio entries that follow repeat the same plain-then-_anim pairing at 2131230738 and
     * 2131230739.
     */
    public static final int abc_btn_check_material = 2131230732;

    public static final int abc_btn_check_material_anim = 2131230733;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;

    public static final int abc_btn_colored_material = 2131230736;

    public static final int abc_btn_default_mtrl_shape = 2131230737;

    public static final int abc_btn_radio_material = 2131230738;

    public static final int abc_btn_radio_material_anim = 2131230739;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;

    public static final int abc_cab_background_internal_bg = 2131230744;

    public static final int abc_cab_background_top_material = 2131230745;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230746;

    public static final int abc_control_background_material = 2131230747;

    public static final int abc_dialog_material_background = 2131230748;

    public static final int abc_edit_text_material = 2131230749;

    public static final int abc_ic_ab_back_material = 2131230750;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;

    public static final int abc_ic_clear_material = 2131230752;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;

    public static final int abc_ic_go_search_api_material = 2131230754;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;

    public static final int abc_ic_menu_overflow_material = 2131230757;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;

    public static final int abc_ic_search_api_material = 2131230761;

    public static final int abc_ic_voice_search_api_material = 2131230762;

    /**
     * The holo entries come in _dark and _light pairs with adjacent values, dark first because of
     * name order, for example 2131230763 then 2131230764. Switching variant means naming the other
     * field, not adding or subtracting one.
     */
    public static final int abc_item_background_holo_dark = 2131230763;

    public static final int abc_item_background_holo_light = 2131230764;

    public static final int abc_list_divider_material = 2131230765;

    public static final int abc_list_divider_mtrl_alpha = 2131230766;

    public static final int abc_list_focused_holo = 2131230767;

    public static final int abc_list_longpressed_holo = 2131230768;

    public static final int abc_list_pressed_holo_dark = 2131230769;

    public static final int abc_list_pressed_holo_light = 2131230770;

    /**
     * The transition pair holds 2131230771 and 2131230772. The disabled pair and the plain
     * selector pair follow in the same dark-then-light order.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;

    public static final int abc_list_selector_background_transition_holo_light = 2131230772;

    public static final int abc_list_selector_disabled_holo_dark = 2131230773;

    public static final int abc_list_selector_disabled_holo_light = 2131230774;

    public static final int abc_list_selector_holo_dark = 2131230775;

    public static final int abc_list_selector_holo_light = 2131230776;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;

    public static final int abc_popup_background_mtrl_mult = 2131230778;

    public static final int abc_ratingbar_indicator_material = 2131230779;

    public static final int abc_ratingbar_material = 2131230780;

    public static final int abc_ratingbar_small_material = 2131230781;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;

    public static final int abc_seekbar_thumb_material = 2131230787;

    public static final int abc_seekbar_tick_mark_material = 2131230788;

    public static final int abc_seekbar_track_material = 2131230789;

    public static final int abc_spinner_mtrl_am_alpha = 2131230790;

    public static final int abc_spinner_textfield_background_material = 2131230791;

    /**
     * The value jumps from 2131230791 on the previous field to 2131230794 here. That skips
     * 2131230792 and 2131230793, which no field in this class holds. This is a concrete case of
     * why an identifier must never be computed as its neighbour plus one.
     */
    public static final int abc_switch_thumb_material = 2131230794;

    public static final int abc_switch_track_mtrl_alpha = 2131230795;

    public static final int abc_tab_indicator_material = 2131230796;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;

    public static final int abc_text_cursor_material = 2131230798;

    /**
     * Another skip: abc_text_cursor_material holds 2131230798 and this field holds 2131230802. The
     * three values in between belong to no name in this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230802;

    public static final int abc_textfield_default_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_material = 2131230806;

    /**
     * This is the last abc_ entry at 2131230807. The btn_ group that follows starts 27 higher, at
     * 2131230834.
     */
    public static final int abc_vector_test = 2131230807;

    /**
     * The btn_ group has eight fields covering checkbox and radio states plus state-to-state
     * animations. The checkbox half is not contiguous: after the checked-to-unchecked entry at
     * 2131230835, the values resume at 2131230841.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230834;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230835;

    public static final int btn_checkbox_unchecked_mtrl = 2131230841;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230842;

    /**
     * The radio half of the btn_ group is contiguous, running from 2131230845 to 2131230848. A
     * plain state entry is followed by the animation that starts from that state.
     */
    public static final int btn_radio_off_mtrl = 2131230845;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230846;

    public static final int btn_radio_on_mtrl = 2131230847;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230848;

    /**
     * Twelve card_layout fields follow, on the consecutive values 2131230851 to 2131230862. There
     * are four positions (bottom, middle, single, top), each with a plain, _dark and _translucent
     * form in that order. Within these twelve, a _dark form always sits one above its plain form,
     * for example 2131230851 and 2131230852. Nothing here enforces that pattern, so refer to each
     * form by its name.
     */
    public static final int card_layout_bottom_background = 2131230851;

    public static final int card_layout_bottom_background_dark = 2131230852;

    public static final int card_layout_bottom_background_translucent = 2131230853;

    public static final int card_layout_middle_background = 2131230854;

    public static final int card_layout_middle_background_dark = 2131230855;

    public static final int card_layout_middle_background_translucent = 2131230856;

    public static final int card_layout_single_background = 2131230857;

    public static final int card_layout_single_background_dark = 2131230858;

    public static final int card_layout_single_background_translucent = 2131230859;

    public static final int card_layout_top_background = 2131230860;

    public static final int card_layout_top_background_dark = 2131230861;

    public static final int card_layout_top_background_translucent = 2131230862;

    /**
     * Five hnstackview fields run from 2131231019 to 2131231023. The second and top entries each
     * have a background and a mask, and one translucent background stands alone at the end.
     */
    public static final int hnstackview_second_background = 2131231019;

    public static final int hnstackview_second_mask = 2131231020;

    public static final int hnstackview_top_background = 2131231021;

    public static final int hnstackview_top_mask = 2131231022;

    public static final int hnstackview_translucent_background = 2131231023;

    /**
     * Eight hwbottomsheet fields sit on the consecutive values 2131231130 to 2131231137. There is
     * one background, three indicate_ entries (down, middle, up) and four _anim entries, whose
     * names each join two of those positions. The names must be used exactly as spelled here.
     */
    public static final int hwbottomsheet_background = 2131231130;

    public static final int hwbottomsheet_dowm_middle_anim = 2131231131;

    public static final int hwbottomsheet_indicate_down = 2131231132;

    public static final int hwbottomsheet_indicate_middle = 2131231133;

    public static final int hwbottomsheet_indicate_up = 2131231134;

    public static final int hwbottomsheet_middle_down_anim = 2131231135;

    public static final int hwbottomsheet_middle_up_anim = 2131231136;

    public static final int hwbottomsheet_up_middle_anim = 2131231137;

    /**
     * Twelve hwcardview fields run contiguously from 2131231224 to 2131231235. They are header
     * action entries, up and down arrows, and a set of list selector backgrounds for disabled,
     * long-press, pressed and transition states.
     */
    public static final int hwcardview_header_action_info = 2131231224;

    public static final int hwcardview_header_action_more = 2131231225;

    public static final int hwcardview_header_action_notepad = 2131231226;

    public static final int hwcardview_ic_public_arrow_down = 2131231227;

    public static final int hwcardview_ic_public_arrow_up = 2131231228;

    public static final int hwcardview_list_focused_magic = 2131231229;

    public static final int hwcardview_selector_button = 2131231230;

    public static final int hwcardview_selector_list_background_disabled_magic = 2131231231;

    public static final int hwcardview_selector_list_background_longpress_magic = 2131231232;

    public static final int hwcardview_selector_list_background_magic = 2131231233;

    public static final int hwcardview_selector_list_background_pressed_magic = 2131231234;

    public static final int hwcardview_selector_list_background_transition_magic = 2131231235;

    /**
     * The icsvg group is the largest in the class and spans 2131231626 to 2131232263. Most public
     * entries form a family: a base name, then _bold, then _filled, then _regular, with
     * _doublelayer_filled placed between bold and filled where it exists. Not every family has
     * every form, so check that a field exists before relying on a given weight.
     */
    public static final int icsvg_delete_filled_background = 2131231626;

    public static final int icsvg_delete_filled_body = 2131231627;

    public static final int icsvg_delete_filled_head = 2131231628;

    /**
     * The about family shows the full five-member pattern on five consecutive values: base
     * 2131231637, bold 2131231638, doublelayer_filled 2131231639, filled 2131231640, regular
     * 2131231641.
     */
    public static final int icsvg_public_about = 2131231637;

    public static final int icsvg_public_about_bold = 2131231638;

    public static final int icsvg_public_about_doublelayer_filled = 2131231639;

    public static final int icsvg_public_about_filled = 2131231640;

    public static final int icsvg_public_about_regular = 2131231641;

    public static final int icsvg_public_add = 2131231642;

    public static final int icsvg_public_add_bold = 2131231643;

    public static final int icsvg_public_add_filled = 2131231644;

    public static final int icsvg_public_add_norm = 2131231645;

    public static final int icsvg_public_add_norm_bold = 2131231646;

    public static final int icsvg_public_add_norm_doublelayer_filled = 2131231647;

    public static final int icsvg_public_add_norm_filled = 2131231648;

    public static final int icsvg_public_add_norm_regular = 2131231649;

    public static final int icsvg_public_add_regular = 2131231650;

    public static final int icsvg_public_allergies = 2131231651;

    public static final int icsvg_public_allergies_bold = 2131231652;

    public static final int icsvg_public_allergies_filled = 2131231653;

    public static final int icsvg_public_allergies_regular = 2131231654;

    public static final int icsvg_public_app = 2131231655;

    public static final int icsvg_public_app_bold = 2131231656;

    public static final int icsvg_public_app_filled = 2131231657;

    public static final int icsvg_public_app_regular = 2131231658;

    public static final int icsvg_public_appstore = 2131231659;

    public static final int icsvg_public_appstore_bold = 2131231660;

    public static final int icsvg_public_appstore_filled = 2131231661;

    public static final int icsvg_public_appstore_regular = 2131231662;

    public static final int icsvg_public_arrowdown = 2131231663;

    /**
     * This field sorts before arrowdown_bold because the digit 1 comes before the underscore in
     * ASCII. That gives arrowdown 2131231663, then arrowdown12 2131231664. The 12 forms have only
     * bold and regular variants. arrowdown_filled12 sits later, after arrowdown_filled, because
     * its prefix is arrowdown_filled.
     */
    public static final int icsvg_public_arrowdown12 = 2131231664;

    public static final int icsvg_public_arrowdown12_bold = 2131231665;

    public static final int icsvg_public_arrowdown12_regular = 2131231666;

    public static final int icsvg_public_arrowdown_bold = 2131231667;

    public static final int icsvg_public_arrowdown_filled = 2131231668;

    public static final int icsvg_public_arrowdown_filled12 = 2131231669;

    public static final int icsvg_public_arrowdown_regular = 2131231670;

    public static final int icsvg_public_arrowup = 2131231671;

    public static final int icsvg_public_arrowup12 = 2131231672;

    public static final int icsvg_public_arrowup12_bold = 2131231673;

    public static final int icsvg_public_arrowup12_regular = 2131231674;

    public static final int icsvg_public_arrowup_bold = 2131231675;

    public static final int icsvg_public_arrowup_filled = 2131231676;

    public static final int icsvg_public_arrowup_filled12 = 2131231677;

    public static final int icsvg_public_arrowup_regular = 2131231678;

    /**
     * The value jumps from 2131231678 on arrowup_regular to 2131231687 here. There are several
     * such gaps between icon families, so neighbouring names do not imply neighbouring numbers.
     */
    public static final int icsvg_public_avaliable = 2131231687;

    public static final int icsvg_public_avaliable_bold = 2131231688;

    public static final int icsvg_public_avaliable_filled = 2131231689;

    public static final int icsvg_public_avaliable_regular = 2131231690;

    public static final int icsvg_public_avaliable_time = 2131231691;

    public static final int icsvg_public_avaliable_time_bold = 2131231692;

    public static final int icsvg_public_avaliable_time_filled = 2131231693;

    public static final int icsvg_public_avaliable_time_regular = 2131231694;

    public static final int icsvg_public_back = 2131231695;

    public static final int icsvg_public_back_bold = 2131231696;

    public static final int icsvg_public_back_filled = 2131231697;

    public static final int icsvg_public_back_regular = 2131231698;

    /**
     * These four bottom_ entries exist only in a _filled form, with no base, bold or regular
     * counterpart in this class.
     */
    public static final int icsvg_public_bottom_appstore_filled = 2131231716;

    public static final int icsvg_public_bottom_home_filled = 2131231717;

    public static final int icsvg_public_bottom_object_temp_filled = 2131231718;

    public static final int icsvg_public_bottom_todo_filled = 2131231719;

    public static final int icsvg_public_brightness = 2131231720;

    public static final int icsvg_public_brightness_bold = 2131231721;

    public static final int icsvg_public_brightness_filled = 2131231722;

    /**
     * The brightness family carries two extra filled forms, medium and min. They sort between
     * brightness_filled and brightness_regular, which pushes regular to 2131231725.
     */
    public static final int icsvg_public_brightness_medium_filled = 2131231723;

    public static final int icsvg_public_brightness_min_filled = 2131231724;

    public static final int icsvg_public_brightness_regular = 2131231725;

    public static final int icsvg_public_cancel = 2131231730;

    public static final int icsvg_public_cancel_bold = 2131231731;

    public static final int icsvg_public_cancel_filled = 2131231732;

    public static final int icsvg_public_cancel_regular = 2131231733;

    /**
     * The checkbox entry has only a doublelayer_filled form here.
     */
    public static final int icsvg_public_checkbox_doublelayer_filled = 2131231738;

    public static final int icsvg_public_clean = 2131231739;

    public static final int icsvg_public_clean_bold = 2131231740;

    public static final int icsvg_public_clean_filled = 2131231741;

    public static final int icsvg_public_clean_regular = 2131231742;

    public static final int icsvg_public_close = 2131231743;

    public static final int icsvg_public_close_bold = 2131231744;

    public static final int icsvg_public_close_doublelayer_filled = 2131231745;

    public static final int icsvg_public_close_filled = 2131231746;

    public static final int icsvg_public_close_regular = 2131231747;

    /**
     * comfirm and confirm are separate families with different values, 2131231768 and 2131231773.
     * Picking one name rather than the other selects a different identifier. The confirm family
     * has only a base and a filled form.
     */
    public static final int icsvg_public_comfirm = 2131231768;

    public static final int icsvg_public_comfirm_bold = 2131231769;

    public static final int icsvg_public_comfirm_filled = 2131231770;

    public static final int icsvg_public_comfirm_regular = 2131231771;

    public static final int icsvg_public_confirm = 2131231773;

    public static final int icsvg_public_confirm_filled = 2131231774;

    public static final int icsvg_public_connection = 2131231775;

    public static final int icsvg_public_connection_bold = 2131231776;

    public static final int icsvg_public_connection_filled = 2131231777;

    public static final int icsvg_public_connection_regular = 2131231778;

    public static final int icsvg_public_defraudcall_doublelayer_filled = 2131231781;

    public static final int icsvg_public_delete = 2131231784;

    public static final int icsvg_public_delete_bold = 2131231785;

    public static final int icsvg_public_delete_filled = 2131231786;

    public static final int icsvg_public_delete_regular = 2131231787;

    /**
     * device_phone also has just a base and a filled form, at 2131231788 and 2131231789.
     */
    public static final int icsvg_public_device_phone = 2131231788;

    public static final int icsvg_public_device_phone_filled = 2131231789;

    public static final int icsvg_public_double_arrows = 2131231794;

    public static final int icsvg_public_double_arrows_bold = 2131231795;

    public static final int icsvg_public_double_arrows_filled = 2131231796;

    public static final int icsvg_public_double_arrows_regular = 2131231797;

    public static final int icsvg_public_download = 2131231798;

    public static final int icsvg_public_download_bold = 2131231799;

    public static final int icsvg_public_download_filled = 2131231800;

    /**
     * download has an extra highlight_filled form. It sorts after filled, so download_regular
     * lands at 2131231802.
     */
    public static final int icsvg_public_download_highlight_filled = 2131231801;

    public static final int icsvg_public_download_regular = 2131231802;

    public static final int icsvg_public_dryeye_protect = 2131231803;

    public static final int icsvg_public_dryeye_protect_bold = 2131231804;

    public static final int icsvg_public_dryeye_protect_filled = 2131231805;

    public static final int icsvg_public_dryeye_protect_regular = 2131231806;

    public static final int icsvg_public_edit_fullscreen = 2131231808;

    public static final int icsvg_public_edit_fullscreen_bold = 2131231809;

    public static final int icsvg_public_edit_fullscreen_filled = 2131231810;

    public static final int icsvg_public_edit_fullscreen_regular = 2131231811;

    public static final int icsvg_public_fast = 2131231828;

    public static final int icsvg_public_fast_bold = 2131231829;

    public static final int icsvg_public_fast_filled = 2131231830;

    public static final int icsvg_public_fast_regular = 2131231831;

    public static final int icsvg_public_fullscreen = 2131231849;

    public static final int icsvg_public_fullscreen_bold = 2131231850;

    public static final int icsvg_public_fullscreen_filled = 2131231851;

    public static final int icsvg_public_fullscreen_regular = 2131231852;

    public static final int icsvg_public_fullscreen_right = 2131231853;

    public static final int icsvg_public_fullscreen_right_bold = 2131231854;

    public static final int icsvg_public_fullscreen_right_filled = 2131231855;

    public static final int icsvg_public_fullscreen_right_regular = 2131231856;

    /**
     * healthy_use_filled and healthy_users_filled are two distinct fields on adjacent values,
     * 2131231861 and 2131231862. Each has no other form.
     */
    public static final int icsvg_public_healthy_use_filled = 2131231861;

    public static final int icsvg_public_healthy_users_filled = 2131231862;

    public static final int icsvg_public_help = 2131231863;

    public static final int icsvg_public_help_bold = 2131231864;

    public static final int icsvg_public_help_doublelayer_filled = 2131231865;

    public static final int icsvg_public_help_filled = 2131231866;

    public static final int icsvg_public_help_regular = 2131231867;

    public static final int icsvg_public_highlight = 2131231868;

    public static final int icsvg_public_highlight_bold = 2131231869;

    public static final int icsvg_public_highlight_filled = 2131231870;

    public static final int icsvg_public_highlight_regular = 2131231871;

    public static final int icsvg_public_history = 2131231872;

    public static final int icsvg_public_history_bold = 2131231873;

    public static final int icsvg_public_history_filled = 2131231874;

    public static final int icsvg_public_history_regular = 2131231875;

    /**
     * This entry uses a demibold suffix, which appears on no other field in the class, and it has
     * no base, filled or regular form.
     */
    public static final int icsvg_public_hneditor_remove_demibold = 2131231876;

    public static final int icsvg_public_home = 2131231877;

    public static final int icsvg_public_home_bold = 2131231878;

    public static final int icsvg_public_home_filled = 2131231879;

    public static final int icsvg_public_home_regular = 2131231880;

    public static final int icsvg_public_interface_av_filled = 2131231893;

    public static final int icsvg_public_list_cycle = 2131231898;

    public static final int icsvg_public_list_cycle_bold = 2131231899;

    public static final int icsvg_public_list_cycle_filled = 2131231900;

    public static final int icsvg_public_list_cycle_regular = 2131231901;

    public static final int icsvg_public_mobile_data = 2131231922;

    public static final int icsvg_public_mobile_data_bold = 2131231923;

    public static final int icsvg_public_mobile_data_filled = 2131231924;

    public static final int icsvg_public_mobile_data_regular = 2131231925;

    /**
     * Three more families follow: more12, more24 and more_width. Each has the full base, bold,
     * filled and regular set, on twelve consecutive values from 2131231930 to 2131231941.
     */
    public static final int icsvg_public_more12 = 2131231930;

    public static final int icsvg_public_more12_bold = 2131231931;

    public static final int icsvg_public_more12_filled = 2131231932;

    public static final int icsvg_public_more12_regular = 2131231933;

    public static final int icsvg_public_more24 = 2131231934;

    public static final int icsvg_public_more24_bold = 2131231935;

    public static final int icsvg_public_more24_filled = 2131231936;

    public static final int icsvg_public_more24_regular = 2131231937;

    public static final int icsvg_public_more_width = 2131231938;

    public static final int icsvg_public_more_width_bold = 2131231939;

    public static final int icsvg_public_more_width_filled = 2131231940;

    public static final int icsvg_public_more_width_regular = 2131231941;

    public static final int icsvg_public_myopia_protect = 2131231942;

    public static final int icsvg_public_myopia_protect_bold = 2131231943;

    public static final int icsvg_public_myopia_protect_filled = 2131231944;

    public static final int icsvg_public_myopia_protect_regular = 2131231945;

    public static final int icsvg_public_natural_color = 2131231946;

    public static final int icsvg_public_natural_color_bold = 2131231947;

    public static final int icsvg_public_natural_color_filled = 2131231948;

    public static final int icsvg_public_natural_color_regular = 2131231949;

    public static final int icsvg_public_next = 2131231954;

    /**
     * As with the arrows, next12 sorts before next_bold on the digit, and next_filled12 follows
     * next_filled. The next family therefore spans eight values, 2131231954 to 2131231961.
     */
    public static final int icsvg_public_next12 = 2131231955;

    public static final int icsvg_public_next12_bold = 2131231956;

    public static final int icsvg_public_next12_regular = 2131231957;

    public static final int icsvg_public_next_bold = 2131231958;

    public static final int icsvg_public_next_filled = 2131231959;

    public static final int icsvg_public_next_filled12 = 2131231960;

    public static final int icsvg_public_next_regular = 2131231961;

    public static final int icsvg_public_object_temp = 2131231963;

    public static final int icsvg_public_object_temp_bold = 2131231964;

    public static final int icsvg_public_object_temp_filled = 2131231965;

    public static final int icsvg_public_object_temp_regular = 2131231966;

    public static final int icsvg_public_office = 2131231967;

    public static final int icsvg_public_office_bold = 2131231968;

    public static final int icsvg_public_office_filled = 2131231969;

    public static final int icsvg_public_office_regular = 2131231970;

    public static final int icsvg_public_official_service = 2131231971;

    public static final int icsvg_public_official_service_bold = 2131231972;

    public static final int icsvg_public_official_service_filled = 2131231973;

    public static final int icsvg_public_official_service_regular = 2131231974;

    public static final int icsvg_public_phone_system = 2131231979;

    public static final int icsvg_public_phone_system_bold = 2131231980;

    public static final int icsvg_public_phone_system_filled = 2131231981;

    public static final int icsvg_public_phone_system_regular = 2131231982;

    public static final int icsvg_public_pin = 2131231983;

    public static final int icsvg_public_pin_bold = 2131231984;

    public static final int icsvg_public_pin_filled = 2131231985;

    public static final int icsvg_public_pin_regular = 2131231986;

    public static final int icsvg_public_previous = 2131231987;

    /**
     * previous follows the same layout as next, eight fields from 2131231987 to 2131231994, with
     * the 12 forms offering only bold and regular.
     */
    public static final int icsvg_public_previous12 = 2131231988;

    public static final int icsvg_public_previous12_bold = 2131231989;

    public static final int icsvg_public_previous12_regular = 2131231990;

    public static final int icsvg_public_previous_bold = 2131231991;

    public static final int icsvg_public_previous_filled = 2131231992;

    public static final int icsvg_public_previous_filled12 = 2131231993;

    public static final int icsvg_public_previous_regular = 2131231994;

    public static final int icsvg_public_refresh = 2131232005;

    public static final int icsvg_public_refresh_bold = 2131232006;

    public static final int icsvg_public_refresh_filled = 2131232007;

    public static final int icsvg_public_refresh_regular = 2131232008;

    public static final int icsvg_public_remove = 2131232009;

    public static final int icsvg_public_remove_bold = 2131232010;

    public static final int icsvg_public_remove_doublelayer_filled = 2131232011;

    public static final int icsvg_public_remove_filled = 2131232012;

    public static final int icsvg_public_remove_regular = 2131232013;

    public static final int icsvg_public_reset = 2131232014;

    public static final int icsvg_public_reset_bold = 2131232015;

    public static final int icsvg_public_reset_filled = 2131232016;

    public static final int icsvg_public_reset_regular = 2131232017;

    public static final int icsvg_public_restriction = 2131232018;

    public static final int icsvg_public_restriction_bold = 2131232019;

    public static final int icsvg_public_restriction_filled = 2131232020;

    public static final int icsvg_public_restriction_regular = 2131232021;

    public static final int icsvg_public_rotate = 2131232022;

    public static final int icsvg_public_rotate_bold = 2131232023;

    public static final int icsvg_public_rotate_filled = 2131232024;

    public static final int icsvg_public_rotate_regular = 2131232025;

    public static final int icsvg_public_sent = 2131232052;

    public static final int icsvg_public_sent_bold = 2131232053;

    public static final int icsvg_public_sent_filled = 2131232054;

    public static final int icsvg_public_sent_regular = 2131232055;

    public static final int icsvg_public_settings = 2131232060;

    public static final int icsvg_public_settings_bold = 2131232061;

    public static final int icsvg_public_settings_filled = 2131232062;

    public static final int icsvg_public_settings_regular = 2131232063;

    public static final int icsvg_public_share = 2131232064;

    public static final int icsvg_public_share_bold = 2131232065;

    public static final int icsvg_public_share_filled = 2131232066;

    public static final int icsvg_public_share_regular = 2131232067;

    public static final int icsvg_public_shortcut_morecard = 2131232068;

    public static final int icsvg_public_shortcut_morecard_bold = 2131232069;

    public static final int icsvg_public_shortcut_morecard_filled = 2131232070;

    public static final int icsvg_public_shortcut_morecard_regular = 2131232071;

    public static final int icsvg_public_shut = 2131232072;

    public static final int icsvg_public_shut_bold = 2131232073;

    public static final int icsvg_public_shut_filled = 2131232074;

    public static final int icsvg_public_shut_regular = 2131232075;

    public static final int icsvg_public_single_cycle = 2131232076;

    public static final int icsvg_public_single_cycle_bold = 2131232077;

    public static final int icsvg_public_single_cycle_filled = 2131232078;

    public static final int icsvg_public_single_cycle_regular = 2131232079;

    public static final int icsvg_public_sqcode = 2131232080;

    public static final int icsvg_public_sqcode_bold = 2131232081;

    public static final int icsvg_public_sqcode_filled = 2131232082;

    public static final int icsvg_public_sqcode_regular = 2131232083;

    /**
     * superterminal has only a filled form. The next family, system_forward, starts at 2131232091,
     * directly after this field's 2131232090.
     */
    public static final int icsvg_public_superterminal_filled = 2131232090;

    public static final int icsvg_public_system_forward = 2131232091;

    public static final int icsvg_public_system_forward_bold = 2131232092;

    public static final int icsvg_public_system_forward_filled = 2131232093;

    public static final int icsvg_public_system_forward_regular = 2131232094;

    public static final int icsvg_public_themes = 2131232095;

    public static final int icsvg_public_themes_bold = 2131232096;

    public static final int icsvg_public_themes_filled = 2131232097;

    public static final int icsvg_public_themes_regular = 2131232098;

    /**
     * timercircle likewise exists only as a filled form, at 2131232107.
     */
    public static final int icsvg_public_timercircle_filled = 2131232107;

    public static final int icsvg_public_tips = 2131232108;

    public static final int icsvg_public_tips_bold = 2131232109;

    public static final int icsvg_public_tips_doublelayer_filled = 2131232110;

    public static final int icsvg_public_tips_filled = 2131232111;

    public static final int icsvg_public_tips_regular = 2131232112;

    public static final int icsvg_public_todo = 2131232113;

    public static final int icsvg_public_todo_bold = 2131232114;

    public static final int icsvg_public_todo_doublelayer_filled = 2131232115;

    public static final int icsvg_public_todo_filled = 2131232116;

    public static final int icsvg_public_todo_regular = 2131232117;

    public static final int icsvg_public_top = 2131232187;

    public static final int icsvg_public_top_bold = 2131232188;

    public static final int icsvg_public_top_filled = 2131232189;

    public static final int icsvg_public_top_regular = 2131232190;

    public static final int icsvg_public_untop = 2131232196;

    public static final int icsvg_public_untop_bold = 2131232197;

    public static final int icsvg_public_untop_filled = 2131232198;

    public static final int icsvg_public_untop_regular = 2131232199;

    /**
     * wlan_password is the last icsvg family, and its regular form, 2131232263, is the highest
     * icsvg value.
     */
    public static final int icsvg_public_wlan_password = 2131232260;

    public static final int icsvg_public_wlan_password_bold = 2131232261;

    public static final int icsvg_public_wlan_password_filled = 2131232262;

    public static final int icsvg_public_wlan_password_regular = 2131232263;

    /**
     * Eight magic_ divider fields follow, each plain form directly followed by its _dark form. The
     * bolded pair spells its padding variant no_padding, while the plain pair spells it nopadding,
     * so names must be matched exactly.
     */
    public static final int magic_horizontal_bolded_divider = 2131232278;

    public static final int magic_horizontal_bolded_divider_dark = 2131232279;

    public static final int magic_horizontal_bolded_divider_no_padding = 2131232280;

    public static final int magic_horizontal_bolded_divider_no_padding_dark = 2131232281;

    public static final int magic_horizontal_divider = 2131232282;

    public static final int magic_horizontal_divider_dark = 2131232283;

    public static final int magic_horizontal_divider_nopadding = 2131232284;

    public static final int magic_horizontal_divider_nopadding_dark = 2131232285;

    /**
     * Twelve notification_ and notify_ fields run from 2131232586 to 2131232598. There is one
     * skip: notification_icon_background holds 2131232593 and notification_template_icon_bg holds
     * 2131232595.
     */
    public static final int notification_action_background = 2131232586;

    public static final int notification_bg = 2131232587;

    public static final int notification_bg_low = 2131232588;

    public static final int notification_bg_low_normal = 2131232589;

    public static final int notification_bg_low_pressed = 2131232590;

    public static final int notification_bg_normal = 2131232591;

    public static final int notification_bg_normal_pressed = 2131232592;

    public static final int notification_icon_background = 2131232593;

    public static final int notification_template_icon_bg = 2131232595;

    public static final int notification_template_icon_low_bg = 2131232596;

    public static final int notification_tile_bg = 2131232597;

    /**
     * notify_panel sorts after every notification_ name because the letter i comes before y at the
     * sixth character.
     */
    public static final int notify_panel_notification_icon_bg = 2131232598;

    /**
     * The tooltip frame pair closes the class with the two highest values, 2131232688 for dark and
     * 2131232689 for light.
     */
    public static final int tooltip_frame_dark = 2131232688;

    public static final int tooltip_frame_light = 2131232689;
}
