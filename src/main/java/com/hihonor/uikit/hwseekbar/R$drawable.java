/*
 * Maps drawable names to int IDs, one static final int field per drawable, for lookups through
 * Android's resource APIs. The class has no methods or mutable state; callers only read its
 * fields. Every value shares the upper 16 bits 0x7f08 and the values rise strictly in the same
 * order as the field names sort, so no two fields hold the same ID. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it when that class is compiled. A
 * changed value here therefore reaches only callers that are compiled again.
 */
package com.hihonor.uikit.hwseekbar;

/**
 * Resource drawable constants
 */
public final class R$drawable {
    /**
     * Lowest value in the class: the low 16 bits are 0x0009, so this field reads as 2131230729 in
     * decimal, because 0x7f080000 is 2131230720. The abc_ fields run from here to 0x7f080057.
     * Debuggers and logs often print IDs in decimal, so that form is the one to match against.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;

    /**
     * Neighbouring fields here differ by exactly 1 (0x7f080009, 0x7f08000a, 0x7f08000b, ...). The
     * later gaps show that this spacing is not a rule, so code must never derive one ID by adding
     * to another.
     */
    public static final int abc_action_bar_item_background_material = 0x7f08000a;

    public static final int abc_btn_borderless_material = 0x7f08000b;

    public static final int abc_btn_check_material = 0x7f08000c;

    public static final int abc_btn_check_material_anim = 0x7f08000d;

    /**
     * The _000 and _015 pair holds two separate IDs, 0x7f08000e and 0x7f08000f. The numeric suffix
     * is part of the field name and does not relate to the ID value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;

    public static final int abc_btn_colored_material = 0x7f080010;

    public static final int abc_btn_default_mtrl_shape = 0x7f080011;

    public static final int abc_btn_radio_material = 0x7f080012;

    public static final int abc_btn_radio_material_anim = 0x7f080013;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;

    /**
     * The suffixes _00001 and _00012 are plain name text like any other. The two IDs, 0x7f080016
     * and 0x7f080017, are adjacent only because the names sort next to each other.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;

    public static final int abc_cab_background_internal_bg = 0x7f080018;

    public static final int abc_cab_background_top_material = 0x7f080019;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;

    public static final int abc_control_background_material = 0x7f08001b;

    public static final int abc_dialog_material_background = 0x7f08001c;

    public static final int abc_edit_text_material = 0x7f08001d;

    public static final int abc_ic_ab_back_material = 0x7f08001e;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;

    public static final int abc_ic_clear_material = 0x7f080020;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;

    public static final int abc_ic_go_search_api_material = 0x7f080022;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;

    public static final int abc_ic_menu_overflow_material = 0x7f080025;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;

    public static final int abc_ic_search_api_material = 0x7f080029;

    public static final int abc_ic_voice_search_api_material = 0x7f08002a;

    public static final int abc_item_background_holo_dark = 0x7f08002b;

    public static final int abc_item_background_holo_light = 0x7f08002c;

    public static final int abc_list_divider_material = 0x7f08002d;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;

    public static final int abc_list_focused_holo = 0x7f08002f;

    public static final int abc_list_longpressed_holo = 0x7f080030;

    public static final int abc_list_pressed_holo_dark = 0x7f080031;

    public static final int abc_list_pressed_holo_light = 0x7f080032;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080036;

    public static final int abc_list_selector_holo_dark = 0x7f080037;

    public static final int abc_list_selector_holo_light = 0x7f080038;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;

    public static final int abc_popup_background_mtrl_mult = 0x7f08003a;

    public static final int abc_ratingbar_indicator_material = 0x7f08003b;

    public static final int abc_ratingbar_material = 0x7f08003c;

    public static final int abc_ratingbar_small_material = 0x7f08003d;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;

    /**
     * The _000 and _005 fields follow one another at 0x7f08003f and 0x7f080040. The low byte
     * carries over from 0x3f to 0x40 here, which is ordinary hex counting.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;

    public static final int abc_seekbar_thumb_material = 0x7f080043;

    public static final int abc_seekbar_tick_mark_material = 0x7f080044;

    /**
     * Last field before the first break in the sequence: the next value jumps to 0x7f080046, so
     * neighbouring names do not always mean neighbouring IDs.
     */
    public static final int abc_seekbar_track_material = 0x7f080045;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;

    public static final int abc_spinner_textfield_background_material = 0x7f080047;

    /**
     * The value jumps from 0x7f080047 to 0x7f08004a, so 0x7f080048 and 0x7f080049 belong to no
     * field in this class. A lookup that takes either of those values from this class cannot
     * happen.
     */
    public static final int abc_switch_thumb_material = 0x7f08004a;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;

    public static final int abc_tab_indicator_material = 0x7f08004c;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;

    public static final int abc_text_cursor_material = 0x7f08004e;

    /**
     * This field jumps from 0x7f08004e to 0x7f080052, skipping 0x4f, 0x50 and 0x51. Sorting still
     * holds because "abc_text_cursor" sorts before "abc_textfield": the underscore (0x5F) sorts
     * before the letter f (0x66).
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080052;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080053;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080054;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080055;

    public static final int abc_textfield_search_material = 0x7f080056;

    /**
     * Highest abc_ value, 0x7f080057, which is 2131230807 in decimal. The next field jumps to
     * 0x7f080072.
     */
    public static final int abc_vector_test = 0x7f080057;

    /**
     * The btn_ fields span 0x7f080072 to 0x7f080080, with gaps after 0x73 and after 0x7a. These
     * two gaps show again that the IDs in a group are not contiguous.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080072;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080073;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f080079;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08007a;

    public static final int btn_radio_off_mtrl = 0x7f08007d;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08007e;

    public static final int btn_radio_on_mtrl = 0x7f08007f;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080080;

    /**
     * The three hnbubble_ fields take 0x7f0800cf to 0x7f0800d1 with no gap between them.
     */
    public static final int hnbubble_imageview_default_corner = 0x7f0800cf;

    public static final int hnbubble_svg_cancel_dark = 0x7f0800d0;

    public static final int hnbubble_svg_cancel_light = 0x7f0800d1;

    /**
     * The hnseekbar_ group is contiguous. It runs from 0x7f0800f9 to 0x7f08012a, which is 0x31
     * plus 1, or 50 fields, and that matches the 50 declarations that follow. Its dark, dense,
     * double and minuteness fields are separate constants, so code that picks among them must name
     * each one; none is computed from another.
     */
    public static final int hnseekbar_bg_dense_magic = 0x7f0800f9;

    public static final int hnseekbar_bg_double_magic = 0x7f0800fa;

    public static final int hnseekbar_bg_magic_dark = 0x7f0800fb;

    public static final int hnseekbar_bg_magic_dark_dense = 0x7f0800fc;

    public static final int hnseekbar_bg_magic_dark_minuteness = 0x7f0800fd;

    public static final int hnseekbar_bg_minuteness_magic = 0x7f0800fe;

    public static final int hnseekbar_circle_active_magic = 0x7f0800ff;

    public static final int hnseekbar_circle_active_magic_dark = 0x7f080100;

    public static final int hnseekbar_circle_magic_dark = 0x7f080101;

    public static final int hnseekbar_primary_dense_magic = 0x7f080102;

    public static final int hnseekbar_primary_double_magic = 0x7f080103;

    public static final int hnseekbar_primary_magic_dark = 0x7f080104;

    public static final int hnseekbar_primary_magic_dark_dense = 0x7f080105;

    public static final int hnseekbar_primary_magic_dark_minuteness = 0x7f080106;

    public static final int hnseekbar_primary_minuteness_magic = 0x7f080107;

    public static final int hnseekbar_secondary_dense_magic = 0x7f080108;

    public static final int hnseekbar_secondary_magic_dark = 0x7f080109;

    public static final int hnseekbar_secondary_magic_dark_dense = 0x7f08010a;

    public static final int hnseekbar_secondary_magic_dark_minuteness = 0x7f08010b;

    public static final int hnseekbar_secondary_minuteness_magic = 0x7f08010c;

    public static final int hnseekbar_selector_thumb_dense_magic = 0x7f08010d;

    public static final int hnseekbar_selector_thumb_magic_dark = 0x7f08010e;

    public static final int hnseekbar_selector_thumb_magic_dark_dense = 0x7f08010f;

    public static final int hnseekbar_selector_thumb_magic_dark_minuteness = 0x7f080110;

    public static final int hnseekbar_selector_thumb_minuteness_magic = 0x7f080111;

    /**
     * The left and right fields of each variant are not paired by a fixed offset. For example,
     * hnseekbar_shadow_left_magic is 0x7f080114 and hnseekbar_shadow_right_magic is 0x7f080118, a
     * difference of 4. The gap follows from where the names sort, so it cannot be relied on.
     */
    public static final int hnseekbar_shadow_left_dense_magic = 0x7f080112;

    public static final int hnseekbar_shadow_left_double_magic = 0x7f080113;

    public static final int hnseekbar_shadow_left_magic = 0x7f080114;

    public static final int hnseekbar_shadow_left_minuteness_magic = 0x7f080115;

    public static final int hnseekbar_shadow_right_dense_magic = 0x7f080116;

    public static final int hnseekbar_shadow_right_double_magic = 0x7f080117;

    public static final int hnseekbar_shadow_right_magic = 0x7f080118;

    public static final int hnseekbar_shadow_right_minuteness_magic = 0x7f080119;

    /**
     * These names are matched character for character when referenced. A spelling that differs
     * from this field's name refers to no field in this class.
     */
    public static final int hnseekbar_thumb_defult_disabled_magic = 0x7f08011a;

    public static final int hnseekbar_thumb_defult_disabled_magic_dark = 0x7f08011b;

    public static final int hnseekbar_thumb_defult_disabled_magic_dark_dense = 0x7f08011c;

    public static final int hnseekbar_thumb_defult_disabled_magic_dark_minuteness = 0x7f08011d;

    public static final int hnseekbar_thumb_dense_disabled_magic = 0x7f08011e;

    /**
     * The enabled and disabled thumb fields are distinct IDs. Here
     * hnseekbar_thumb_dense_disabled_magic is 0x7f08011e and hnseekbar_thumb_dense_magic is
     * 0x7f08011f. Selecting between them is up to the caller.
     */
    public static final int hnseekbar_thumb_dense_magic = 0x7f08011f;

    public static final int hnseekbar_thumb_magic_dark = 0x7f080120;

    public static final int hnseekbar_thumb_magic_dark_dense = 0x7f080121;

    public static final int hnseekbar_thumb_magic_dark_minuteness = 0x7f080122;

    public static final int hnseekbar_thumb_minuteness_disabled_magic = 0x7f080123;

    public static final int hnseekbar_thumb_minuteness_magic = 0x7f080124;

    public static final int hnseekbar_track_enable_dense_magic = 0x7f080125;

    public static final int hnseekbar_track_enable_double_magic = 0x7f080126;

    public static final int hnseekbar_track_enable_magic_dark = 0x7f080127;

    public static final int hnseekbar_track_enable_magic_dark_dense = 0x7f080128;

    public static final int hnseekbar_track_enable_magic_dark_minuteness = 0x7f080129;

    /**
     * Last hnseekbar_ field, 0x7f08012a. After it the values jump to 0x7f0801a2 for the hwbutton_
     * group.
     */
    public static final int hnseekbar_track_enable_minuteness_magic = 0x7f08012a;

    /**
     * The hwbutton_ group is contiguous from 0x7f0801a2 to 0x7f0801f5: 0x53 plus 1 gives 84
     * fields, matching the 84 declarations through hwbutton_transparentmagic. Inside the group,
     * the dark and translucent fields sort directly after their base names, so related IDs sit
     * close but at offsets that vary by name.
     */
    public static final int hwbutton_default_large_magic = 0x7f0801a2;

    public static final int hwbutton_default_large_magic_dark = 0x7f0801a3;

    public static final int hwbutton_default_large_magic_disable_drawable = 0x7f0801a4;

    public static final int hwbutton_default_large_magic_disable_drawable_dark = 0x7f0801a5;

    public static final int hwbutton_default_large_magic_disable_drawable_translucent = 0x7f0801a6;

    public static final int hwbutton_default_large_magic_drawable = 0x7f0801a7;

    public static final int hwbutton_default_large_magic_drawable_dark = 0x7f0801a8;

    public static final int hwbutton_default_large_magic_drawable_translucent = 0x7f0801a9;

    public static final int hwbutton_default_large_magic_pressed_layer = 0x7f0801aa;

    public static final int hwbutton_default_large_magic_pressed_layer_dark = 0x7f0801ab;

    public static final int hwbutton_default_large_magic_pressed_layer_translucent = 0x7f0801ac;

    public static final int hwbutton_default_large_magic_translucent = 0x7f0801ad;

    /**
     * hwbutton_default_magic (0x7f0801ae) sorts after every hwbutton_default_large_ field because
     * "large" sorts before "magic". The small fields come after the plain ones for the same
     * reason.
     */
    public static final int hwbutton_default_magic = 0x7f0801ae;

    public static final int hwbutton_default_magic_blur_dark = 0x7f0801af;

    public static final int hwbutton_default_magic_blur_light = 0x7f0801b0;

    public static final int hwbutton_default_magic_dark = 0x7f0801b1;

    public static final int hwbutton_default_magic_disable_drawable = 0x7f0801b2;

    public static final int hwbutton_default_magic_disable_drawable_dark = 0x7f0801b3;

    public static final int hwbutton_default_magic_disable_drawable_translucent = 0x7f0801b4;

    public static final int hwbutton_default_magic_drawable = 0x7f0801b5;

    /**
     * The blur fields sit between hwbutton_default_magic_drawable and
     * hwbutton_default_magic_drawable_dark because "_blur" sorts before "_dark". Their IDs,
     * 0x7f0801b6 and 0x7f0801b7, follow from that order.
     */
    public static final int hwbutton_default_magic_drawable_blur = 0x7f0801b6;

    public static final int hwbutton_default_magic_drawable_blur_dark = 0x7f0801b7;

    public static final int hwbutton_default_magic_drawable_dark = 0x7f0801b8;

    public static final int hwbutton_default_magic_drawable_pressed_blur = 0x7f0801b9;

    public static final int hwbutton_default_magic_drawable_pressed_blur_dark = 0x7f0801ba;

    public static final int hwbutton_default_magic_drawable_translucent = 0x7f0801bb;

    public static final int hwbutton_default_magic_pressed_layer = 0x7f0801bc;

    public static final int hwbutton_default_magic_pressed_layer_dark = 0x7f0801bd;

    public static final int hwbutton_default_magic_pressed_layer_translucent = 0x7f0801be;

    public static final int hwbutton_default_magic_translucent = 0x7f0801bf;

    public static final int hwbutton_default_small_magic = 0x7f0801c0;

    public static final int hwbutton_default_small_magic_dark = 0x7f0801c1;

    public static final int hwbutton_default_small_magic_disable_drawable = 0x7f0801c2;

    public static final int hwbutton_default_small_magic_disable_drawable_dark = 0x7f0801c3;

    public static final int hwbutton_default_small_magic_disable_drawable_translucent = 0x7f0801c4;

    public static final int hwbutton_default_small_magic_drawable = 0x7f0801c5;

    public static final int hwbutton_default_small_magic_drawable_dark = 0x7f0801c6;

    public static final int hwbutton_default_small_magic_drawable_translucent = 0x7f0801c7;

    public static final int hwbutton_default_small_magic_pressed_layer = 0x7f0801c8;

    public static final int hwbutton_default_small_magic_pressed_layer_dark = 0x7f0801c9;

    public static final int hwbutton_default_small_magic_pressed_layer_translucent = 0x7f0801ca;

    public static final int hwbutton_default_small_magic_translucent = 0x7f0801cb;

    /**
     * The emphasize fields begin at 0x7f0801cc, straight after the last default field at
     * 0x7f0801cb. They repeat the same pattern of large, plain and small names as the default
     * fields, so each base maps to a block of 12 fields.
     */
    public static final int hwbutton_emphasize_large_magic = 0x7f0801cc;

    public static final int hwbutton_emphasize_large_magic_dark = 0x7f0801cd;

    public static final int hwbutton_emphasize_large_magic_disable_drawable = 0x7f0801ce;

    public static final int hwbutton_emphasize_large_magic_disable_drawable_dark = 0x7f0801cf;

    public static final int hwbutton_emphasize_large_magic_disable_drawable_translucent = 0x7f0801d0;

    public static final int hwbutton_emphasize_large_magic_drawable = 0x7f0801d1;

    public static final int hwbutton_emphasize_large_magic_drawable_dark = 0x7f0801d2;

    public static final int hwbutton_emphasize_large_magic_drawable_translucent = 0x7f0801d3;

    public static final int hwbutton_emphasize_large_magic_pressed_layer = 0x7f0801d4;

    public static final int hwbutton_emphasize_large_magic_pressed_layer_dark = 0x7f0801d5;

    public static final int hwbutton_emphasize_large_magic_pressed_layer_translucent = 0x7f0801d6;

    public static final int hwbutton_emphasize_large_magic_translucent = 0x7f0801d7;

    public static final int hwbutton_emphasize_magic = 0x7f0801d8;

    public static final int hwbutton_emphasize_magic_dark = 0x7f0801d9;

    public static final int hwbutton_emphasize_magic_disable_drawable = 0x7f0801da;

    public static final int hwbutton_emphasize_magic_disable_drawable_dark = 0x7f0801db;

    public static final int hwbutton_emphasize_magic_disable_drawable_translucent = 0x7f0801dc;

    public static final int hwbutton_emphasize_magic_drawable = 0x7f0801dd;

    public static final int hwbutton_emphasize_magic_drawable_dark = 0x7f0801de;

    public static final int hwbutton_emphasize_magic_drawable_translucent = 0x7f0801df;

    public static final int hwbutton_emphasize_magic_pressed_layer = 0x7f0801e0;

    public static final int hwbutton_emphasize_magic_pressed_layer_dark = 0x7f0801e1;

    public static final int hwbutton_emphasize_magic_pressed_layer_translucent = 0x7f0801e2;

    public static final int hwbutton_emphasize_magic_translucent = 0x7f0801e3;

    public static final int hwbutton_emphasize_small_magic = 0x7f0801e4;

    public static final int hwbutton_emphasize_small_magic_dark = 0x7f0801e5;

    public static final int hwbutton_emphasize_small_magic_disable_drawable = 0x7f0801e6;

    public static final int hwbutton_emphasize_small_magic_disable_drawable_dark = 0x7f0801e7;

    public static final int hwbutton_emphasize_small_magic_disable_drawable_translucent = 0x7f0801e8;

    public static final int hwbutton_emphasize_small_magic_drawable = 0x7f0801e9;

    public static final int hwbutton_emphasize_small_magic_drawable_dark = 0x7f0801ea;

    public static final int hwbutton_emphasize_small_magic_drawable_translucent = 0x7f0801eb;

    public static final int hwbutton_emphasize_small_magic_pressed_layer = 0x7f0801ec;

    public static final int hwbutton_emphasize_small_magic_pressed_layer_dark = 0x7f0801ed;

    public static final int hwbutton_emphasize_small_magic_pressed_layer_translucent = 0x7f0801ee;

    public static final int hwbutton_emphasize_small_magic_translucent = 0x7f0801ef;

    /**
     * The last seven hwbutton_ fields, from 0x7f0801f0 to 0x7f0801f5 plus
     * hwbutton_transparentmagic, are outside that block pattern. They are the ones to check by
     * name rather than by any offset from a base.
     */
    public static final int hwbutton_selector_borderless_magic = 0x7f0801f0;

    public static final int hwbutton_selector_borderless_magic_dark = 0x7f0801f1;

    public static final int hwbutton_text_btn_default = 0x7f0801f2;

    public static final int hwbutton_text_btn_pressed = 0x7f0801f3;

    public static final int hwbutton_text_btn_pressed_dark = 0x7f0801f4;

    public static final int hwbutton_transparentmagic = 0x7f0801f5;

    /**
     * Two hwprogressbar_ fields at 0x7f080284 and 0x7f080285. The magic_dark field sorts directly
     * after the plain one.
     */
    public static final int hwprogressbar_horizontal_magic = 0x7f080284;

    public static final int hwprogressbar_horizontal_magic_dark = 0x7f080285;

    /**
     * The hwseekbar_ group is contiguous from 0x7f08029b to 0x7f0802a5, which is 11 fields. Unlike
     * the hnseekbar_ group, it declares no dark fields.
     */
    public static final int hwseekbar_bg_magic = 0x7f08029b;

    public static final int hwseekbar_circle_magic = 0x7f08029c;

    public static final int hwseekbar_primary_magic = 0x7f08029d;

    public static final int hwseekbar_secondary_magic = 0x7f08029e;

    public static final int hwseekbar_selector_thumb_magic = 0x7f08029f;

    /**
     * The tip bubble and tip single selector fields, 0x7f0802a0 and 0x7f0802a1, are separate from
     * their background fields, hwseekbar_tip_bubble_bg at 0x7f0802a3 and hwseekbar_tip_single_bg
     * at 0x7f0802a4.
     */
    public static final int hwseekbar_selector_tip_bubble_magic = 0x7f0802a0;

    public static final int hwseekbar_selector_tip_single_magic = 0x7f0802a1;

    public static final int hwseekbar_thumb_magic = 0x7f0802a2;

    public static final int hwseekbar_tip_bubble_bg = 0x7f0802a3;

    public static final int hwseekbar_tip_single_bg = 0x7f0802a4;

    public static final int hwseekbar_track_enable_magic = 0x7f0802a5;

    /**
     * The icsvg_public_ group holds 135 fields but spans 0x7f080395 to 0x7f0805c7, a range of 563
     * values. Most values in that range belong to no field here, so IDs in this group are far from
     * contiguous.
     */
    public static final int icsvg_public_about = 0x7f080395;

    public static final int icsvg_public_about_bold = 0x7f080396;

    public static final int icsvg_public_about_doublelayer_filled = 0x7f080397;

    public static final int icsvg_public_about_filled = 0x7f080398;

    public static final int icsvg_public_about_regular = 0x7f080399;

    public static final int icsvg_public_add = 0x7f08039a;

    public static final int icsvg_public_add_bold = 0x7f08039b;

    public static final int icsvg_public_add_filled = 0x7f08039c;

    public static final int icsvg_public_add_norm = 0x7f08039d;

    public static final int icsvg_public_add_norm_bold = 0x7f08039e;

    public static final int icsvg_public_add_norm_doublelayer_filled = 0x7f08039f;

    public static final int icsvg_public_add_norm_filled = 0x7f0803a0;

    public static final int icsvg_public_add_norm_regular = 0x7f0803a1;

    public static final int icsvg_public_add_regular = 0x7f0803a2;

    /**
     * The value jumps from 0x7f0803a2 to 0x7f0803af between the add and arrowdown fields. The
     * digit variants such as arrowdown12 sort before arrowdown_bold because '1' (0x31) sorts
     * before '_' (0x5F).
     */
    public static final int icsvg_public_arrowdown = 0x7f0803af;

    public static final int icsvg_public_arrowdown12 = 0x7f0803b0;

    public static final int icsvg_public_arrowdown12_bold = 0x7f0803b1;

    public static final int icsvg_public_arrowdown12_regular = 0x7f0803b2;

    public static final int icsvg_public_arrowdown_bold = 0x7f0803b3;

    public static final int icsvg_public_arrowdown_filled = 0x7f0803b4;

    /**
     * The _filled12 field follows _filled at the next ID. Here "12" sits after the style word,
     * while arrowdown12_bold puts it before; the two orders are different names with different
     * IDs.
     */
    public static final int icsvg_public_arrowdown_filled12 = 0x7f0803b5;

    public static final int icsvg_public_arrowdown_regular = 0x7f0803b6;

    public static final int icsvg_public_arrowup = 0x7f0803b7;

    public static final int icsvg_public_arrowup12 = 0x7f0803b8;

    public static final int icsvg_public_arrowup12_bold = 0x7f0803b9;

    public static final int icsvg_public_arrowup12_regular = 0x7f0803ba;

    public static final int icsvg_public_arrowup_bold = 0x7f0803bb;

    public static final int icsvg_public_arrowup_filled = 0x7f0803bc;

    public static final int icsvg_public_arrowup_filled12 = 0x7f0803bd;

    public static final int icsvg_public_arrowup_regular = 0x7f0803be;

    /**
     * The fields jump from 0x7f0803be to 0x7f0803cf here, one more break inside the icsvg_public_
     * group.
     */
    public static final int icsvg_public_back = 0x7f0803cf;

    public static final int icsvg_public_back_bold = 0x7f0803d0;

    public static final int icsvg_public_back_filled = 0x7f0803d1;

    public static final int icsvg_public_back_regular = 0x7f0803d2;

    public static final int icsvg_public_bottom_home_filled = 0x7f0803e5;

    public static final int icsvg_public_bottom_todo_filled = 0x7f0803e7;

    public static final int icsvg_public_cancel = 0x7f0803f2;

    public static final int icsvg_public_cancel_bold = 0x7f0803f3;

    public static final int icsvg_public_cancel_filled = 0x7f0803f4;

    public static final int icsvg_public_cancel_regular = 0x7f0803f5;

    public static final int icsvg_public_checkbox_doublelayer_filled = 0x7f0803fa;

    public static final int icsvg_public_close = 0x7f0803ff;

    public static final int icsvg_public_close_bold = 0x7f080400;

    public static final int icsvg_public_close_doublelayer_filled = 0x7f080401;

    public static final int icsvg_public_close_filled = 0x7f080402;

    public static final int icsvg_public_close_regular = 0x7f080403;

    /**
     * comfirm and confirm are both declared, at 0x7f080418 and 0x7f08041d. They are unrelated
     * constants, so a lookup through one name never returns the other's drawable. The comfirm
     * fields include a _bold and a _regular variant; the confirm fields do not.
     */
    public static final int icsvg_public_comfirm = 0x7f080418;

    public static final int icsvg_public_comfirm_bold = 0x7f080419;

    public static final int icsvg_public_comfirm_filled = 0x7f08041a;

    public static final int icsvg_public_comfirm_regular = 0x7f08041b;

    /**
     * Only two confirm fields exist, plain and _filled. Code that builds a name for _bold or
     * _regular on this base finds no matching field here.
     */
    public static final int icsvg_public_confirm = 0x7f08041d;

    public static final int icsvg_public_confirm_filled = 0x7f08041e;

    public static final int icsvg_public_defraudcall_doublelayer_filled = 0x7f080425;

    public static final int icsvg_public_double_arrows = 0x7f080432;

    public static final int icsvg_public_double_arrows_bold = 0x7f080433;

    public static final int icsvg_public_double_arrows_filled = 0x7f080434;

    public static final int icsvg_public_double_arrows_regular = 0x7f080435;

    public static final int icsvg_public_download = 0x7f080436;

    public static final int icsvg_public_download_bold = 0x7f080437;

    public static final int icsvg_public_download_filled = 0x7f080438;

    public static final int icsvg_public_download_highlight_filled = 0x7f080439;

    public static final int icsvg_public_download_regular = 0x7f08043a;

    public static final int icsvg_public_edit_fullscreen = 0x7f080440;

    public static final int icsvg_public_edit_fullscreen_bold = 0x7f080441;

    public static final int icsvg_public_edit_fullscreen_filled = 0x7f080442;

    public static final int icsvg_public_edit_fullscreen_regular = 0x7f080443;

    public static final int icsvg_public_fullscreen = 0x7f080469;

    public static final int icsvg_public_fullscreen_bold = 0x7f08046a;

    public static final int icsvg_public_fullscreen_filled = 0x7f08046b;

    public static final int icsvg_public_fullscreen_regular = 0x7f08046c;

    public static final int icsvg_public_fullscreen_right = 0x7f08046d;

    public static final int icsvg_public_fullscreen_right_bold = 0x7f08046e;

    public static final int icsvg_public_fullscreen_right_filled = 0x7f08046f;

    public static final int icsvg_public_fullscreen_right_regular = 0x7f080470;

    public static final int icsvg_public_help = 0x7f080477;

    public static final int icsvg_public_help_bold = 0x7f080478;

    public static final int icsvg_public_help_doublelayer_filled = 0x7f080479;

    public static final int icsvg_public_help_filled = 0x7f08047a;

    public static final int icsvg_public_help_regular = 0x7f08047b;

    public static final int icsvg_public_hneditor_remove_demibold = 0x7f080484;

    public static final int icsvg_public_home = 0x7f080485;

    public static final int icsvg_public_home_bold = 0x7f080486;

    public static final int icsvg_public_home_filled = 0x7f080487;

    public static final int icsvg_public_home_regular = 0x7f080488;

    /**
     * The more12, more24 and more_width fields follow one another from 0x7f0804ba to 0x7f0804c5
     * with no gaps, which is 12 IDs for three bases with four styles each.
     */
    public static final int icsvg_public_more12 = 0x7f0804ba;

    public static final int icsvg_public_more12_bold = 0x7f0804bb;

    public static final int icsvg_public_more12_filled = 0x7f0804bc;

    public static final int icsvg_public_more12_regular = 0x7f0804bd;

    public static final int icsvg_public_more24 = 0x7f0804be;

    public static final int icsvg_public_more24_bold = 0x7f0804bf;

    public static final int icsvg_public_more24_filled = 0x7f0804c0;

    public static final int icsvg_public_more24_regular = 0x7f0804c1;

    public static final int icsvg_public_more_width = 0x7f0804c2;

    public static final int icsvg_public_more_width_bold = 0x7f0804c3;

    public static final int icsvg_public_more_width_filled = 0x7f0804c4;

    public static final int icsvg_public_more_width_regular = 0x7f0804c5;

    public static final int icsvg_public_next = 0x7f0804d2;

    public static final int icsvg_public_next12 = 0x7f0804d3;

    public static final int icsvg_public_next12_bold = 0x7f0804d4;

    public static final int icsvg_public_next12_regular = 0x7f0804d5;

    public static final int icsvg_public_next_bold = 0x7f0804d6;

    public static final int icsvg_public_next_filled = 0x7f0804d7;

    public static final int icsvg_public_next_filled12 = 0x7f0804d8;

    public static final int icsvg_public_next_regular = 0x7f0804d9;

    public static final int icsvg_public_previous = 0x7f0804f3;

    public static final int icsvg_public_previous12 = 0x7f0804f4;

    public static final int icsvg_public_previous12_bold = 0x7f0804f5;

    public static final int icsvg_public_previous12_regular = 0x7f0804f6;

    public static final int icsvg_public_previous_bold = 0x7f0804f7;

    public static final int icsvg_public_previous_filled = 0x7f0804f8;

    public static final int icsvg_public_previous_filled12 = 0x7f0804f9;

    public static final int icsvg_public_previous_regular = 0x7f0804fa;

    public static final int icsvg_public_remove = 0x7f080509;

    public static final int icsvg_public_remove_bold = 0x7f08050a;

    public static final int icsvg_public_remove_doublelayer_filled = 0x7f08050b;

    public static final int icsvg_public_remove_filled = 0x7f08050c;

    public static final int icsvg_public_remove_regular = 0x7f08050d;

    public static final int icsvg_public_tips = 0x7f08056c;

    public static final int icsvg_public_tips_bold = 0x7f08056d;

    public static final int icsvg_public_tips_doublelayer_filled = 0x7f08056e;

    public static final int icsvg_public_tips_filled = 0x7f08056f;

    public static final int icsvg_public_tips_regular = 0x7f080570;

    public static final int icsvg_public_todo = 0x7f080571;

    public static final int icsvg_public_todo_bold = 0x7f080572;

    public static final int icsvg_public_todo_doublelayer_filled = 0x7f080573;

    public static final int icsvg_public_todo_filled = 0x7f080574;

    public static final int icsvg_public_todo_regular = 0x7f080575;

    /**
     * Another jump, from 0x7f080575 to 0x7f0805bb. The top and untop fields form two runs of four,
     * at 0x7f0805bb to 0x7f0805be and 0x7f0805c4 to 0x7f0805c7.
     */
    public static final int icsvg_public_top = 0x7f0805bb;

    public static final int icsvg_public_top_bold = 0x7f0805bc;

    public static final int icsvg_public_top_filled = 0x7f0805bd;

    public static final int icsvg_public_top_regular = 0x7f0805be;

    public static final int icsvg_public_untop = 0x7f0805c4;

    public static final int icsvg_public_untop_bold = 0x7f0805c5;

    public static final int icsvg_public_untop_filled = 0x7f0805c6;

    public static final int icsvg_public_untop_regular = 0x7f0805c7;

    /**
     * The magic_ fields run contiguously from 0x7f080616 to 0x7f080623, which is 14 fields. They
     * sort before magicui_ because '_' (0x5F) sorts before 'u' (0x75).
     */
    public static final int magic_horizontal_bolded_divider = 0x7f080616;

    public static final int magic_horizontal_bolded_divider_dark = 0x7f080617;

    public static final int magic_horizontal_bolded_divider_no_padding = 0x7f080618;

    public static final int magic_horizontal_bolded_divider_no_padding_dark = 0x7f080619;

    public static final int magic_horizontal_divider = 0x7f08061a;

    public static final int magic_horizontal_divider_dark = 0x7f08061b;

    /**
     * The nopadding spelling here and no_padding in the bolded fields above are separate names.
     * Each must be written exactly as declared.
     */
    public static final int magic_horizontal_divider_nopadding = 0x7f08061c;

    public static final int magic_horizontal_divider_nopadding_dark = 0x7f08061d;

    public static final int magic_launchercard_public_btn = 0x7f08061e;

    public static final int magic_launchercard_public_btn_dark = 0x7f08061f;

    public static final int magic_launchercard_public_btn_disable_drawable = 0x7f080620;

    public static final int magic_launchercard_public_btn_disable_drawable_dark = 0x7f080621;

    public static final int magic_launchercard_public_btn_drawable = 0x7f080622;

    public static final int magic_launchercard_public_btn_drawable_dark = 0x7f080623;

    /**
     * The magicui_ fields start at 0x7f080624. Their values skip 0x7f08062c to 0x7f08062e between
     * the large and small fields, so 12 fields cover a span of 15 values.
     */
    public static final int magicui_hovered = 0x7f080624;

    public static final int magicui_hovered_borderless = 0x7f080625;

    public static final int magicui_hovered_borderless_dark = 0x7f080626;

    public static final int magicui_hovered_borderless_translucent = 0x7f080627;

    public static final int magicui_hovered_dark = 0x7f080628;

    public static final int magicui_hovered_large = 0x7f080629;

    public static final int magicui_hovered_large_dark = 0x7f08062a;

    public static final int magicui_hovered_large_translucent = 0x7f08062b;

    /**
     * First value after the skip in the magicui_ run: it resumes at 0x7f08062f, three past the
     * last large field at 0x7f08062b.
     */
    public static final int magicui_hovered_small = 0x7f08062f;

    public static final int magicui_hovered_small_dark = 0x7f080630;

    public static final int magicui_hovered_small_translucent = 0x7f080631;

    public static final int magicui_hovered_translucent = 0x7f080632;

    /**
     * The notification_ and notify_ fields span 0x7f08074a to 0x7f080756 and skip 0x7f080752.
     * notification_ sorts before notify_ because 'c' comes before 'y'.
     */
    public static final int notification_action_background = 0x7f08074a;

    public static final int notification_bg = 0x7f08074b;

    public static final int notification_bg_low = 0x7f08074c;

    public static final int notification_bg_low_normal = 0x7f08074d;

    public static final int notification_bg_low_pressed = 0x7f08074e;

    public static final int notification_bg_normal = 0x7f08074f;

    public static final int notification_bg_normal_pressed = 0x7f080750;

    public static final int notification_icon_background = 0x7f080751;

    public static final int notification_template_icon_bg = 0x7f080753;

    public static final int notification_template_icon_low_bg = 0x7f080754;

    public static final int notification_tile_bg = 0x7f080755;

    public static final int notify_panel_notification_icon_bg = 0x7f080756;

    /**
     * The two tooltip_ fields hold the highest values. tooltip_frame_light is 0x7f0807b1, which is
     * 2131232689 in decimal, so every ID here lies between 2131230729 and 2131232689, all positive
     * ints.
     */
    public static final int tooltip_frame_dark = 0x7f0807b0;

    public static final int tooltip_frame_light = 0x7f0807b1;

    /**
     * The private constructor is the class's only constructor, so no instance can be created
     * outside the class. Every field is static, which means an instance would hold no data anyway.
     */
    private R$drawable() {
    }
}
