/*
 * Maps drawable resource names to their int ids for the seekbar package, so other code can use a
 * drawable by name instead of by number. Every member is a public static final int, so the class
 * has no behaviour, no mutable state and no call order to follow. Each initializer is a literal,
 * which makes every field a compile-time constant. The Java compiler copies such a value into each
 * class that reads it, so if a number here changes, every reader must be recompiled or it keeps
 * the old id. Declaration order has no effect on any value.
 */
package com.hihonor.uikit.phone.hwseekbar;

/**
 * Resource id class for seekbar.
 */
public final class R$drawable {
    /**
     * These constants, like the rest of the table, can serve as case labels in a switch, because a
     * literal-initialized static final int is a constant expression. Two constants with the same
     * value in one switch would not compile. The values here rise with declaration order, for
     * example 2131230729 then 2131230730, but the rest of the class does not keep that order. Code
     * must never work out an id from a neighbouring constant by adding an offset; it should read
     * the constant by name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;
    public static final int abc_action_bar_item_background_material = 2131230730;
    public static final int abc_btn_borderless_material = 2131230731;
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
    public static final int abc_item_background_holo_dark = 2131230763;
    public static final int abc_item_background_holo_light = 2131230764;
    public static final int abc_list_divider_material = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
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
    /**
     * The scrubber and seekbar constants sit among the other entries with this prefix and follow
     * the same one-step rise as their neighbours. Being near the seekbar ids by name or value does
     * not link them at runtime; each field is an independent constant.
     */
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
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_material = 2131230806;
    public static final int abc_vector_test = 2131230807;
    /**
     * In this group declaration order and numeric order differ. btn_radio_on_mtrl is 2131230847
     * but comes before btn_radio_off_mtrl at 2131230845. Anything that sorts or compares these ids
     * must use the values, not the order of the fields in the source.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230834;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230835;
    public static final int btn_checkbox_unchecked_mtrl = 2131230841;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230842;
    public static final int btn_radio_on_mtrl = 2131230847;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230848;
    public static final int btn_radio_off_mtrl = 2131230845;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230846;
    /**
     * The two hwprogressbar ids, 2131231364 and 2131231365, are adjacent numbers. They differ only
     * by the _dark suffix in their names.
     */
    public static final int hwprogressbar_horizontal_magic = 2131231364;
    public static final int hwprogressbar_horizontal_magic_dark = 2131231365;
    /**
     * This block of 84 hwbutton constants holds each value from 2131231138 to 2131231221 exactly
     * once. It runs downward from the top of that range. The only break in the order is the swap
     * at the start, 2131231219 before 2131231220. After that, each line is one less than the line
     * above, down to 2131231138. A new entry in this block must not reuse a number from that
     * range.
     */
    public static final int hwbutton_transparentmagic = 2131231221;
    public static final int hwbutton_text_btn_pressed = 2131231219;
    public static final int hwbutton_text_btn_pressed_dark = 2131231220;
    public static final int hwbutton_text_btn_default = 2131231218;
    public static final int hwbutton_selector_borderless_magic_dark = 2131231217;
    public static final int hwbutton_selector_borderless_magic = 2131231216;
    public static final int hwbutton_emphasize_small_magic_translucent = 2131231215;
    public static final int hwbutton_emphasize_small_magic_pressed_layer_translucent = 2131231214;
    public static final int hwbutton_emphasize_small_magic_pressed_layer_dark = 2131231213;
    public static final int hwbutton_emphasize_small_magic_pressed_layer = 2131231212;
    public static final int hwbutton_emphasize_small_magic_drawable_translucent = 2131231211;
    public static final int hwbutton_emphasize_small_magic_drawable_dark = 2131231210;
    public static final int hwbutton_emphasize_small_magic_drawable = 2131231209;
    public static final int hwbutton_emphasize_small_magic_disable_drawable_translucent = 2131231208;
    public static final int hwbutton_emphasize_small_magic_disable_drawable_dark = 2131231207;
    public static final int hwbutton_emphasize_small_magic_disable_drawable = 2131231206;
    public static final int hwbutton_emphasize_small_magic_dark = 2131231205;
    public static final int hwbutton_emphasize_small_magic = 2131231204;
    public static final int hwbutton_emphasize_magic_translucent = 2131231203;
    public static final int hwbutton_emphasize_magic_pressed_layer_translucent = 2131231202;
    public static final int hwbutton_emphasize_magic_pressed_layer_dark = 2131231201;
    public static final int hwbutton_emphasize_magic_pressed_layer = 2131231200;
    public static final int hwbutton_emphasize_magic_drawable_translucent = 2131231199;
    public static final int hwbutton_emphasize_magic_drawable_dark = 2131231198;
    public static final int hwbutton_emphasize_magic_drawable = 2131231197;
    public static final int hwbutton_emphasize_magic_disable_drawable_translucent = 2131231196;
    public static final int hwbutton_emphasize_magic_disable_drawable_dark = 2131231195;
    public static final int hwbutton_emphasize_magic_disable_drawable = 2131231194;
    public static final int hwbutton_emphasize_magic_dark = 2131231193;
    public static final int hwbutton_emphasize_magic = 2131231192;
    public static final int hwbutton_emphasize_large_magic_translucent = 2131231191;
    public static final int hwbutton_emphasize_large_magic_pressed_layer_translucent = 2131231190;
    public static final int hwbutton_emphasize_large_magic_pressed_layer_dark = 2131231189;
    public static final int hwbutton_emphasize_large_magic_pressed_layer = 2131231188;
    public static final int hwbutton_emphasize_large_magic_drawable_translucent = 2131231187;
    public static final int hwbutton_emphasize_large_magic_drawable_dark = 2131231186;
    public static final int hwbutton_emphasize_large_magic_drawable = 2131231185;
    public static final int hwbutton_emphasize_large_magic_disable_drawable_translucent = 2131231184;
    public static final int hwbutton_emphasize_large_magic_disable_drawable_dark = 2131231183;
    public static final int hwbutton_emphasize_large_magic_disable_drawable = 2131231182;
    public static final int hwbutton_emphasize_large_magic_dark = 2131231181;
    public static final int hwbutton_emphasize_large_magic = 2131231180;
    public static final int hwbutton_default_small_magic_translucent = 2131231179;
    public static final int hwbutton_default_small_magic_pressed_layer_translucent = 2131231178;
    public static final int hwbutton_default_small_magic_pressed_layer_dark = 2131231177;
    public static final int hwbutton_default_small_magic_pressed_layer = 2131231176;
    public static final int hwbutton_default_small_magic_drawable_translucent = 2131231175;
    public static final int hwbutton_default_small_magic_drawable_dark = 2131231174;
    public static final int hwbutton_default_small_magic_drawable = 2131231173;
    public static final int hwbutton_default_small_magic_disable_drawable_translucent = 2131231172;
    public static final int hwbutton_default_small_magic_disable_drawable_dark = 2131231171;
    public static final int hwbutton_default_small_magic_disable_drawable = 2131231170;
    public static final int hwbutton_default_small_magic_dark = 2131231169;
    public static final int hwbutton_default_small_magic = 2131231168;
    public static final int hwbutton_default_magic_translucent = 2131231167;
    public static final int hwbutton_default_magic_pressed_layer_translucent = 2131231166;
    public static final int hwbutton_default_magic_pressed_layer_dark = 2131231165;
    public static final int hwbutton_default_magic_pressed_layer = 2131231164;
    public static final int hwbutton_default_magic_drawable_translucent = 2131231163;
    /**
     * Only the default_magic family carries the blur and pressed_blur variants (2131231158,
     * 2131231159, 2131231161, 2131231162). The small and large families have no blur names, so a
     * lookup that builds a name from a size and a style has no blur entry to find for those sizes.
     */
    public static final int hwbutton_default_magic_drawable_pressed_blur_dark = 2131231162;
    public static final int hwbutton_default_magic_drawable_pressed_blur = 2131231161;
    public static final int hwbutton_default_magic_drawable_dark = 2131231160;
    public static final int hwbutton_default_magic_drawable_blur_dark = 2131231159;
    public static final int hwbutton_default_magic_drawable_blur = 2131231158;
    public static final int hwbutton_default_magic_drawable = 2131231157;
    public static final int hwbutton_default_magic_disable_drawable_translucent = 2131231156;
    public static final int hwbutton_default_magic_disable_drawable_dark = 2131231155;
    public static final int hwbutton_default_magic_disable_drawable = 2131231154;
    public static final int hwbutton_default_magic_dark = 2131231153;
    public static final int hwbutton_default_magic_blur_light = 2131231152;
    public static final int hwbutton_default_magic_blur_dark = 2131231151;
    public static final int hwbutton_default_magic = 2131231150;
    public static final int hwbutton_default_large_magic_translucent = 2131231149;
    public static final int hwbutton_default_large_magic_pressed_layer_translucent = 2131231148;
    public static final int hwbutton_default_large_magic_pressed_layer_dark = 2131231147;
    public static final int hwbutton_default_large_magic_pressed_layer = 2131231146;
    public static final int hwbutton_default_large_magic_drawable_translucent = 2131231145;
    public static final int hwbutton_default_large_magic_drawable_dark = 2131231144;
    public static final int hwbutton_default_large_magic_drawable = 2131231143;
    public static final int hwbutton_default_large_magic_disable_drawable_translucent = 2131231142;
    public static final int hwbutton_default_large_magic_disable_drawable_dark = 2131231141;
    public static final int hwbutton_default_large_magic_disable_drawable = 2131231140;
    public static final int hwbutton_default_large_magic_dark = 2131231139;
    public static final int hwbutton_default_large_magic = 2131231138;
    /**
     * The 50 hnseekbar constants cover each value from 2131230969 to 2131231018 exactly once. Most
     * of them descend one step per line. The exception is the three circle entries, declared as
     * 2131230976, 2131230975 and then 2131230977. This is why hnseekbar_circle_magic_dark is
     * numerically higher than both circle_active ids, though it is declared after them.
     */
    public static final int hnseekbar_track_enable_minuteness_magic = 2131231018;
    public static final int hnseekbar_track_enable_magic_dark_minuteness = 2131231017;
    public static final int hnseekbar_track_enable_magic_dark_dense = 2131231016;
    public static final int hnseekbar_track_enable_magic_dark = 2131231015;
    public static final int hnseekbar_track_enable_double_magic = 2131231014;
    public static final int hnseekbar_track_enable_dense_magic = 2131231013;
    public static final int hnseekbar_thumb_minuteness_magic = 2131231012;
    public static final int hnseekbar_thumb_minuteness_disabled_magic = 2131231011;
    public static final int hnseekbar_thumb_magic_dark_minuteness = 2131231010;
    public static final int hnseekbar_thumb_magic_dark_dense = 2131231009;
    public static final int hnseekbar_thumb_magic_dark = 2131231008;
    public static final int hnseekbar_thumb_dense_magic = 2131231007;
    public static final int hnseekbar_thumb_dense_disabled_magic = 2131231006;
    /**
     * These four names are spelled as shown. A caller has to use the same spelling, since the
     * compiler resolves fields by exact name and rejects any other form.
     */
    public static final int hnseekbar_thumb_defult_disabled_magic_dark_minuteness = 2131231005;
    public static final int hnseekbar_thumb_defult_disabled_magic_dark_dense = 2131231004;
    public static final int hnseekbar_thumb_defult_disabled_magic_dark = 2131231003;
    public static final int hnseekbar_thumb_defult_disabled_magic = 2131231002;
    public static final int hnseekbar_shadow_right_minuteness_magic = 2131231001;
    public static final int hnseekbar_shadow_right_magic = 2131231000;
    public static final int hnseekbar_shadow_right_double_magic = 2131230999;
    public static final int hnseekbar_shadow_right_dense_magic = 2131230998;
    public static final int hnseekbar_shadow_left_minuteness_magic = 2131230997;
    public static final int hnseekbar_shadow_left_magic = 2131230996;
    public static final int hnseekbar_shadow_left_double_magic = 2131230995;
    public static final int hnseekbar_shadow_left_dense_magic = 2131230994;
    public static final int hnseekbar_selector_thumb_minuteness_magic = 2131230993;
    public static final int hnseekbar_selector_thumb_magic_dark_minuteness = 2131230992;
    public static final int hnseekbar_selector_thumb_magic_dark_dense = 2131230991;
    public static final int hnseekbar_selector_thumb_magic_dark = 2131230990;
    public static final int hnseekbar_selector_thumb_dense_magic = 2131230989;
    public static final int hnseekbar_secondary_minuteness_magic = 2131230988;
    public static final int hnseekbar_secondary_magic_dark_minuteness = 2131230987;
    public static final int hnseekbar_secondary_magic_dark_dense = 2131230986;
    public static final int hnseekbar_secondary_magic_dark = 2131230985;
    public static final int hnseekbar_secondary_dense_magic = 2131230984;
    public static final int hnseekbar_primary_minuteness_magic = 2131230983;
    public static final int hnseekbar_primary_magic_dark_minuteness = 2131230982;
    public static final int hnseekbar_primary_magic_dark_dense = 2131230981;
    public static final int hnseekbar_primary_magic_dark = 2131230980;
    public static final int hnseekbar_primary_double_magic = 2131230979;
    public static final int hnseekbar_primary_dense_magic = 2131230978;
    /**
     * Declaration order puts the two circle_active ids ahead of circle_magic_dark, while the
     * values run 2131230976, 2131230975, 2131230977. Only the name-to-value pairs matter, so this
     * ordering is harmless, but it means position is no guide to the value.
     */
    public static final int hnseekbar_circle_active_magic_dark = 2131230976;
    public static final int hnseekbar_circle_active_magic = 2131230975;
    public static final int hnseekbar_circle_magic_dark = 2131230977;
    public static final int hnseekbar_bg_minuteness_magic = 2131230974;
    public static final int hnseekbar_bg_magic_dark_minuteness = 2131230973;
    public static final int hnseekbar_bg_magic_dark_dense = 2131230972;
    public static final int hnseekbar_bg_magic_dark = 2131230971;
    public static final int hnseekbar_bg_double_magic = 2131230970;
    public static final int hnseekbar_bg_dense_magic = 2131230969;
    /**
     * The hnbubble constants are split across two places in the class, 2131230929 and 2131230928
     * here and 2131230927 further down. Taken together they form three consecutive values.
     */
    public static final int hnbubble_svg_cancel_light = 2131230929;
    public static final int hnbubble_svg_cancel_dark = 2131230928;
    /**
     * The eleven hwseekbar constants cover each value from 2131231387 to 2131231397 exactly once.
     * hwseekbar_bg_magic takes the lowest value and hwseekbar_track_enable_magic the highest; the
     * eight in between descend one step per line, from 2131231396 to 2131231388.
     */
    public static final int hwseekbar_bg_magic = 2131231387;
    public static final int hwseekbar_tip_single_bg = 2131231396;
    public static final int hwseekbar_tip_bubble_bg = 2131231395;
    public static final int hwseekbar_thumb_magic = 2131231394;
    public static final int hwseekbar_selector_tip_single_magic = 2131231393;
    public static final int hwseekbar_selector_tip_bubble_magic = 2131231392;
    public static final int hwseekbar_selector_thumb_magic = 2131231391;
    public static final int hwseekbar_secondary_magic = 2131231390;
    public static final int hwseekbar_primary_magic = 2131231389;
    public static final int hwseekbar_circle_magic = 2131231388;
    public static final int hwseekbar_track_enable_magic = 2131231397;
    public static final int hnbubble_imageview_default_corner = 2131230927;
    /**
     * The magic and magicui entries are interleaved and not sorted. For example,
     * magic_horizontal_divider_nopadding_dark at 2131232285 comes after values as low as
     * 2131232278. Light, _dark and _translucent variants of the same name stem are separate ids,
     * so choosing a theme variant means choosing a different constant.
     */
    public static final int magicui_hovered_borderless = 2131232293;
    public static final int magic_horizontal_divider_dark = 2131232283;
    public static final int magic_horizontal_divider = 2131232282;
    public static final int magic_horizontal_bolded_divider_no_padding_dark = 2131232281;
    public static final int magic_horizontal_bolded_divider_no_padding = 2131232280;
    public static final int magic_horizontal_bolded_divider_dark = 2131232279;
    public static final int magic_horizontal_bolded_divider = 2131232278;
    public static final int magic_horizontal_divider_nopadding_dark = 2131232285;
    public static final int magic_horizontal_divider_nopadding = 2131232284;
    public static final int magic_launchercard_public_btn = 2131232286;
    public static final int magic_launchercard_public_btn_drawable = 2131232290;
    public static final int magic_launchercard_public_btn_drawable_dark = 2131232291;
    public static final int magic_launchercard_public_btn_disable_drawable = 2131232288;
    public static final int magic_launchercard_public_btn_disable_drawable_dark = 2131232289;
    public static final int magic_launchercard_public_btn_dark = 2131232287;
    public static final int magicui_hovered_dark = 2131232296;
    public static final int magicui_hovered = 2131232292;
    public static final int magicui_hovered_borderless_translucent = 2131232295;
    public static final int magicui_hovered_borderless_dark = 2131232294;
    public static final int magicui_hovered_large_translucent = 2131232299;
    public static final int magicui_hovered_large_dark = 2131232298;
    public static final int magicui_hovered_large = 2131232297;
    public static final int magicui_hovered_translucent = 2131232306;
    public static final int magicui_hovered_small_translucent = 2131232305;
    public static final int magicui_hovered_small_dark = 2131232304;
    public static final int magicui_hovered_small = 2131232303;
    /**
     * The notification constants are not in numeric order either. notification_bg, 2131232587, is
     * declared after notification_bg_low and notification_bg_normal, and
     * notification_action_background, 2131232586, the lowest of the group, comes late.
     */
    public static final int notification_bg_low_pressed = 2131232590;
    public static final int notification_bg_low_normal = 2131232589;
    public static final int notification_bg_low = 2131232588;
    public static final int notification_bg_normal_pressed = 2131232592;
    public static final int notification_bg_normal = 2131232591;
    public static final int notification_bg = 2131232587;
    public static final int notification_icon_background = 2131232593;
    public static final int notification_template_icon_bg = 2131232595;
    public static final int notification_template_icon_low_bg = 2131232596;
    public static final int notification_tile_bg = 2131232597;
    public static final int notification_action_background = 2131232586;
    public static final int notify_panel_notification_icon_bg = 2131232598;
    /**
     * The two tooltip frame ids, 2131232688 and 2131232689, are consecutive. The light and dark
     * variants are distinct constants.
     */
    public static final int tooltip_frame_dark = 2131232688;
    public static final int tooltip_frame_light = 2131232689;
    /**
     * The icsvg constants mostly come in sets that share a stem with suffixes such as _regular,
     * _filled, _bold, _doublelayer_filled and numeric sizes. Each suffix has its own id, so
     * changing the suffix in a reference changes which drawable is loaded. The sets are not in
     * global numeric order: the untop set (2131232196 to 2131232199) is declared before the top
     * set and the tips set.
     */
    public static final int icsvg_public_untop_regular = 2131232199;
    public static final int icsvg_public_untop_filled = 2131232198;
    public static final int icsvg_public_untop_bold = 2131232197;
    public static final int icsvg_public_untop = 2131232196;
    public static final int icsvg_public_top_regular = 2131232190;
    public static final int icsvg_public_top_filled = 2131232189;
    public static final int icsvg_public_top_bold = 2131232188;
    public static final int icsvg_public_top = 2131232187;
    public static final int icsvg_public_tips_regular = 2131232112;
    public static final int icsvg_public_tips_filled = 2131232111;
    public static final int icsvg_public_tips_doublelayer_filled = 2131232110;
    public static final int icsvg_public_tips_bold = 2131232109;
    public static final int icsvg_public_tips = 2131232108;
    public static final int icsvg_public_todo_regular = 2131232117;
    public static final int icsvg_public_todo_filled = 2131232116;
    public static final int icsvg_public_todo_doublelayer_filled = 2131232115;
    public static final int icsvg_public_todo_bold = 2131232114;
    public static final int icsvg_public_todo = 2131232113;
    public static final int icsvg_public_remove_regular = 2131232013;
    public static final int icsvg_public_remove_filled = 2131232012;
    public static final int icsvg_public_remove_doublelayer_filled = 2131232011;
    public static final int icsvg_public_remove_bold = 2131232010;
    public static final int icsvg_public_remove = 2131232009;
    public static final int icsvg_public_previous_regular = 2131231994;
    public static final int icsvg_public_previous_filled12 = 2131231993;
    public static final int icsvg_public_previous_filled = 2131231992;
    public static final int icsvg_public_previous_bold = 2131231991;
    public static final int icsvg_public_previous12_regular = 2131231990;
    public static final int icsvg_public_previous12_bold = 2131231989;
    public static final int icsvg_public_previous12 = 2131231988;
    public static final int icsvg_public_previous = 2131231987;
    public static final int icsvg_public_next_regular = 2131231961;
    public static final int icsvg_public_next_filled12 = 2131231960;
    public static final int icsvg_public_next_filled = 2131231959;
    public static final int icsvg_public_next_bold = 2131231958;
    public static final int icsvg_public_next12_regular = 2131231957;
    public static final int icsvg_public_next12_bold = 2131231956;
    public static final int icsvg_public_next12 = 2131231955;
    public static final int icsvg_public_next = 2131231954;
    public static final int icsvg_public_more_width_regular = 2131231941;
    public static final int icsvg_public_more_width_filled = 2131231940;
    public static final int icsvg_public_more_width_bold = 2131231939;
    public static final int icsvg_public_more_width = 2131231938;
    public static final int icsvg_public_more24_regular = 2131231937;
    public static final int icsvg_public_more24_filled = 2131231936;
    public static final int icsvg_public_more24_bold = 2131231935;
    public static final int icsvg_public_more24 = 2131231934;
    public static final int icsvg_public_more12_regular = 2131231933;
    public static final int icsvg_public_more12_filled = 2131231932;
    public static final int icsvg_public_more12_bold = 2131231931;
    public static final int icsvg_public_more12 = 2131231930;
    public static final int icsvg_public_home_regular = 2131231880;
    public static final int icsvg_public_home_filled = 2131231879;
    public static final int icsvg_public_home_bold = 2131231878;
    public static final int icsvg_public_home = 2131231877;
    public static final int icsvg_public_hneditor_remove_demibold = 2131231876;
    public static final int icsvg_public_help_regular = 2131231867;
    /**
     * In this set icsvg_public_help_doublelayer_filled, 2131231865, is declared before
     * icsvg_public_help_filled, 2131231866, against the order of the values. As everywhere else in
     * this class, only the value bound to each name counts.
     */
    public static final int icsvg_public_help_doublelayer_filled = 2131231865;
    public static final int icsvg_public_help_filled = 2131231866;
    public static final int icsvg_public_help_bold = 2131231864;
    public static final int icsvg_public_help = 2131231863;
    public static final int icsvg_public_fullscreen_right_regular = 2131231856;
    public static final int icsvg_public_fullscreen_right_filled = 2131231855;
    public static final int icsvg_public_fullscreen_right_bold = 2131231854;
    public static final int icsvg_public_fullscreen_right = 2131231853;
    public static final int icsvg_public_fullscreen_regular = 2131231852;
    public static final int icsvg_public_fullscreen_filled = 2131231851;
    public static final int icsvg_public_fullscreen_bold = 2131231850;
    public static final int icsvg_public_fullscreen = 2131231849;
    public static final int icsvg_public_edit_fullscreen_regular = 2131231811;
    public static final int icsvg_public_edit_fullscreen_filled = 2131231810;
    public static final int icsvg_public_edit_fullscreen_bold = 2131231809;
    public static final int icsvg_public_edit_fullscreen = 2131231808;
    public static final int icsvg_public_download_regular = 2131231802;
    public static final int icsvg_public_download_highlight_filled = 2131231801;
    public static final int icsvg_public_download_filled = 2131231800;
    public static final int icsvg_public_download_bold = 2131231799;
    public static final int icsvg_public_download = 2131231798;
    public static final int icsvg_public_double_arrows_regular = 2131231797;
    public static final int icsvg_public_double_arrows_filled = 2131231796;
    public static final int icsvg_public_double_arrows_bold = 2131231795;
    public static final int icsvg_public_double_arrows = 2131231794;
    public static final int icsvg_public_defraudcall_doublelayer_filled = 2131231781;
    /**
     * icsvg_public_confirm and icsvg_public_comfirm are separate constants with separate values,
     * 2131231773 and 2131231768. Their filled variants are also separate, 2131231774 and
     * 2131231770. Swapping one name for the other in a reference compiles without error but yields
     * a different id.
     */
    public static final int icsvg_public_confirm_filled = 2131231774;
    public static final int icsvg_public_confirm = 2131231773;
    public static final int icsvg_public_comfirm_regular = 2131231771;
    public static final int icsvg_public_comfirm_filled = 2131231770;
    public static final int icsvg_public_comfirm_bold = 2131231769;
    public static final int icsvg_public_comfirm = 2131231768;
    public static final int icsvg_public_checkbox_doublelayer_filled = 2131231738;
    public static final int icsvg_public_cancel_regular = 2131231733;
    public static final int icsvg_public_cancel_filled = 2131231732;
    public static final int icsvg_public_cancel_bold = 2131231731;
    public static final int icsvg_public_cancel = 2131231730;
    public static final int icsvg_public_close_regular = 2131231747;
    public static final int icsvg_public_close_filled = 2131231746;
    public static final int icsvg_public_close_doublelayer_filled = 2131231745;
    public static final int icsvg_public_close_bold = 2131231744;
    public static final int icsvg_public_close = 2131231743;
    public static final int icsvg_public_bottom_todo_filled = 2131231719;
    public static final int icsvg_public_bottom_home_filled = 2131231717;
    public static final int icsvg_public_back_regular = 2131231698;
    public static final int icsvg_public_back_filled = 2131231697;
    public static final int icsvg_public_back_bold = 2131231696;
    public static final int icsvg_public_back = 2131231695;
    /**
     * icsvg_public_about, 2131231637, is declared before its variants although it has the lowest
     * value of the set. The variants then follow in descending order, 2131231641 down to
     * 2131231638.
     */
    public static final int icsvg_public_about = 2131231637;
    public static final int icsvg_public_about_regular = 2131231641;
    public static final int icsvg_public_about_filled = 2131231640;
    public static final int icsvg_public_about_doublelayer_filled = 2131231639;
    public static final int icsvg_public_about_bold = 2131231638;
    public static final int icsvg_public_arrowup_regular = 2131231678;
    public static final int icsvg_public_arrowup_filled12 = 2131231677;
    public static final int icsvg_public_arrowup_filled = 2131231676;
    public static final int icsvg_public_arrowup_bold = 2131231675;
    public static final int icsvg_public_arrowup12_regular = 2131231674;
    public static final int icsvg_public_arrowup12_bold = 2131231673;
    public static final int icsvg_public_arrowup12 = 2131231672;
    public static final int icsvg_public_arrowup = 2131231671;
    public static final int icsvg_public_arrowdown_regular = 2131231670;
    public static final int icsvg_public_arrowdown_filled12 = 2131231669;
    public static final int icsvg_public_arrowdown_filled = 2131231668;
    public static final int icsvg_public_arrowdown_bold = 2131231667;
    public static final int icsvg_public_arrowdown12_regular = 2131231666;
    public static final int icsvg_public_arrowdown12_bold = 2131231665;
    public static final int icsvg_public_arrowdown12 = 2131231664;
    public static final int icsvg_public_arrowdown = 2131231663;
    public static final int icsvg_public_add_regular = 2131231650;
    public static final int icsvg_public_add_norm_regular = 2131231649;
    public static final int icsvg_public_add_norm_filled = 2131231648;
    public static final int icsvg_public_add_norm_doublelayer_filled = 2131231647;
    public static final int icsvg_public_add_norm_bold = 2131231646;
    public static final int icsvg_public_add_norm = 2131231645;
    public static final int icsvg_public_add_filled = 2131231644;
    public static final int icsvg_public_add_bold = 2131231643;
    public static final int icsvg_public_add = 2131231642;

    /**
     * The private constructor means no code outside the class can create an instance. Together
     * with the final class modifier, the table can only be used through its static fields and
     * cannot be extended with new constants by subclassing.
     */
    private R$drawable() {}
}
