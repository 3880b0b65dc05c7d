/*
 * Maps each drawable resource name to a fixed int ID, so other code can refer to a drawable
 * through a named constant instead of a raw number. Every field is a public static final int set
 * from a literal. That makes each one a compile-time constant, which javac copies into every class
 * that reads it, so changing a value here has no effect on already compiled callers until they are
 * rebuilt. The class keeps no state and has no methods. Because it is final and has a private
 * constructor, it is used only through its static fields. Fields are ordered by name, and their
 * values rise in the same order.
 */
package com.hihonor.uikit.phone.hwappbarpattern;

/**
 * The class R.drawable of hwappbarpattern.
 */
public final class R$drawable {
    /**
     * Prevent instantiation of this class.
     */
    private R$drawable() {
    }

    /**
     * Every value in this class has the same top sixteen bits, 0x7f08, and only the low sixteen
     * bits tell entries apart. Under the Android resource ID layout, the top byte is the package
     * and the next byte is the type, so 0x7f080009 splits into package 0x7f, type 0x08 and entry
     * 0x0009. A check such as (id >>> 16) == 0x7f08 therefore holds for every field here, from
     * entry 0x0009 in this first field up to 0x07b1 in the last.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;

    public static final int abc_action_bar_item_background_material = 0x7f08000a;

    public static final int abc_btn_borderless_material = 0x7f08000b;

    public static final int abc_btn_check_material = 0x7f08000c;

    public static final int abc_btn_check_material_anim = 0x7f08000d;

    /**
     * The _000 and _015 fields differ only in suffix, yet they are separate entries, 0x7f08000e
     * and 0x7f08000f. The suffix is part of the name and carries no number that code can read back
     * or step through.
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
     * The digits 00001 and 00012 are plain name text: they differ by eleven, but the values,
     * 0x7f080016 and 0x7f080017, differ by just one.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;

    public static final int abc_cab_background_internal_bg = 0x7f080018;

    public static final int abc_cab_background_top_material = 0x7f080019;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;

    public static final int abc_control_background_material = 0x7f08001b;

    public static final int abc_dialog_material_background = 0x7f08001c;

    public static final int abc_edit_text_material = 0x7f08001d;

    /**
     * Source code must spell this class R$drawable when reading a field such as this one, since
     * that is its declared name; the R.drawable wording in the class Javadoc is not a usable Java
     * reference.
     */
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

    /**
     * The _dark and _light fields are two unrelated constants, and nothing in their values links
     * one to the other. Code that picks a variant by theme must therefore name both fields itself.
     */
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

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;

    public static final int abc_seekbar_thumb_material = 0x7f080043;

    public static final int abc_seekbar_tick_mark_material = 0x7f080044;

    public static final int abc_seekbar_track_material = 0x7f080045;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;

    public static final int abc_spinner_textfield_background_material = 0x7f080047;

    /**
     * Values rise with the names but are not consecutive: the field above holds 0x7f080047 and
     * this one holds 0x7f08004a, a step of three. Code must never find a neighbouring drawable by
     * adding one to an ID; it has to name the field.
     */
    public static final int abc_switch_thumb_material = 0x7f08004a;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;

    public static final int abc_tab_indicator_material = 0x7f08004c;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;

    public static final int abc_text_cursor_material = 0x7f08004e;

    /**
     * This is another step larger than one, from 0x7f08004e above to 0x7f080052 here, so entry
     * numbers are sparse across the class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080052;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080053;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080054;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080055;

    public static final int abc_textfield_search_material = 0x7f080056;

    public static final int abc_vector_test = 0x7f080057;

    /**
     * Here the names leave the abc_ prefix and the value jumps from 0x7f080057 to 0x7f080072. Name
     * order and value order still agree, so sorting these fields by value reproduces the source
     * order.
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
     * The hwappbarpattern_ fields share the package's own name as their prefix. Their entries run
     * from 0x018e through 0x0199 with no gaps, twelve fields in all.
     */
    public static final int hwappbarpattern_back = 0x7f08018e;

    /**
     * Each _disable field sits right after its base name and one entry higher: back is 0x7f08018e
     * and back_disable is 0x7f08018f. That adjacency comes only from name sorting, so code must
     * not derive one value from the other.
     */
    public static final int hwappbarpattern_back_disable = 0x7f08018f;

    public static final int hwappbarpattern_cancel = 0x7f080190;

    public static final int hwappbarpattern_cancel_disable = 0x7f080191;

    public static final int hwappbarpattern_favorites = 0x7f080192;

    public static final int hwappbarpattern_ok = 0x7f080193;

    public static final int hwappbarpattern_ok_disable = 0x7f080194;

    public static final int hwappbarpattern_press_shape = 0x7f080195;

    public static final int hwappbarpattern_selector_item_bg = 0x7f080196;

    /**
     * The three selector_public_ fields are separate constants from the plain back, cancel and ok
     * fields above. Code chooses one family or the other by naming it, and the values say nothing
     * about how the two families relate.
     */
    public static final int hwappbarpattern_selector_public_back = 0x7f080197;

    public static final int hwappbarpattern_selector_public_cancel = 0x7f080198;

    public static final int hwappbarpattern_selector_public_ok = 0x7f080199;

    /**
     * Entries jump from 0x0199 to 0x0276 where the prefix changes. Every hwimagebutton_ name below
     * comes as a pair, plain and _dark, with the _dark field exactly one above; for example,
     * 0x7f080276 and 0x7f080277.
     */
    public static final int hwimagebutton_capsule_default_magic = 0x7f080276;

    public static final int hwimagebutton_capsule_default_magic_dark = 0x7f080277;

    public static final int hwimagebutton_capsule_pressed_layer = 0x7f080278;

    public static final int hwimagebutton_capsule_pressed_layer_dark = 0x7f080279;

    public static final int hwimagebutton_circle_connected_magic = 0x7f08027a;

    public static final int hwimagebutton_circle_connected_magic_dark = 0x7f08027b;

    public static final int hwimagebutton_circle_default_magic = 0x7f08027c;

    public static final int hwimagebutton_circle_default_magic_dark = 0x7f08027d;

    public static final int hwimagebutton_circle_handup_magic = 0x7f08027e;

    public static final int hwimagebutton_circle_handup_magic_dark = 0x7f08027f;

    public static final int hwimagebutton_circle_pressed_layer = 0x7f080280;

    public static final int hwimagebutton_circle_pressed_layer_dark = 0x7f080281;

    /**
     * The hwspinner_ block runs from 0x7f0802a6 to 0x7f0802d7 with no gaps: fifty fields, one for
     * each entry in that range.
     */
    public static final int hwspinner_default_magic = 0x7f0802a6;

    public static final int hwspinner_default_magic_dark = 0x7f0802a7;

    public static final int hwspinner_disabled_magic = 0x7f0802a8;

    public static final int hwspinner_disabled_magic_dark = 0x7f0802a9;

    public static final int hwspinner_divider_horizontal_gray_magic = 0x7f0802aa;

    public static final int hwspinner_list_selector_background_disabled_magic = 0x7f0802ab;

    /**
     * Words such as top, middle, bottom and single appear only in the names. No value encodes
     * them, so code choosing among these fields must map each case to a field itself.
     */
    public static final int hwspinner_list_selector_background_focused_bottom_magic = 0x7f0802ac;

    public static final int hwspinner_list_selector_background_focused_bottom_magic_dark = 0x7f0802ad;

    public static final int hwspinner_list_selector_background_focused_middle_magic = 0x7f0802ae;

    public static final int hwspinner_list_selector_background_focused_middle_magic_dark = 0x7f0802af;

    public static final int hwspinner_list_selector_background_focused_single_magic = 0x7f0802b0;

    public static final int hwspinner_list_selector_background_focused_single_magic_dark = 0x7f0802b1;

    public static final int hwspinner_list_selector_background_focused_top_magic = 0x7f0802b2;

    public static final int hwspinner_list_selector_background_focused_top_magic_dark = 0x7f0802b3;

    public static final int hwspinner_list_selector_background_longpress_bottom_magic = 0x7f0802b4;

    /**
     * Only some stems have a _dark twin. longpress_magic has one at 0x7f0802b6, but
     * longpress_bottom_magic and longpress_top_magic do not. Building a field name by appending
     * _dark, for instance through reflection with getField, therefore throws NoSuchFieldException
     * for some stems.
     */
    public static final int hwspinner_list_selector_background_longpress_magic = 0x7f0802b5;

    public static final int hwspinner_list_selector_background_longpress_magic_dark = 0x7f0802b6;

    public static final int hwspinner_list_selector_background_longpress_single_magic = 0x7f0802b7;

    public static final int hwspinner_list_selector_background_longpress_top_magic = 0x7f0802b8;

    public static final int hwspinner_list_selector_background_pressed_bottom_magic = 0x7f0802b9;

    public static final int hwspinner_list_selector_background_pressed_magic = 0x7f0802ba;

    public static final int hwspinner_list_selector_background_pressed_magic_dark = 0x7f0802bb;

    public static final int hwspinner_list_selector_background_pressed_single_magic = 0x7f0802bc;

    public static final int hwspinner_list_selector_background_pressed_top_magic = 0x7f0802bd;

    public static final int hwspinner_list_selector_background_transition_bottom_magic = 0x7f0802be;

    public static final int hwspinner_list_selector_background_transition_magic = 0x7f0802bf;

    public static final int hwspinner_list_selector_background_transition_magic_dark = 0x7f0802c0;

    public static final int hwspinner_list_selector_background_transition_single_magic = 0x7f0802c1;

    public static final int hwspinner_list_selector_background_transition_top_magic = 0x7f0802c2;

    public static final int hwspinner_list_selector_bottom_magic = 0x7f0802c3;

    public static final int hwspinner_list_selector_magic = 0x7f0802c4;

    public static final int hwspinner_list_selector_magic_dark = 0x7f0802c5;

    public static final int hwspinner_list_selector_single_magic = 0x7f0802c6;

    public static final int hwspinner_list_selector_top_magic = 0x7f0802c7;

    /**
     * hwspinner_menu is 0x7f0802c8 and hwspinner_menu_dark is 0x7f0802cb. Here the _dark field is
     * three above its base, not one, because menu_bg and menu_bg_dark sort between them.
     */
    public static final int hwspinner_menu = 0x7f0802c8;

    public static final int hwspinner_menu_bg = 0x7f0802c9;

    public static final int hwspinner_menu_bg_dark = 0x7f0802ca;

    public static final int hwspinner_menu_dark = 0x7f0802cb;

    public static final int hwspinner_selector_background_magic = 0x7f0802cc;

    public static final int hwspinner_selector_background_magic_dark = 0x7f0802cd;

    public static final int hwspinner_selector_background_magic_translucent = 0x7f0802ce;

    public static final int hwspinner_shadow = 0x7f0802cf;

    /**
     * The triangle fields come in sets of four, ordered base, _dark, _disabled and _disabled_dark.
     * For triangle_bg that gives entries 0x2d0, 0x2d1, 0x2d2 and 0x2d3 in that order.
     */
    public static final int hwspinner_triangle_bg = 0x7f0802d0;

    public static final int hwspinner_triangle_bg_dark = 0x7f0802d1;

    public static final int hwspinner_triangle_bg_disabled = 0x7f0802d2;

    public static final int hwspinner_triangle_bg_disabled_dark = 0x7f0802d3;

    public static final int hwspinner_triangle_round = 0x7f0802d4;

    public static final int hwspinner_triangle_round_dark = 0x7f0802d5;

    public static final int hwspinner_triangle_round_disabled = 0x7f0802d6;

    public static final int hwspinner_triangle_round_disabled_dark = 0x7f0802d7;

    /**
     * The icsvg_public_ fields start here at entry 0x0395, after a jump from 0x02d7. Many stems
     * come with suffixes such as _bold, _filled, _regular and _doublelayer_filled, each its own
     * constant, and the set of suffixes differs from stem to stem.
     */
    public static final int icsvg_public_about = 0x7f080395;

    public static final int icsvg_public_about_bold = 0x7f080396;

    public static final int icsvg_public_about_doublelayer_filled = 0x7f080397;

    public static final int icsvg_public_about_filled = 0x7f080398;

    public static final int icsvg_public_about_regular = 0x7f080399;

    /**
     * add and add_norm are separate stems, each with its own suffix set. Because _norm sorts
     * before _regular, add_regular (0x7f0803a2) comes after all five add_norm fields rather than
     * next to add_filled (0x7f08039c).
     */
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
     * Size digits appear in two positions in these names, as in arrowdown12 and
     * arrowdown_filled12. These are different fields, 0x7f0803b0 and 0x7f0803b5, so code that
     * builds a name from parts must keep the exact order used here.
     */
    public static final int icsvg_public_arrowdown = 0x7f0803af;

    public static final int icsvg_public_arrowdown12 = 0x7f0803b0;

    public static final int icsvg_public_arrowdown12_bold = 0x7f0803b1;

    public static final int icsvg_public_arrowdown12_regular = 0x7f0803b2;

    public static final int icsvg_public_arrowdown_bold = 0x7f0803b3;

    public static final int icsvg_public_arrowdown_filled = 0x7f0803b4;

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
     * icsvg_public_back (0x7f0803cf) has no link by value to hwappbarpattern_back (0x7f08018e) or
     * abc_ic_ab_back_material (0x7f08001e). The word they share in their names connects nothing.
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
     * comfirm and confirm are two spellings, each with its own fields and values:
     * icsvg_public_comfirm is 0x7f080418 and icsvg_public_confirm is 0x7f08041d. Referring to one
     * never reaches the drawable of the other, and confirm comes only in base and _filled forms.
     */
    public static final int icsvg_public_comfirm = 0x7f080418;

    public static final int icsvg_public_comfirm_bold = 0x7f080419;

    public static final int icsvg_public_comfirm_filled = 0x7f08041a;

    public static final int icsvg_public_comfirm_regular = 0x7f08041b;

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

    /**
     * download_highlight_filled sorts between download_filled and download_regular, giving this
     * stem a fifth variant that no other stem here has.
     */
    public static final int icsvg_public_download_highlight_filled = 0x7f080439;

    public static final int icsvg_public_download_regular = 0x7f08043a;

    public static final int icsvg_public_edit_fullscreen = 0x7f080440;

    public static final int icsvg_public_edit_fullscreen_bold = 0x7f080441;

    public static final int icsvg_public_edit_fullscreen_filled = 0x7f080442;

    public static final int icsvg_public_edit_fullscreen_regular = 0x7f080443;

    public static final int icsvg_public_favorite = 0x7f080458;

    public static final int icsvg_public_favorite_bold = 0x7f080459;

    public static final int icsvg_public_favorite_filled = 0x7f08045a;

    public static final int icsvg_public_favorite_regular = 0x7f08045b;

    public static final int icsvg_public_fullscreen = 0x7f080469;

    public static final int icsvg_public_fullscreen_bold = 0x7f08046a;

    public static final int icsvg_public_fullscreen_filled = 0x7f08046b;

    public static final int icsvg_public_fullscreen_regular = 0x7f08046c;

    public static final int icsvg_public_fullscreen_right = 0x7f08046d;

    public static final int icsvg_public_fullscreen_right_bold = 0x7f08046e;

    public static final int icsvg_public_fullscreen_right_filled = 0x7f08046f;

    public static final int icsvg_public_fullscreen_right_regular = 0x7f080470;

    public static final int icsvg_public_gift = 0x7f080471;

    public static final int icsvg_public_gift_bold = 0x7f080472;

    public static final int icsvg_public_gift_filled = 0x7f080473;

    public static final int icsvg_public_gift_regular = 0x7f080474;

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
     * more12, more24 and more_width are three separate stems, since the digits are part of the
     * name. more12 (0x7f0804ba) and more24 (0x7f0804be) are four entries apart only because more12
     * has four variants.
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

    public static final int icsvg_public_star = 0x7f080554;

    public static final int icsvg_public_star_bold = 0x7f080555;

    public static final int icsvg_public_star_filled = 0x7f080556;

    /**
     * star_half_filled is the only half-fill variant in the class. It sorts between star_filled
     * (0x7f080556) and star_regular (0x7f080558), which pushes star_regular one entry further on.
     */
    public static final int icsvg_public_star_half_filled = 0x7f080557;

    public static final int icsvg_public_star_regular = 0x7f080558;

    public static final int icsvg_public_thumbsdown = 0x7f080563;

    public static final int icsvg_public_thumbsdown_bold = 0x7f080564;

    public static final int icsvg_public_thumbsdown_filled = 0x7f080565;

    public static final int icsvg_public_thumbsdown_regular = 0x7f080566;

    public static final int icsvg_public_thumbsup = 0x7f080567;

    public static final int icsvg_public_thumbsup_bold = 0x7f080568;

    public static final int icsvg_public_thumbsup_filled = 0x7f080569;

    public static final int icsvg_public_thumbsup_regular = 0x7f08056a;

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
     * The icsvg_public_toolbar_ fields run with no gaps from 0x7f080576 to 0x7f0805ba, sixty-nine
     * fields in all. A few names also have a _filled twin, such as favorite and favorite_filled at
     * 0x7f080585 and 0x7f080586.
     */
    public static final int icsvg_public_toolbar_add = 0x7f080576;

    public static final int icsvg_public_toolbar_add_norm = 0x7f080577;

    public static final int icsvg_public_toolbar_blocked = 0x7f080578;

    public static final int icsvg_public_toolbar_calendar = 0x7f080579;

    public static final int icsvg_public_toolbar_camera = 0x7f08057a;

    public static final int icsvg_public_toolbar_cancel = 0x7f08057b;

    public static final int icsvg_public_toolbar_clean = 0x7f08057c;

    public static final int icsvg_public_toolbar_cloud_exercise = 0x7f08057d;

    public static final int icsvg_public_toolbar_comfirm = 0x7f08057e;

    public static final int icsvg_public_toolbar_comments = 0x7f08057f;

    public static final int icsvg_public_toolbar_contacts = 0x7f080580;

    public static final int icsvg_public_toolbar_copy = 0x7f080581;

    public static final int icsvg_public_toolbar_delete = 0x7f080582;

    public static final int icsvg_public_toolbar_download = 0x7f080583;

    public static final int icsvg_public_toolbar_edit = 0x7f080584;

    public static final int icsvg_public_toolbar_favorite = 0x7f080585;

    public static final int icsvg_public_toolbar_favorite_filled = 0x7f080586;

    public static final int icsvg_public_toolbar_file = 0x7f080587;

    public static final int icsvg_public_toolbar_floating_window = 0x7f080588;

    public static final int icsvg_public_toolbar_folder_move = 0x7f080589;

    public static final int icsvg_public_toolbar_forward = 0x7f08058a;

    public static final int icsvg_public_toolbar_gift = 0x7f08058b;

    public static final int icsvg_public_toolbar_health = 0x7f08058c;

    public static final int icsvg_public_toolbar_health_connect = 0x7f08058d;

    public static final int icsvg_public_toolbar_help = 0x7f08058e;

    public static final int icsvg_public_toolbar_intercept = 0x7f08058f;

    public static final int icsvg_public_toolbar_list = 0x7f080590;

    public static final int icsvg_public_toolbar_location = 0x7f080591;

    public static final int icsvg_public_toolbar_lock = 0x7f080592;

    public static final int icsvg_public_toolbar_message = 0x7f080593;

    /**
     * toolbar_more12 is a field in its own right, not a combination of the toolbar prefix with
     * icsvg_public_more12. Their values, 0x7f080594 and 0x7f0804ba, differ.
     */
    public static final int icsvg_public_toolbar_more12 = 0x7f080594;

    public static final int icsvg_public_toolbar_move = 0x7f080595;

    public static final int icsvg_public_toolbar_music = 0x7f080596;

    public static final int icsvg_public_toolbar_navigation_drawer_expansion = 0x7f080597;

    public static final int icsvg_public_toolbar_navigation_drawer_fold = 0x7f080598;

    public static final int icsvg_public_toolbar_newfolder = 0x7f080599;

    public static final int icsvg_public_toolbar_next = 0x7f08059a;

    public static final int icsvg_public_toolbar_notification = 0x7f08059b;

    public static final int icsvg_public_toolbar_official_service = 0x7f08059c;

    public static final int icsvg_public_toolbar_password = 0x7f08059d;

    public static final int icsvg_public_toolbar_phonecall = 0x7f08059e;

    public static final int icsvg_public_toolbar_photos = 0x7f08059f;

    public static final int icsvg_public_toolbar_previous = 0x7f0805a0;

    public static final int icsvg_public_toolbar_privacy = 0x7f0805a1;

    public static final int icsvg_public_toolbar_recorder = 0x7f0805a2;

    public static final int icsvg_public_toolbar_refresh = 0x7f0805a3;

    public static final int icsvg_public_toolbar_reset = 0x7f0805a4;

    public static final int icsvg_public_toolbar_restriction = 0x7f0805a5;

    public static final int icsvg_public_toolbar_return = 0x7f0805a6;

    public static final int icsvg_public_toolbar_save = 0x7f0805a7;

    public static final int icsvg_public_toolbar_scan = 0x7f0805a8;

    public static final int icsvg_public_toolbar_search = 0x7f0805a9;

    public static final int icsvg_public_toolbar_select_all = 0x7f0805aa;

    public static final int icsvg_public_toolbar_select_all_filled = 0x7f0805ab;

    public static final int icsvg_public_toolbar_sent = 0x7f0805ac;

    public static final int icsvg_public_toolbar_setting = 0x7f0805ad;

    public static final int icsvg_public_toolbar_share = 0x7f0805ae;

    public static final int icsvg_public_toolbar_sort = 0x7f0805af;

    public static final int icsvg_public_toolbar_sqcode = 0x7f0805b0;

    public static final int icsvg_public_toolbar_star = 0x7f0805b1;

    public static final int icsvg_public_toolbar_star_filled = 0x7f0805b2;

    public static final int icsvg_public_toolbar_system_forward = 0x7f0805b3;

    public static final int icsvg_public_toolbar_time = 0x7f0805b4;

    public static final int icsvg_public_toolbar_tips = 0x7f0805b5;

    public static final int icsvg_public_toolbar_todo = 0x7f0805b6;

    public static final int icsvg_public_toolbar_video = 0x7f0805b7;

    public static final int icsvg_public_toolbar_voice = 0x7f0805b8;

    public static final int icsvg_public_toolbar_volume = 0x7f0805b9;

    public static final int icsvg_public_toolbar_volume_filled = 0x7f0805ba;

    /**
     * top and untop each have the same four suffixes. untop starts at 0x7f0805c4, not right after
     * top_regular at 0x7f0805be, so the two sets are not adjacent by value.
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
     * The magic_horizontal_ divider fields again pair each base with a _dark twin one entry above.
     * no_padding and nopadding are two different spellings here, each on its own fields with its
     * own values.
     */
    public static final int magic_horizontal_bolded_divider = 0x7f080616;

    public static final int magic_horizontal_bolded_divider_dark = 0x7f080617;

    public static final int magic_horizontal_bolded_divider_no_padding = 0x7f080618;

    public static final int magic_horizontal_bolded_divider_no_padding_dark = 0x7f080619;

    public static final int magic_horizontal_divider = 0x7f08061a;

    public static final int magic_horizontal_divider_dark = 0x7f08061b;

    public static final int magic_horizontal_divider_nopadding = 0x7f08061c;

    public static final int magic_horizontal_divider_nopadding_dark = 0x7f08061d;

    /**
     * The notification_ fields and notify_panel_notification_icon_bg have no _dark twins. Their
     * entries run from 0x074a to 0x0756 but skip 0x0752, so stepping through that range by one
     * would hit a value that no field here holds.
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
     * These two hold the highest values in the class, 0x7f0807b0 and 0x7f0807b1. As with the holo
     * pairs near the top, both fields spell out the variant as _dark or _light instead of leaving
     * one as a bare base name.
     */
    public static final int tooltip_frame_dark = 0x7f0807b0;

    public static final int tooltip_frame_light = 0x7f0807b1;
}
