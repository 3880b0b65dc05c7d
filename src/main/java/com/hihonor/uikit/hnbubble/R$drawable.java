/*
 * Maps drawable resource names to integer identifiers, one public static final int field per name,
 * so code can refer to each drawable by a named constant instead of a bare number. The class has
 * no behaviour: it is final, it cannot be instantiated, and callers only read its static fields.
 * Every field except hnbubble_imageview_default_corner gets a literal in its declaration, which
 * makes it a compile-time constant. That one field is assigned in the static initializer instead,
 * so it is read when the class is initialised and is not copied into callers at compile time.
 */
package com.hihonor.uikit.hnbubble;

/**
 * resource for hnbubble
 */
public final class R$drawable {

    /**
     * hnbubble_imageview_default_corner
     */
    public static final int hnbubble_imageview_default_corner;

    /**
     * abc_ab_share_pack_mtrl_alpha
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;

    /**
     * abc_action_bar_item_background_material
     */
    public static final int abc_action_bar_item_background_material = 2131230730;

    /**
     * abc_btn_borderless_material
     */
    public static final int abc_btn_borderless_material = 2131230731;

    /**
     * abc_btn_check_material
     */
    public static final int abc_btn_check_material = 2131230732;

    /**
     * abc_btn_check_material_anim
     */
    public static final int abc_btn_check_material_anim = 2131230733;

    /**
     * abc_btn_check_to_on_mtrl_000
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;

    /**
     * abc_btn_check_to_on_mtrl_015
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;

    /**
     * abc_btn_colored_material
     */
    public static final int abc_btn_colored_material = 2131230736;

    /**
     * abc_btn_default_mtrl_shape
     */
    public static final int abc_btn_default_mtrl_shape = 2131230737;

    /**
     * abc_btn_radio_material
     */
    public static final int abc_btn_radio_material = 2131230738;

    /**
     * abc_btn_radio_material_anim
     */
    public static final int abc_btn_radio_material_anim = 2131230739;

    /**
     * abc_btn_radio_to_on_mtrl_000
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;

    /**
     * abc_btn_radio_to_on_mtrl_015
     */
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;

    /**
     * abc_btn_switch_to_on_mtrl_00001
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;

    /**
     * abc_btn_switch_to_on_mtrl_00012
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;

    /**
     * abc_cab_background_internal_bg
     */
    public static final int abc_cab_background_internal_bg = 2131230744;

    /**
     * abc_cab_background_top_material
     */
    public static final int abc_cab_background_top_material = 2131230745;

    /**
     * abc_cab_background_top_mtrl_alpha
     */
    public static final int abc_cab_background_top_mtrl_alpha = 2131230746;

    /**
     * abc_control_background_material
     */
    public static final int abc_control_background_material = 2131230747;

    /**
     * abc_dialog_material_background
     */
    public static final int abc_dialog_material_background = 2131230748;

    /**
     * abc_edit_text_material
     */
    public static final int abc_edit_text_material = 2131230749;

    /**
     * abc_ic_ab_back_material
     */
    public static final int abc_ic_ab_back_material = 2131230750;

    /**
     * abc_ic_arrow_drop_right_black_24dp
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;

    /**
     * abc_ic_clear_material
     */
    public static final int abc_ic_clear_material = 2131230752;

    /**
     * abc_ic_commit_search_api_mtrl_alpha
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;

    /**
     * abc_ic_go_search_api_material
     */
    public static final int abc_ic_go_search_api_material = 2131230754;

    /**
     * abc_ic_menu_copy_mtrl_am_alpha
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;

    /**
     * abc_ic_menu_cut_mtrl_alpha
     */
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;

    /**
     * abc_ic_menu_overflow_material
     */
    public static final int abc_ic_menu_overflow_material = 2131230757;

    /**
     * abc_ic_menu_paste_mtrl_am_alpha
     */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;

    /**
     * abc_ic_menu_selectall_mtrl_alpha
     */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;

    /**
     * abc_ic_menu_share_mtrl_alpha
     */
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;

    /**
     * abc_ic_search_api_material
     */
    public static final int abc_ic_search_api_material = 2131230761;

    /**
     * abc_ic_voice_search_api_material
     */
    public static final int abc_ic_voice_search_api_material = 2131230762;

    /**
     * abc_item_background_holo_dark
     */
    public static final int abc_item_background_holo_dark = 2131230763;

    /**
     * abc_item_background_holo_light
     */
    public static final int abc_item_background_holo_light = 2131230764;

    /**
     * abc_list_divider_material
     */
    public static final int abc_list_divider_material = 2131230765;

    /**
     * abc_list_divider_mtrl_alpha
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230766;

    /**
     * abc_list_focused_holo
     */
    public static final int abc_list_focused_holo = 2131230767;

    /**
     * abc_list_longpressed_holo
     */
    public static final int abc_list_longpressed_holo = 2131230768;

    /**
     * abc_list_pressed_holo_dark
     */
    public static final int abc_list_pressed_holo_dark = 2131230769;

    /**
     * abc_list_pressed_holo_light
     */
    public static final int abc_list_pressed_holo_light = 2131230770;

    /**
     * abc_list_selector_background_transition_holo_dark
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;

    /**
     * abc_list_selector_background_transition_holo_light
     */
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;

    /**
     * abc_list_selector_disabled_holo_dark
     */
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;

    /**
     * abc_list_selector_disabled_holo_light
     */
    public static final int abc_list_selector_disabled_holo_light = 2131230774;

    /**
     * abc_list_selector_holo_dark
     */
    public static final int abc_list_selector_holo_dark = 2131230775;

    /**
     * abc_list_selector_holo_light
     */
    public static final int abc_list_selector_holo_light = 2131230776;

    /**
     * abc_menu_hardkey_panel_mtrl_mult
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;

    /**
     * abc_popup_background_mtrl_mult
     */
    public static final int abc_popup_background_mtrl_mult = 2131230778;

    /**
     * abc_ratingbar_indicator_material
     */
    public static final int abc_ratingbar_indicator_material = 2131230779;

    /**
     * abc_ratingbar_material
     */
    public static final int abc_ratingbar_material = 2131230780;

    /**
     * abc_ratingbar_small_material
     */
    public static final int abc_ratingbar_small_material = 2131230781;

    /**
     * abc_scrubber_control_off_mtrl_alpha
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;

    /**
     * abc_scrubber_control_to_pressed_mtrl_000
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;

    /**
     * abc_scrubber_control_to_pressed_mtrl_005
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;

    /**
     * abc_scrubber_primary_mtrl_alpha
     */
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;

    /**
     * abc_scrubber_track_mtrl_alpha
     */
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;

    /**
     * abc_seekbar_thumb_material
     */
    public static final int abc_seekbar_thumb_material = 2131230787;

    /**
     * abc_seekbar_tick_mark_material
     */
    public static final int abc_seekbar_tick_mark_material = 2131230788;

    /**
     * abc_seekbar_track_material
     */
    public static final int abc_seekbar_track_material = 2131230789;

    /**
     * abc_spinner_mtrl_am_alpha
     */
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;

    /**
     * abc_spinner_textfield_background_material
     */
    public static final int abc_spinner_textfield_background_material = 2131230791;

    /**
     * abc_switch_thumb_material
     */
    public static final int abc_switch_thumb_material = 2131230794;

    /**
     * abc_switch_track_mtrl_alpha
     */
    public static final int abc_switch_track_mtrl_alpha = 2131230795;

    /**
     * abc_tab_indicator_material
     */
    public static final int abc_tab_indicator_material = 2131230796;

    /**
     * abc_tab_indicator_mtrl_alpha
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;

    /**
     * abc_text_cursor_material
     */
    public static final int abc_text_cursor_material = 2131230798;

    /**
     * abc_textfield_activated_mtrl_alpha
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230802;

    /**
     * abc_textfield_default_mtrl_alpha
     */
    public static final int abc_textfield_default_mtrl_alpha = 2131230803;

    /**
     * abc_textfield_search_activated_mtrl_alpha
     */
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;

    /**
     * abc_textfield_search_default_mtrl_alpha
     */
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;

    /**
     * abc_textfield_search_material
     */
    public static final int abc_textfield_search_material = 2131230806;

    /**
     * abc_vector_test
     */
    public static final int abc_vector_test = 2131230807;

    /**
     * btn_checkbox_checked_mtrl
     */
    public static final int btn_checkbox_checked_mtrl = 2131230834;

    /**
     * btn_checkbox_checked_to_unchecked_mtrl_animation
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230835;

    /**
     * btn_checkbox_unchecked_mtrl
     */
    public static final int btn_checkbox_unchecked_mtrl = 2131230841;

    /**
     * btn_checkbox_unchecked_to_checked_mtrl_animation
     */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230842;

    /**
     * btn_radio_off_mtrl
     */
    public static final int btn_radio_off_mtrl = 2131230845;

    /**
     * btn_radio_off_to_on_mtrl_animation
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230846;

    /**
     * btn_radio_on_mtrl
     */
    public static final int btn_radio_on_mtrl = 2131230847;

    /**
     * btn_radio_on_to_off_mtrl_animation
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230848;

    /**
     * hnbubble_svg_cancel_dark
     */
    public static final int hnbubble_svg_cancel_dark = 2131230928;

    /**
     * hnbubble_svg_cancel_light
     */
    public static final int hnbubble_svg_cancel_light = 2131230929;

    /**
     * hwbutton_default_large_magic
     */
    public static final int hwbutton_default_large_magic = 2131231138;

    /**
     * hwbutton_default_large_magic_dark
     */
    public static final int hwbutton_default_large_magic_dark = 2131231139;

    /**
     * hwbutton_default_large_magic_disable_drawable
     */
    public static final int hwbutton_default_large_magic_disable_drawable = 2131231140;

    /**
     * hwbutton_default_large_magic_disable_drawable_dark
     */
    public static final int hwbutton_default_large_magic_disable_drawable_dark = 2131231141;

    /**
     * hwbutton_default_large_magic_disable_drawable_translucent
     */
    public static final int hwbutton_default_large_magic_disable_drawable_translucent = 2131231142;

    /**
     * hwbutton_default_large_magic_drawable
     */
    public static final int hwbutton_default_large_magic_drawable = 2131231143;

    /**
     * hwbutton_default_large_magic_drawable_dark
     */
    public static final int hwbutton_default_large_magic_drawable_dark = 2131231144;

    /**
     * hwbutton_default_large_magic_drawable_translucent
     */
    public static final int hwbutton_default_large_magic_drawable_translucent = 2131231145;

    /**
     * hwbutton_default_large_magic_pressed_layer
     */
    public static final int hwbutton_default_large_magic_pressed_layer = 2131231146;

    /**
     * hwbutton_default_large_magic_pressed_layer_dark
     */
    public static final int hwbutton_default_large_magic_pressed_layer_dark = 2131231147;

    /**
     * hwbutton_default_large_magic_pressed_layer_translucent
     */
    public static final int hwbutton_default_large_magic_pressed_layer_translucent = 2131231148;

    /**
     * hwbutton_default_large_magic_translucent
     */
    public static final int hwbutton_default_large_magic_translucent = 2131231149;

    /**
     * hwbutton_default_magic
     */
    public static final int hwbutton_default_magic = 2131231150;

    /**
     * hwbutton_default_magic_blur_dark
     */
    public static final int hwbutton_default_magic_blur_dark = 2131231151;

    /**
     * hwbutton_default_magic_blur_light
     */
    public static final int hwbutton_default_magic_blur_light = 2131231152;

    /**
     * hwbutton_default_magic_dark
     */
    public static final int hwbutton_default_magic_dark = 2131231153;

    /**
     * hwbutton_default_magic_disable_drawable
     */
    public static final int hwbutton_default_magic_disable_drawable = 2131231154;

    /**
     * hwbutton_default_magic_disable_drawable_dark
     */
    public static final int hwbutton_default_magic_disable_drawable_dark = 2131231155;

    /**
     * hwbutton_default_magic_disable_drawable_translucent
     */
    public static final int hwbutton_default_magic_disable_drawable_translucent = 2131231156;

    /**
     * hwbutton_default_magic_drawable
     */
    public static final int hwbutton_default_magic_drawable = 2131231157;

    /**
     * hwbutton_default_magic_drawable_blur
     */
    public static final int hwbutton_default_magic_drawable_blur = 2131231158;

    /**
     * hwbutton_default_magic_drawable_blur_dark
     */
    public static final int hwbutton_default_magic_drawable_blur_dark = 2131231159;

    /**
     * hwbutton_default_magic_drawable_dark
     */
    public static final int hwbutton_default_magic_drawable_dark = 2131231160;

    /**
     * hwbutton_default_magic_drawable_pressed_blur
     */
    public static final int hwbutton_default_magic_drawable_pressed_blur = 2131231161;

    /**
     * hwbutton_default_magic_drawable_pressed_blur_dark
     */
    public static final int hwbutton_default_magic_drawable_pressed_blur_dark = 2131231162;

    /**
     * hwbutton_default_magic_drawable_translucent
     */
    public static final int hwbutton_default_magic_drawable_translucent = 2131231163;

    /**
     * hwbutton_default_magic_pressed_layer
     */
    public static final int hwbutton_default_magic_pressed_layer = 2131231164;

    /**
     * hwbutton_default_magic_pressed_layer_dark
     */
    public static final int hwbutton_default_magic_pressed_layer_dark = 2131231165;

    /**
     * hwbutton_default_magic_pressed_layer_translucent
     */
    public static final int hwbutton_default_magic_pressed_layer_translucent = 2131231166;

    /**
     * hwbutton_default_magic_translucent
     */
    public static final int hwbutton_default_magic_translucent = 2131231167;

    /**
     * hwbutton_default_small_magic
     */
    public static final int hwbutton_default_small_magic = 2131231168;

    /**
     * hwbutton_default_small_magic_dark
     */
    public static final int hwbutton_default_small_magic_dark = 2131231169;

    /**
     * hwbutton_default_small_magic_disable_drawable
     */
    public static final int hwbutton_default_small_magic_disable_drawable = 2131231170;

    /**
     * hwbutton_default_small_magic_disable_drawable_dark
     */
    public static final int hwbutton_default_small_magic_disable_drawable_dark = 2131231171;

    /**
     * hwbutton_default_small_magic_disable_drawable_translucent
     */
    public static final int hwbutton_default_small_magic_disable_drawable_translucent = 2131231172;

    /**
     * hwbutton_default_small_magic_drawable
     */
    public static final int hwbutton_default_small_magic_drawable = 2131231173;

    /**
     * hwbutton_default_small_magic_drawable_dark
     */
    public static final int hwbutton_default_small_magic_drawable_dark = 2131231174;

    /**
     * hwbutton_default_small_magic_drawable_translucent
     */
    public static final int hwbutton_default_small_magic_drawable_translucent = 2131231175;

    /**
     * hwbutton_default_small_magic_pressed_layer
     */
    public static final int hwbutton_default_small_magic_pressed_layer = 2131231176;

    /**
     * hwbutton_default_small_magic_pressed_layer_dark
     */
    public static final int hwbutton_default_small_magic_pressed_layer_dark = 2131231177;

    /**
     * hwbutton_default_small_magic_pressed_layer_translucent
     */
    public static final int hwbutton_default_small_magic_pressed_layer_translucent = 2131231178;

    /**
     * hwbutton_default_small_magic_translucent
     */
    public static final int hwbutton_default_small_magic_translucent = 2131231179;

    /**
     * hwbutton_emphasize_large_magic
     */
    public static final int hwbutton_emphasize_large_magic = 2131231180;

    /**
     * hwbutton_emphasize_large_magic_dark
     */
    public static final int hwbutton_emphasize_large_magic_dark = 2131231181;

    /**
     * hwbutton_emphasize_large_magic_disable_drawable
     */
    public static final int hwbutton_emphasize_large_magic_disable_drawable = 2131231182;

    /**
     * hwbutton_emphasize_large_magic_disable_drawable_dark
     */
    public static final int hwbutton_emphasize_large_magic_disable_drawable_dark = 2131231183;

    /**
     * hwbutton_emphasize_large_magic_disable_drawable_translucent
     */
    public static final int hwbutton_emphasize_large_magic_disable_drawable_translucent = 2131231184;

    /**
     * hwbutton_emphasize_large_magic_drawable
     */
    public static final int hwbutton_emphasize_large_magic_drawable = 2131231185;

    /**
     * hwbutton_emphasize_large_magic_drawable_dark
     */
    public static final int hwbutton_emphasize_large_magic_drawable_dark = 2131231186;

    /**
     * hwbutton_emphasize_large_magic_drawable_translucent
     */
    public static final int hwbutton_emphasize_large_magic_drawable_translucent = 2131231187;

    /**
     * hwbutton_emphasize_large_magic_pressed_layer
     */
    public static final int hwbutton_emphasize_large_magic_pressed_layer = 2131231188;

    /**
     * hwbutton_emphasize_large_magic_pressed_layer_dark
     */
    public static final int hwbutton_emphasize_large_magic_pressed_layer_dark = 2131231189;

    /**
     * hwbutton_emphasize_large_magic_pressed_layer_translucent
     */
    public static final int hwbutton_emphasize_large_magic_pressed_layer_translucent = 2131231190;

    /**
     * hwbutton_emphasize_large_magic_translucent
     */
    public static final int hwbutton_emphasize_large_magic_translucent = 2131231191;

    /**
     * hwbutton_emphasize_magic
     */
    public static final int hwbutton_emphasize_magic = 2131231192;

    /**
     * hwbutton_emphasize_magic_dark
     */
    public static final int hwbutton_emphasize_magic_dark = 2131231193;

    /**
     * hwbutton_emphasize_magic_disable_drawable
     */
    public static final int hwbutton_emphasize_magic_disable_drawable = 2131231194;

    /**
     * hwbutton_emphasize_magic_disable_drawable_dark
     */
    public static final int hwbutton_emphasize_magic_disable_drawable_dark = 2131231195;

    /**
     * hwbutton_emphasize_magic_disable_drawable_translucent
     */
    public static final int hwbutton_emphasize_magic_disable_drawable_translucent = 2131231196;

    /**
     * hwbutton_emphasize_magic_drawable
     */
    public static final int hwbutton_emphasize_magic_drawable = 2131231197;

    /**
     * hwbutton_emphasize_magic_drawable_dark
     */
    public static final int hwbutton_emphasize_magic_drawable_dark = 2131231198;

    /**
     * hwbutton_emphasize_magic_drawable_translucent
     */
    public static final int hwbutton_emphasize_magic_drawable_translucent = 2131231199;

    /**
     * hwbutton_emphasize_magic_pressed_layer
     */
    public static final int hwbutton_emphasize_magic_pressed_layer = 2131231200;

    /**
     * hwbutton_emphasize_magic_pressed_layer_dark
     */
    public static final int hwbutton_emphasize_magic_pressed_layer_dark = 2131231201;

    /**
     * hwbutton_emphasize_magic_pressed_layer_translucent
     */
    public static final int hwbutton_emphasize_magic_pressed_layer_translucent = 2131231202;

    /**
     * hwbutton_emphasize_magic_translucent
     */
    public static final int hwbutton_emphasize_magic_translucent = 2131231203;

    /**
     * hwbutton_emphasize_small_magic
     */
    public static final int hwbutton_emphasize_small_magic = 2131231204;

    /**
     * hwbutton_emphasize_small_magic_dark
     */
    public static final int hwbutton_emphasize_small_magic_dark = 2131231205;

    /**
     * hwbutton_emphasize_small_magic_disable_drawable
     */
    public static final int hwbutton_emphasize_small_magic_disable_drawable = 2131231206;

    /**
     * hwbutton_emphasize_small_magic_disable_drawable_dark
     */
    public static final int hwbutton_emphasize_small_magic_disable_drawable_dark = 2131231207;

    /**
     * hwbutton_emphasize_small_magic_disable_drawable_translucent
     */
    public static final int hwbutton_emphasize_small_magic_disable_drawable_translucent = 2131231208;

    /**
     * hwbutton_emphasize_small_magic_drawable
     */
    public static final int hwbutton_emphasize_small_magic_drawable = 2131231209;

    /**
     * hwbutton_emphasize_small_magic_drawable_dark
     */
    public static final int hwbutton_emphasize_small_magic_drawable_dark = 2131231210;

    /**
     * hwbutton_emphasize_small_magic_drawable_translucent
     */
    public static final int hwbutton_emphasize_small_magic_drawable_translucent = 2131231211;

    /**
     * hwbutton_emphasize_small_magic_pressed_layer
     */
    public static final int hwbutton_emphasize_small_magic_pressed_layer = 2131231212;

    /**
     * hwbutton_emphasize_small_magic_pressed_layer_dark
     */
    public static final int hwbutton_emphasize_small_magic_pressed_layer_dark = 2131231213;

    /**
     * hwbutton_emphasize_small_magic_pressed_layer_translucent
     */
    public static final int hwbutton_emphasize_small_magic_pressed_layer_translucent = 2131231214;

    /**
     * hwbutton_emphasize_small_magic_translucent
     */
    public static final int hwbutton_emphasize_small_magic_translucent = 2131231215;

    /**
     * hwbutton_selector_borderless_magic
     */
    public static final int hwbutton_selector_borderless_magic = 2131231216;

    /**
     * hwbutton_selector_borderless_magic_dark
     */
    public static final int hwbutton_selector_borderless_magic_dark = 2131231217;

    /**
     * hwbutton_text_btn_default
     */
    public static final int hwbutton_text_btn_default = 2131231218;

    /**
     * hwbutton_text_btn_pressed
     */
    public static final int hwbutton_text_btn_pressed = 2131231219;

    /**
     * hwbutton_text_btn_pressed_dark
     */
    public static final int hwbutton_text_btn_pressed_dark = 2131231220;

    /**
     * hwbutton_transparentmagic
     */
    public static final int hwbutton_transparentmagic = 2131231221;

    /**
     * hwprogressbar_horizontal_magic
     */
    public static final int hwprogressbar_horizontal_magic = 2131231364;

    /**
     * hwprogressbar_horizontal_magic_dark
     */
    public static final int hwprogressbar_horizontal_magic_dark = 2131231365;

    /**
     * icsvg_public_about
     */
    public static final int icsvg_public_about = 2131231637;

    /**
     * icsvg_public_about_bold
     */
    public static final int icsvg_public_about_bold = 2131231638;

    /**
     * icsvg_public_about_doublelayer_filled
     */
    public static final int icsvg_public_about_doublelayer_filled = 2131231639;

    /**
     * icsvg_public_about_filled
     */
    public static final int icsvg_public_about_filled = 2131231640;

    /**
     * icsvg_public_about_regular
     */
    public static final int icsvg_public_about_regular = 2131231641;

    /**
     * icsvg_public_add
     */
    public static final int icsvg_public_add = 2131231642;

    /**
     * icsvg_public_add_bold
     */
    public static final int icsvg_public_add_bold = 2131231643;

    /**
     * icsvg_public_add_filled
     */
    public static final int icsvg_public_add_filled = 2131231644;

    /**
     * icsvg_public_add_norm
     */
    public static final int icsvg_public_add_norm = 2131231645;

    /**
     * icsvg_public_add_norm_bold
     */
    public static final int icsvg_public_add_norm_bold = 2131231646;

    /**
     * icsvg_public_add_norm_doublelayer_filled
     */
    public static final int icsvg_public_add_norm_doublelayer_filled = 2131231647;

    /**
     * icsvg_public_add_norm_filled
     */
    public static final int icsvg_public_add_norm_filled = 2131231648;

    /**
     * icsvg_public_add_norm_regular
     */
    public static final int icsvg_public_add_norm_regular = 2131231649;

    /**
     * icsvg_public_add_regular
     */
    public static final int icsvg_public_add_regular = 2131231650;

    /**
     * icsvg_public_arrowdown
     */
    public static final int icsvg_public_arrowdown = 2131231663;

    /**
     * icsvg_public_arrowdown12
     */
    public static final int icsvg_public_arrowdown12 = 2131231664;

    /**
     * icsvg_public_arrowdown12_bold
     */
    public static final int icsvg_public_arrowdown12_bold = 2131231665;

    /**
     * icsvg_public_arrowdown12_regular
     */
    public static final int icsvg_public_arrowdown12_regular = 2131231666;

    /**
     * icsvg_public_arrowdown_bold
     */
    public static final int icsvg_public_arrowdown_bold = 2131231667;

    /**
     * icsvg_public_arrowdown_filled
     */
    public static final int icsvg_public_arrowdown_filled = 2131231668;

    /**
     * icsvg_public_arrowdown_filled12
     */
    public static final int icsvg_public_arrowdown_filled12 = 2131231669;

    /**
     * icsvg_public_arrowdown_regular
     */
    public static final int icsvg_public_arrowdown_regular = 2131231670;

    /**
     * icsvg_public_arrowup
     */
    public static final int icsvg_public_arrowup = 2131231671;

    /**
     * icsvg_public_arrowup12
     */
    public static final int icsvg_public_arrowup12 = 2131231672;

    /**
     * icsvg_public_arrowup12_bold
     */
    public static final int icsvg_public_arrowup12_bold = 2131231673;

    /**
     * icsvg_public_arrowup12_regular
     */
    public static final int icsvg_public_arrowup12_regular = 2131231674;

    /**
     * icsvg_public_arrowup_bold
     */
    public static final int icsvg_public_arrowup_bold = 2131231675;

    /**
     * icsvg_public_arrowup_filled
     */
    public static final int icsvg_public_arrowup_filled = 2131231676;

    /**
     * icsvg_public_arrowup_filled12
     */
    public static final int icsvg_public_arrowup_filled12 = 2131231677;

    /**
     * icsvg_public_arrowup_regular
     */
    public static final int icsvg_public_arrowup_regular = 2131231678;

    /**
     * icsvg_public_back
     */
    public static final int icsvg_public_back = 2131231695;

    /**
     * icsvg_public_back_bold
     */
    public static final int icsvg_public_back_bold = 2131231696;

    /**
     * icsvg_public_back_filled
     */
    public static final int icsvg_public_back_filled = 2131231697;

    /**
     * icsvg_public_back_regular
     */
    public static final int icsvg_public_back_regular = 2131231698;

    /**
     * icsvg_public_bottom_home_filled.xml
     */
    public static final int icsvg_public_bottom_home_filled = 2131231717;

    /**
     * icsvg_public_bottom_todo_filled.xml
     */
    public static final int icsvg_public_bottom_todo_filled = 2131231719;

    /**
     * icsvg_public_cancel
     */
    public static final int icsvg_public_cancel = 2131231730;

    /**
     * icsvg_public_cancel_bold
     */
    public static final int icsvg_public_cancel_bold = 2131231731;

    /**
     * icsvg_public_cancel_filled
     */
    public static final int icsvg_public_cancel_filled = 2131231732;

    /**
     * icsvg_public_cancel_regular
     */
    public static final int icsvg_public_cancel_regular = 2131231733;

    /**
     * icsvg_public_checkbox_doublelayer_filled
     */
    public static final int icsvg_public_checkbox_doublelayer_filled = 2131231738;

    /**
     * icsvg_public_close
     */
    public static final int icsvg_public_close = 2131231743;

    /**
     * icsvg_public_close_bold
     */
    public static final int icsvg_public_close_bold = 2131231744;

    /**
     * icsvg_public_close_doublelayer_filled
     */
    public static final int icsvg_public_close_doublelayer_filled = 2131231745;

    /**
     * icsvg_public_close_filled
     */
    public static final int icsvg_public_close_filled = 2131231746;

    /**
     * icsvg_public_close_regular
     */
    public static final int icsvg_public_close_regular = 2131231747;

    /**
     * icsvg_public_comfirm
     */
    public static final int icsvg_public_comfirm = 2131231768;

    /**
     * icsvg_public_comfirm_bold
     */
    public static final int icsvg_public_comfirm_bold = 2131231769;

    /**
     * icsvg_public_comfirm_filled
     */
    public static final int icsvg_public_comfirm_filled = 2131231770;

    /**
     * icsvg_public_comfirm_regular
     */
    public static final int icsvg_public_comfirm_regular = 2131231771;

    /**
     * icsvg_public_confirm
     */
    public static final int icsvg_public_confirm = 2131231773;

    /**
     * icsvg_public_confirm_filled
     */
    public static final int icsvg_public_confirm_filled = 2131231774;

    /**
     * icsvg_public_defraudcall_doublelayer_filled
     */
    public static final int icsvg_public_defraudcall_doublelayer_filled = 2131231781;

    /**
     * icsvg_public_double_arrows
     */
    public static final int icsvg_public_double_arrows = 2131231794;

    /**
     * icsvg_public_double_arrows_bold
     */
    public static final int icsvg_public_double_arrows_bold = 2131231795;

    /**
     * icsvg_public_double_arrows_filled
     */
    public static final int icsvg_public_double_arrows_filled = 2131231796;

    /**
     * icsvg_public_double_arrows_regular
     */
    public static final int icsvg_public_double_arrows_regular = 2131231797;

    /**
     * icsvg_public_download
     */
    public static final int icsvg_public_download = 2131231798;

    /**
     * icsvg_public_download_bold
     */
    public static final int icsvg_public_download_bold = 2131231799;

    /**
     * icsvg_public_download_filled
     */
    public static final int icsvg_public_download_filled = 2131231800;

    /**
     * icsvg_public_download_highlight_filled
     */
    public static final int icsvg_public_download_highlight_filled = 2131231801;

    /**
     * icsvg_public_download_regular
     */
    public static final int icsvg_public_download_regular = 2131231802;

    /**
     * icsvg_public_edit_fullscreen
     */
    public static final int icsvg_public_edit_fullscreen = 2131231808;

    /**
     * icsvg_public_edit_fullscreen_bold
     */
    public static final int icsvg_public_edit_fullscreen_bold = 2131231809;

    /**
     * icsvg_public_edit_fullscreen_filled
     */
    public static final int icsvg_public_edit_fullscreen_filled = 2131231810;

    /**
     * icsvg_public_edit_fullscreen_regular
     */
    public static final int icsvg_public_edit_fullscreen_regular = 2131231811;

    /**
     * icsvg_public_fullscreen
     */
    public static final int icsvg_public_fullscreen = 2131231849;

    /**
     * icsvg_public_fullscreen_bold
     */
    public static final int icsvg_public_fullscreen_bold = 2131231850;

    /**
     * icsvg_public_fullscreen_filled
     */
    public static final int icsvg_public_fullscreen_filled = 2131231851;

    /**
     * icsvg_public_fullscreen_regular
     */
    public static final int icsvg_public_fullscreen_regular = 2131231852;

    /**
     * icsvg_public_fullscreen_right
     */
    public static final int icsvg_public_fullscreen_right = 2131231853;

    /**
     * icsvg_public_fullscreen_right_bold
     */
    public static final int icsvg_public_fullscreen_right_bold = 2131231854;

    /**
     * icsvg_public_fullscreen_right_filled
     */
    public static final int icsvg_public_fullscreen_right_filled = 2131231855;

    /**
     * icsvg_public_fullscreen_right_regular
     */
    public static final int icsvg_public_fullscreen_right_regular = 2131231856;

    /**
     * icsvg_public_help
     */
    public static final int icsvg_public_help = 2131231863;

    /**
     * icsvg_public_help_bold
     */
    public static final int icsvg_public_help_bold = 2131231864;

    /**
     * icsvg_public_help_doublelayer_filled
     */
    public static final int icsvg_public_help_doublelayer_filled = 2131231865;

    /**
     * icsvg_public_help_filled
     */
    public static final int icsvg_public_help_filled = 2131231866;

    /**
     * icsvg_public_help_regular
     */
    public static final int icsvg_public_help_regular = 2131231867;

    /**
     * icsvg_public_hneditor_remove_demibold
     */
    public static final int icsvg_public_hneditor_remove_demibold = 2131231876;

    /**
     * icsvg_public_home
     */
    public static final int icsvg_public_home = 2131231877;

    /**
     * icsvg_public_home_bold
     */
    public static final int icsvg_public_home_bold = 2131231878;

    /**
     * icsvg_public_home_filled
     */
    public static final int icsvg_public_home_filled = 2131231879;

    /**
     * icsvg_public_home_regular
     */
    public static final int icsvg_public_home_regular = 2131231880;

    /**
     * icsvg_public_more12
     */
    public static final int icsvg_public_more12 = 2131231930;

    /**
     * icsvg_public_more12_bold
     */
    public static final int icsvg_public_more12_bold = 2131231931;

    /**
     * icsvg_public_more12_filled
     */
    public static final int icsvg_public_more12_filled = 2131231932;

    /**
     * icsvg_public_more12_regular
     */
    public static final int icsvg_public_more12_regular = 2131231933;

    /**
     * icsvg_public_more24
     */
    public static final int icsvg_public_more24 = 2131231934;

    /**
     * icsvg_public_more24_bold
     */
    public static final int icsvg_public_more24_bold = 2131231935;

    /**
     * icsvg_public_more24_filled
     */
    public static final int icsvg_public_more24_filled = 2131231936;

    /**
     * icsvg_public_more24_regular
     */
    public static final int icsvg_public_more24_regular = 2131231937;

    /**
     * icsvg_public_more_width
     */
    public static final int icsvg_public_more_width = 2131231938;

    /**
     * icsvg_public_more_width_bold
     */
    public static final int icsvg_public_more_width_bold = 2131231939;

    /**
     * icsvg_public_more_width_filled
     */
    public static final int icsvg_public_more_width_filled = 2131231940;

    /**
     * icsvg_public_more_width_regular
     */
    public static final int icsvg_public_more_width_regular = 2131231941;

    /**
     * icsvg_public_next
     */
    public static final int icsvg_public_next = 2131231954;

    /**
     * icsvg_public_next12
     */
    public static final int icsvg_public_next12 = 2131231955;

    /**
     * icsvg_public_next12_bold
     */
    public static final int icsvg_public_next12_bold = 2131231956;

    /**
     * icsvg_public_next12_regular
     */
    public static final int icsvg_public_next12_regular = 2131231957;

    /**
     * icsvg_public_next_bold
     */
    public static final int icsvg_public_next_bold = 2131231958;

    /**
     * icsvg_public_next_filled
     */
    public static final int icsvg_public_next_filled = 2131231959;

    /**
     * icsvg_public_next_filled12
     */
    public static final int icsvg_public_next_filled12 = 2131231960;

    /**
     * icsvg_public_next_regular
     */
    public static final int icsvg_public_next_regular = 2131231961;

    /**
     * icsvg_public_previous
     */
    public static final int icsvg_public_previous = 2131231987;

    /**
     * icsvg_public_previous12
     */
    public static final int icsvg_public_previous12 = 2131231988;

    /**
     * icsvg_public_previous12_bold
     */
    public static final int icsvg_public_previous12_bold = 2131231989;

    /**
     * icsvg_public_previous12_regular
     */
    public static final int icsvg_public_previous12_regular = 2131231990;

    /**
     * icsvg_public_previous_bold
     */
    public static final int icsvg_public_previous_bold = 2131231991;

    /**
     * icsvg_public_previous_filled
     */
    public static final int icsvg_public_previous_filled = 2131231992;

    /**
     * icsvg_public_previous_filled12
     */
    public static final int icsvg_public_previous_filled12 = 2131231993;

    /**
     * icsvg_public_previous_regular
     */
    public static final int icsvg_public_previous_regular = 2131231994;

    /**
     * icsvg_public_remove
     */
    public static final int icsvg_public_remove = 2131232009;

    /**
     * icsvg_public_remove_bold
     */
    public static final int icsvg_public_remove_bold = 2131232010;

    /**
     * icsvg_public_remove_doublelayer_filled
     */
    public static final int icsvg_public_remove_doublelayer_filled = 2131232011;

    /**
     * icsvg_public_remove_filled
     */
    public static final int icsvg_public_remove_filled = 2131232012;

    /**
     * icsvg_public_remove_regular
     */
    public static final int icsvg_public_remove_regular = 2131232013;

    /**
     * icsvg_public_tips
     */
    public static final int icsvg_public_tips = 2131232108;

    /**
     * icsvg_public_tips_bold
     */
    public static final int icsvg_public_tips_bold = 2131232109;

    /**
     * icsvg_public_tips_doublelayer_filled
     */
    public static final int icsvg_public_tips_doublelayer_filled = 2131232110;

    /**
     * icsvg_public_tips_filled
     */
    public static final int icsvg_public_tips_filled = 2131232111;

    /**
     * icsvg_public_tips_regular
     */
    public static final int icsvg_public_tips_regular = 2131232112;

    /**
     * icsvg_public_todo
     */
    public static final int icsvg_public_todo = 2131232113;

    /**
     * icsvg_public_todo_bold
     */
    public static final int icsvg_public_todo_bold = 2131232114;

    /**
     * icsvg_public_todo_doublelayer_filled
     */
    public static final int icsvg_public_todo_doublelayer_filled = 2131232115;

    /**
     * icsvg_public_todo_filled
     */
    public static final int icsvg_public_todo_filled = 2131232116;

    /**
     * icsvg_public_todo_regular
     */
    public static final int icsvg_public_todo_regular = 2131232117;

    /**
     * icsvg_public_top
     */
    public static final int icsvg_public_top = 2131232187;

    /**
     * icsvg_public_top_bold
     */
    public static final int icsvg_public_top_bold = 2131232188;

    /**
     * icsvg_public_top_filled
     */
    public static final int icsvg_public_top_filled = 2131232189;

    /**
     * icsvg_public_top_regular
     */
    public static final int icsvg_public_top_regular = 2131232190;

    /**
     * icsvg_public_untop
     */
    public static final int icsvg_public_untop = 2131232196;

    /**
     * icsvg_public_untop_bold
     */
    public static final int icsvg_public_untop_bold = 2131232197;

    /**
     * icsvg_public_untop_filled
     */
    public static final int icsvg_public_untop_filled = 2131232198;

    /**
     * icsvg_public_untop_regular
     */
    public static final int icsvg_public_untop_regular = 2131232199;

    /**
     * magic_horizontal_bolded_divider
     */
    public static final int magic_horizontal_bolded_divider = 2131232278;

    /**
     * magic_horizontal_bolded_divider_dark
     */
    public static final int magic_horizontal_bolded_divider_dark = 2131232279;

    /**
     * magic_horizontal_bolded_divider_no_padding
     */
    public static final int magic_horizontal_bolded_divider_no_padding = 2131232280;

    /**
     * magic_horizontal_bolded_divider_no_padding_dark
     */
    public static final int magic_horizontal_bolded_divider_no_padding_dark = 2131232281;

    /**
     * magic_horizontal_divider
     */
    public static final int magic_horizontal_divider = 2131232282;

    /**
     * magic_horizontal_divider_dark
     */
    public static final int magic_horizontal_divider_dark = 2131232283;

    /**
     * magic_horizontal_divider_nopadding
     */
    public static final int magic_horizontal_divider_nopadding = 2131232284;

    /**
     * magic_horizontal_divider_nopadding_dark
     */
    public static final int magic_horizontal_divider_nopadding_dark = 2131232285;

    /**
     * magic_launchercard_public_btn
     */
    public static final int magic_launchercard_public_btn = 2131232286;

    /**
     * magic_launchercard_public_btn_dark
     */
    public static final int magic_launchercard_public_btn_dark = 2131232287;

    /**
     * magic_launchercard_public_btn_disable_drawable
     */
    public static final int magic_launchercard_public_btn_disable_drawable = 2131232288;

    /**
     * magic_launchercard_public_btn_disable_drawable_dark
     */
    public static final int magic_launchercard_public_btn_disable_drawable_dark = 2131232289;

    /**
     * magic_launchercard_public_btn_drawable
     */
    public static final int magic_launchercard_public_btn_drawable = 2131232290;

    /**
     * magic_launchercard_public_btn_drawable_dark
     */
    public static final int magic_launchercard_public_btn_drawable_dark = 2131232291;

    /**
     * magicui_hovered
     */
    public static final int magicui_hovered = 2131232292;

    /**
     * magicui_hovered_borderless
     */
    public static final int magicui_hovered_borderless = 2131232293;

    /**
     * magicui_hovered_borderless_dark
     */
    public static final int magicui_hovered_borderless_dark = 2131232294;

    /**
     * magicui_hovered_borderless_translucent
     */
    public static final int magicui_hovered_borderless_translucent = 2131232295;

    /**
     * magicui_hovered_dark
     */
    public static final int magicui_hovered_dark = 2131232296;

    /**
     * magicui_hovered_large
     */
    public static final int magicui_hovered_large = 2131232297;

    /**
     * magicui_hovered_large_dark
     */
    public static final int magicui_hovered_large_dark = 2131232298;

    /**
     * magicui_hovered_large_translucent
     */
    public static final int magicui_hovered_large_translucent = 2131232299;

    /**
     * magicui_hovered_small
     */
    public static final int magicui_hovered_small = 2131232303;

    /**
     * magicui_hovered_small_dark
     */
    public static final int magicui_hovered_small_dark = 2131232304;

    /**
     * magicui_hovered_small_translucent
     */
    public static final int magicui_hovered_small_translucent = 2131232305;

    /**
     * magicui_hovered_translucent
     */
    public static final int magicui_hovered_translucent = 2131232306;

    /**
     * notification_action_background
     */
    public static final int notification_action_background = 2131232586;

    /**
     * notification_bg
     */
    public static final int notification_bg = 2131232587;

    /**
     * notification_bg_low
     */
    public static final int notification_bg_low = 2131232588;

    /**
     * notification_bg_low_normal
     */
    public static final int notification_bg_low_normal = 2131232589;

    /**
     * notification_bg_low_pressed
     */
    public static final int notification_bg_low_pressed = 2131232590;

    /**
     * notification_bg_normal
     */
    public static final int notification_bg_normal = 2131232591;

    /**
     * notification_bg_normal_pressed
     */
    public static final int notification_bg_normal_pressed = 2131232592;

    /**
     * notification_icon_background
     */
    public static final int notification_icon_background = 2131232593;

    /**
     * notification_template_icon_bg
     */
    public static final int notification_template_icon_bg = 2131232595;

    /**
     * notification_template_icon_low_bg
     */
    public static final int notification_template_icon_low_bg = 2131232596;

    /**
     * notification_tile_bg
     */
    public static final int notification_tile_bg = 2131232597;

    /**
     * notify_panel_notification_icon_bg
     */
    public static final int notify_panel_notification_icon_bg = 2131232598;

    /**
     * tooltip_frame_dark
     */
    public static final int tooltip_frame_dark = 2131232688;

    /**
     * tooltip_frame_light
     */
    public static final int tooltip_frame_light = 2131232689;

    static {
        // hnbubble_imageview_default_corner is a blank final field, so Java requires exactly one
        // assignment to it here; deleting this line stops the class from compiling, and a second
        // assignment is also rejected. Because the value is not a constant expression in the
        // declaration, classes that use this field read it at run time after this class is
        // initialised, rather than having the literal copied into them when they are compiled.
        // Changing this number therefore reaches existing callers without rebuilding them.
        // Changing any other field in this class only reaches callers that are recompiled. This
        // field also cannot be used as a switch case label, since case labels need compile-time
        // constants.
        hnbubble_imageview_default_corner = 2131230927;
    }

    /**
     * The private constructor keeps code outside this class from creating instances. Every field
     * is static, so an instance would carry no data of its own.
     */
    private R$drawable() {
    }
}
