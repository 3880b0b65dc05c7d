/*
 * Holds integer drawable identifiers as named constants, which code in this package can pass
 * wherever an int drawable id is expected. The class only stores values: it has no methods, no
 * instances and no mutable state, so nothing depends on the order of calls. Every field is a
 * public static final int. The values rise strictly in declaration order from 2131230729 to
 * 2131232689, so no two names share a value. The values are not consecutive, so one id cannot be
 * worked out from another by arithmetic.
 */
package com.hihonor.uikit.hwdialogpattern;

/**
 * drawable id
 *
 */
public final class R$drawable {
    /**
     * The empty private constructor leaves no way to create an instance from outside, and the
     * class is final, so it cannot be subclassed either. Every field is therefore reached through
     * the class name, for example R$drawable.hwdialogpattern_ic_close.
     */
    private R$drawable() {
    }

    /**
     * Each field is a constant variable because its initializer is a literal. Code that names one
     * has the number copied in when that code is built, so a changed value here only reaches
     * classes that are built again. Because they are compile-time constants and all distinct, any
     * set of them can serve as case labels in one switch without a duplicate-label error.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2131230729;

    public static final int abc_action_bar_item_background_material=2131230730;

    public static final int abc_btn_borderless_material=2131230731;

    public static final int abc_btn_check_material=2131230732;

    /**
     * The abc_ values run with no holes: abc_ab_share_pack_mtrl_alpha is 2131230729, and each
     * following name is one higher, up to abc_spinner_textfield_background_material at 2131230791.
     */
    public static final int abc_btn_check_material_anim=2131230733;

    /**
     * The trailing digits in names such as _000 and _015 are part of the name only. The two fields
     * hold 2131230734 and 2131230735, values with no relation to 0 or 15.
     */
    public static final int abc_btn_check_to_on_mtrl_000=2131230734;

    public static final int abc_btn_check_to_on_mtrl_015=2131230735;

    public static final int abc_btn_colored_material=2131230736;

    public static final int abc_btn_default_mtrl_shape=2131230737;

    public static final int abc_btn_radio_material=2131230738;

    public static final int abc_btn_radio_material_anim=2131230739;

    public static final int abc_btn_radio_to_on_mtrl_000=2131230740;

    public static final int abc_btn_radio_to_on_mtrl_015=2131230741;

    public static final int abc_btn_switch_to_on_mtrl_00001=2131230742;

    public static final int abc_btn_switch_to_on_mtrl_00012=2131230743;

    public static final int abc_cab_background_internal_bg=2131230744;

    public static final int abc_cab_background_top_material=2131230745;

    public static final int abc_cab_background_top_mtrl_alpha=2131230746;

    public static final int abc_control_background_material=2131230747;

    public static final int abc_dialog_material_background=2131230748;

    public static final int abc_edit_text_material=2131230749;

    public static final int abc_ic_ab_back_material=2131230750;

    public static final int abc_ic_arrow_drop_right_black_24dp=2131230751;

    public static final int abc_ic_clear_material=2131230752;

    public static final int abc_ic_commit_search_api_mtrl_alpha=2131230753;

    public static final int abc_ic_go_search_api_material=2131230754;

    public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230755;

    public static final int abc_ic_menu_cut_mtrl_alpha=2131230756;

    public static final int abc_ic_menu_overflow_material=2131230757;

    public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230758;

    public static final int abc_ic_menu_selectall_mtrl_alpha=2131230759;

    public static final int abc_ic_menu_share_mtrl_alpha=2131230760;

    public static final int abc_ic_search_api_material=2131230761;

    public static final int abc_ic_voice_search_api_material=2131230762;

    public static final int abc_item_background_holo_dark=2131230763;

    public static final int abc_item_background_holo_light=2131230764;

    public static final int abc_list_divider_material=2131230765;

    public static final int abc_list_divider_mtrl_alpha=2131230766;

    public static final int abc_list_focused_holo=2131230767;

    public static final int abc_list_longpressed_holo=2131230768;

    public static final int abc_list_pressed_holo_dark=2131230769;

    public static final int abc_list_pressed_holo_light=2131230770;

    public static final int abc_list_selector_background_transition_holo_dark=2131230771;

    public static final int abc_list_selector_background_transition_holo_light=2131230772;

    public static final int abc_list_selector_disabled_holo_dark=2131230773;

    public static final int abc_list_selector_disabled_holo_light=2131230774;

    public static final int abc_list_selector_holo_dark=2131230775;

    public static final int abc_list_selector_holo_light=2131230776;

    public static final int abc_menu_hardkey_panel_mtrl_mult=2131230777;

    public static final int abc_popup_background_mtrl_mult=2131230778;

    public static final int abc_ratingbar_indicator_material=2131230779;

    public static final int abc_ratingbar_material=2131230780;

    public static final int abc_ratingbar_small_material=2131230781;

    public static final int abc_scrubber_control_off_mtrl_alpha=2131230782;

    public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230784;

    public static final int abc_scrubber_primary_mtrl_alpha=2131230785;

    public static final int abc_scrubber_track_mtrl_alpha=2131230786;

    public static final int abc_seekbar_thumb_material=2131230787;

    public static final int abc_seekbar_tick_mark_material=2131230788;

    public static final int abc_seekbar_track_material=2131230789;

    public static final int abc_spinner_mtrl_am_alpha=2131230790;

    public static final int abc_spinner_textfield_background_material=2131230791;

    /**
     * The run breaks here: the previous field is 2131230791 and this one is 2131230794. No field
     * of this class holds 2131230792 or 2131230793, so code must not step from one id to the next
     * by adding 1.
     */
    public static final int abc_switch_thumb_material=2131230794;

    public static final int abc_switch_track_mtrl_alpha=2131230795;

    public static final int abc_tab_indicator_material=2131230796;

    public static final int abc_tab_indicator_mtrl_alpha=2131230797;

    public static final int abc_text_cursor_material=2131230798;

    /**
     * Another break: abc_text_cursor_material is 2131230798 and this field is 2131230802, so none
     * of the three values between them has a name here.
     */
    public static final int abc_textfield_activated_mtrl_alpha=2131230802;

    public static final int abc_textfield_default_mtrl_alpha=2131230803;

    public static final int abc_textfield_search_activated_mtrl_alpha=2131230804;

    public static final int abc_textfield_search_default_mtrl_alpha=2131230805;

    public static final int abc_textfield_search_material=2131230806;

    public static final int abc_vector_test=2131230807;

    /**
     * The btn_ fields start 27 above the last abc_ value (2131230807 to 2131230834). They are
     * split themselves: 2131230835 is followed by 2131230841, and 2131230842 by 2131230845.
     */
    public static final int btn_checkbox_checked_mtrl=2131230834;

    /**
     * Names ending in _animation are plain int ids like the rest. Nothing in this class ties
     * btn_checkbox_checked_to_unchecked_mtrl_animation to btn_checkbox_checked_mtrl beyond the
     * shared start of their names.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131230835;

    public static final int btn_checkbox_unchecked_mtrl=2131230841;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131230842;

    public static final int btn_radio_off_mtrl=2131230845;

    public static final int btn_radio_off_to_on_mtrl_animation=2131230846;

    public static final int btn_radio_on_mtrl=2131230847;

    public static final int btn_radio_on_to_off_mtrl_animation=2131230848;

    /**
     * The hncheckbox_ values begin at 2131230930, which is 82 above
     * btn_radio_on_to_off_mtrl_animation at 2131230848.
     */
    public static final int hncheckbox_circle_bg_dark=2131230930;

    public static final int hncheckbox_circle_bg_light=2131230931;

    public static final int hncheckbox_circle_bg_translucent=2131230932;

    public static final int hncheckbox_circle_dark=2131230933;

    public static final int hncheckbox_circle_dark_small=2131230934;

    public static final int hncheckbox_circle_light=2131230935;

    public static final int hncheckbox_circle_light_small=2131230936;

    public static final int hncheckbox_circle_off_dark=2131230937;

    public static final int hncheckbox_circle_off_light=2131230938;

    public static final int hncheckbox_circle_off_translucent=2131230939;

    /**
     * hncheckbox_circle_off_translucent is 2131230939 and this field is 2131230941, so 2131230940
     * belongs to no field here.
     */
    public static final int hncheckbox_circle_translucent=2131230941;

    public static final int hncheckbox_circle_translucent_small=2131230942;

    public static final int hncheckbox_circle_with_bg_translucent=2131230943;

    public static final int hncheckbox_circle_with_bg_translucent_small=2131230944;

    public static final int hncheckbox_inner_circle_off_translucent=2131230945;

    public static final int hncheckbox_tick_inner_dark=2131230946;

    public static final int hncheckbox_tick_inner_light=2131230947;

    public static final int hncheckbox_tick_inner_translucent=2131230948;

    /**
     * From hncheckbox_circle_translucent at 2131230941, the values climb by one through the
     * hnradiobutton_ and hnradiogroup_ names, ending at hnradiogroup_immersive_bg at 2131230968.
     */
    public static final int hnradiobutton_animation_bg=2131230949;

    public static final int hnradiobutton_immersive_animation_bg=2131230950;

    public static final int hnradiobutton_tick_checked_bg=2131230951;

    public static final int hnradiobutton_tick_checked_dark_bg=2131230952;

    public static final int hnradiobutton_tick_checked_disable_bg=2131230953;

    public static final int hnradiobutton_tick_checked_disable_dark_bg=2131230954;

    public static final int hnradiobutton_tick_checked_disable_translucent_bg=2131230955;

    public static final int hnradiobutton_tick_checked_translucent_bg=2131230956;

    /**
     * hnradiobutton_tick_off2on (2131230957) and hnradiobutton_tick_on2off (2131230960) are
     * separate ids. The plain, _dark and _translucent names in each set are three further distinct
     * values, so code choosing among them has to pick the field itself.
     */
    public static final int hnradiobutton_tick_off2on=2131230957;

    public static final int hnradiobutton_tick_off2on_dark=2131230958;

    public static final int hnradiobutton_tick_off2on_translucent=2131230959;

    public static final int hnradiobutton_tick_on2off=2131230960;

    public static final int hnradiobutton_tick_on2off_dark=2131230961;

    public static final int hnradiobutton_tick_on2off_translucent=2131230962;

    public static final int hnradiobutton_tick_selector_magic=2131230963;

    public static final int hnradiobutton_tick_selector_magic_dark=2131230964;

    public static final int hnradiobutton_tick_selector_magic_translucent=2131230965;

    public static final int hnradiobutton_tick_unchecked_bg=2131230966;

    public static final int hnradiogroup_bg=2131230967;

    public static final int hnradiogroup_immersive_bg=2131230968;

    /**
     * The hwcheckbox_ values jump from 2131230968 to 2131231236, a difference of 268. From here
     * they stay consecutive through hwedittext_linear_error_dark at 2131231349.
     */
    public static final int hwcheckbox_off2on_large=2131231236;

    /**
     * Names in this group combine a state word, a size word (small, normal or large) and sometimes
     * _dark. Each combination is its own value: hwcheckbox_off2on_large is 2131231236 and
     * hwcheckbox_off2on_large_dark is 2131231237.
     */
    public static final int hwcheckbox_off2on_large_dark=2131231237;

    public static final int hwcheckbox_off2on_normal=2131231238;

    public static final int hwcheckbox_off2on_normal_dark=2131231239;

    public static final int hwcheckbox_off2on_small=2131231240;

    public static final int hwcheckbox_off2on_small_dark=2131231241;

    public static final int hwcheckbox_off_dark_large=2131231242;

    public static final int hwcheckbox_off_dark_normal=2131231243;

    public static final int hwcheckbox_off_dark_small=2131231244;

    public static final int hwcheckbox_off_disable_dark_large=2131231245;

    public static final int hwcheckbox_off_disable_dark_normal=2131231246;

    public static final int hwcheckbox_off_disable_dark_small=2131231247;

    public static final int hwcheckbox_off_disable_large=2131231248;

    public static final int hwcheckbox_off_disable_normal=2131231249;

    public static final int hwcheckbox_off_disable_small=2131231250;

    public static final int hwcheckbox_off_large=2131231251;

    public static final int hwcheckbox_off_normal=2131231252;

    public static final int hwcheckbox_off_small=2131231253;

    public static final int hwcheckbox_on2off_large=2131231254;

    public static final int hwcheckbox_on2off_large_dark=2131231255;

    public static final int hwcheckbox_on2off_normal=2131231256;

    public static final int hwcheckbox_on2off_normal_dark=2131231257;

    public static final int hwcheckbox_on2off_small=2131231258;

    public static final int hwcheckbox_on2off_small_dark=2131231259;

    public static final int hwcheckbox_on_dark_large=2131231260;

    public static final int hwcheckbox_on_dark_normal=2131231261;

    public static final int hwcheckbox_on_dark_small=2131231262;

    public static final int hwcheckbox_on_disable_dark_large=2131231263;

    public static final int hwcheckbox_on_disable_dark_normal=2131231264;

    public static final int hwcheckbox_on_disable_dark_small=2131231265;

    public static final int hwcheckbox_on_disable_large=2131231266;

    public static final int hwcheckbox_on_disable_normal=2131231267;

    public static final int hwcheckbox_on_disable_small=2131231268;

    public static final int hwcheckbox_on_large=2131231269;

    public static final int hwcheckbox_on_normal=2131231270;

    public static final int hwcheckbox_on_small=2131231271;

    public static final int hwcheckbox_selector_magic_large=2131231272;

    public static final int hwcheckbox_selector_magic_large_dark=2131231273;

    /**
     * The _v21 names are separate constants beside the ones without that ending.
     * hwcheckbox_selector_magic_large is 2131231272 and hwcheckbox_selector_magic_large_v21 is
     * 2131231275, so swapping one name for the other changes the id passed.
     */
    public static final int hwcheckbox_selector_magic_large_dark_v21=2131231274;

    public static final int hwcheckbox_selector_magic_large_v21=2131231275;

    public static final int hwcheckbox_selector_magic_normal=2131231276;

    public static final int hwcheckbox_selector_magic_normal_dark=2131231277;

    public static final int hwcheckbox_selector_magic_normal_dark_v21=2131231278;

    public static final int hwcheckbox_selector_magic_normal_v21=2131231279;

    public static final int hwcheckbox_selector_magic_small=2131231280;

    public static final int hwcheckbox_selector_magic_small_dark=2131231281;

    public static final int hwcheckbox_selector_magic_small_dark_v21=2131231282;

    public static final int hwcheckbox_selector_magic_small_v21=2131231283;

    /**
     * The hwcheckbox_vector_ fields form a second set beside the hwcheckbox_off_ and
     * hwcheckbox_on_ names. For example, hwcheckbox_off_large is 2131231251 while
     * hwcheckbox_vector_off_large is 2131231290, so the two never stand for the same id.
     */
    public static final int hwcheckbox_vector_off_disable_large=2131231284;

    public static final int hwcheckbox_vector_off_disable_large_dark=2131231285;

    public static final int hwcheckbox_vector_off_disable_normal=2131231286;

    public static final int hwcheckbox_vector_off_disable_normal_dark=2131231287;

    public static final int hwcheckbox_vector_off_disable_small=2131231288;

    public static final int hwcheckbox_vector_off_disable_small_dark=2131231289;

    public static final int hwcheckbox_vector_off_large=2131231290;

    public static final int hwcheckbox_vector_off_large_dark=2131231291;

    public static final int hwcheckbox_vector_off_normal=2131231292;

    public static final int hwcheckbox_vector_off_normal_dark=2131231293;

    public static final int hwcheckbox_vector_off_small=2131231294;

    public static final int hwcheckbox_vector_off_small_dark=2131231295;

    public static final int hwcheckbox_vector_on_disable_large=2131231296;

    public static final int hwcheckbox_vector_on_disable_large_dark=2131231297;

    public static final int hwcheckbox_vector_on_disable_normal=2131231298;

    public static final int hwcheckbox_vector_on_disable_normal_dark=2131231299;

    public static final int hwcheckbox_vector_on_disable_small=2131231300;

    public static final int hwcheckbox_vector_on_disable_small_dark=2131231301;

    public static final int hwcheckbox_vector_on_large=2131231302;

    public static final int hwcheckbox_vector_on_large_dark=2131231303;

    public static final int hwcheckbox_vector_on_normal=2131231304;

    public static final int hwcheckbox_vector_on_normal_dark=2131231305;

    public static final int hwcheckbox_vector_on_small=2131231306;

    public static final int hwcheckbox_vector_on_small_dark=2131231307;

    /**
     * hwdialogpattern_ic_close, hwdialogpattern_selector_icon_bg and
     * hwdialogpattern_selector_item_bg are the only three fields whose names begin with the last
     * segment of this class's package. Their values are 2131231308 to 2131231310.
     */
    public static final int hwdialogpattern_ic_close=2131231308;

    public static final int hwdialogpattern_selector_icon_bg=2131231309;

    public static final int hwdialogpattern_selector_item_bg=2131231310;

    public static final int hwedittext_bg_error=2131231311;

    public static final int hwedittext_bg_error_dark=2131231312;

    public static final int hwedittext_bg_error_press=2131231313;

    public static final int hwedittext_bg_error_press_dark=2131231314;

    public static final int hwedittext_bubble=2131231315;

    public static final int hwedittext_bubble_dark=2131231316;

    public static final int hwedittext_bubble_error=2131231317;

    public static final int hwedittext_bubble_error_dark=2131231318;

    public static final int hwedittext_cursor=2131231319;

    public static final int hwedittext_default_bubble_magic=2131231320;

    public static final int hwedittext_default_bubble_magic_dark=2131231321;

    public static final int hwedittext_default_bubble_press_magic=2131231322;

    public static final int hwedittext_default_bubble_press_magic_dark=2131231323;

    public static final int hwedittext_default_linear_actived_magic=2131231324;

    public static final int hwedittext_default_linear_actived_magic_dark=2131231325;

    /**
     * A name ending in _drawable is a separate field from the same name without that ending.
     * hwedittext_default_linear_actived_magic_dark is 2131231325 and
     * hwedittext_default_linear_actived_magic_dark_drawable is 2131231326.
     */
    public static final int hwedittext_default_linear_actived_magic_dark_drawable=2131231326;

    public static final int hwedittext_default_linear_actived_magic_drawable=2131231327;

    public static final int hwedittext_default_linear_error_magic=2131231328;

    public static final int hwedittext_default_linear_error_magic_dark=2131231329;

    public static final int hwedittext_default_linear_error_magic_dark_drawable=2131231330;

    public static final int hwedittext_default_linear_error_magic_drawable=2131231331;

    public static final int hwedittext_default_linear_magic=2131231332;

    public static final int hwedittext_default_linear_magic_dark=2131231333;

    public static final int hwedittext_default_linear_magic_dark_drawable=2131231334;

    public static final int hwedittext_default_linear_magic_drawable=2131231335;

    public static final int hwedittext_default_linear_press_magic=2131231336;

    public static final int hwedittext_default_linear_press_magic_dark=2131231337;

    public static final int hwedittext_default_linear_press_magic_dark_drawable=2131231338;

    public static final int hwedittext_default_linear_press_magic_drawable=2131231339;

    public static final int hwedittext_error_linear_press_magic=2131231340;

    public static final int hwedittext_error_linear_press_magic_dark=2131231341;

    /**
     * The two password visibility names differ only by _off and hold neighbouring values,
     * 2131231342 and 2131231343, so a toggle between them has to name each field explicitly.
     */
    public static final int hwedittext_ic_visibility_off_password=2131231342;

    public static final int hwedittext_ic_visibility_password=2131231343;

    public static final int hwedittext_icon_res_hot_bubble=2131231344;

    public static final int hwedittext_icon_res_hot_linear=2131231345;

    public static final int hwedittext_linear=2131231346;

    public static final int hwedittext_linear_dark=2131231347;

    public static final int hwedittext_linear_error=2131231348;

    public static final int hwedittext_linear_error_dark=2131231349;

    /**
     * hwprogressbar_horizontal_magic is 2131231364, which is 15 above hwedittext_linear_error_dark
     * at 2131231349. The two hwprogressbar_ fields and the hwradiobutton_ fields after them then
     * run consecutively to 2131231386.
     */
    public static final int hwprogressbar_horizontal_magic=2131231364;

    public static final int hwprogressbar_horizontal_magic_dark=2131231365;

    /**
     * The hwradiobutton_ and hnradiobutton_ names differ in their second letter and hold unrelated
     * values. For example, hwradiobutton_off2on is 2131231372 while hnradiobutton_tick_off2on is
     * 2131230957.
     */
    public static final int hwradiobutton_checked_bg=2131231366;

    public static final int hwradiobutton_checked_dark_bg=2131231367;

    public static final int hwradiobutton_checked_disable_bg=2131231368;

    public static final int hwradiobutton_checked_disable_dark_bg=2131231369;

    public static final int hwradiobutton_checked_disable_translucent_bg=2131231370;

    public static final int hwradiobutton_checked_translucent_bg=2131231371;

    public static final int hwradiobutton_off2on=2131231372;

    public static final int hwradiobutton_off2on_dark=2131231373;

    public static final int hwradiobutton_off2on_translucent=2131231374;

    public static final int hwradiobutton_on2off=2131231375;

    public static final int hwradiobutton_on2off_dark=2131231376;

    public static final int hwradiobutton_on2off_translucent=2131231377;

    public static final int hwradiobutton_selector_magic=2131231378;

    public static final int hwradiobutton_selector_magic_dark=2131231379;

    public static final int hwradiobutton_selector_magic_translucent=2131231380;

    public static final int hwradiobutton_unchecked_bg=2131231381;

    public static final int hwradiobutton_unchecked_dark_bg=2131231382;

    public static final int hwradiobutton_unchecked_disable_bg=2131231383;

    public static final int hwradiobutton_unchecked_disable_dark_bg=2131231384;

    public static final int hwradiobutton_unchecked_disable_translucent_bg=2131231385;

    public static final int hwradiobutton_unchecked_translucent_bg=2131231386;

    /**
     * The icsvg_public_ values start at 2131231637, which is 251 above the last hwradiobutton_
     * value. From here the names are grouped by a word followed by endings such as _bold, _filled,
     * _regular and _doublelayer_filled, and each ending is a separate value.
     */
    public static final int icsvg_public_about=2131231637;

    public static final int icsvg_public_about_bold=2131231638;

    public static final int icsvg_public_about_doublelayer_filled=2131231639;

    public static final int icsvg_public_about_filled=2131231640;

    public static final int icsvg_public_about_regular=2131231641;

    public static final int icsvg_public_add=2131231642;

    public static final int icsvg_public_add_bold=2131231643;

    public static final int icsvg_public_add_filled=2131231644;

    /**
     * icsvg_public_add_norm is its own family rather than a form of icsvg_public_add:
     * icsvg_public_add is 2131231642 and icsvg_public_add_norm is 2131231645.
     */
    public static final int icsvg_public_add_norm=2131231645;

    public static final int icsvg_public_add_norm_bold=2131231646;

    public static final int icsvg_public_add_norm_doublelayer_filled=2131231647;

    public static final int icsvg_public_add_norm_filled=2131231648;

    public static final int icsvg_public_add_norm_regular=2131231649;

    public static final int icsvg_public_add_regular=2131231650;

    public static final int icsvg_public_arrowdown=2131231663;

    /**
     * Digits inside a name are part of the name. icsvg_public_arrowdown12 (2131231664) and
     * icsvg_public_arrowdown_filled12 (2131231669) are different fields from
     * icsvg_public_arrowdown (2131231663) and icsvg_public_arrowdown_filled (2131231668).
     */
    public static final int icsvg_public_arrowdown12=2131231664;

    public static final int icsvg_public_arrowdown12_bold=2131231665;

    public static final int icsvg_public_arrowdown12_regular=2131231666;

    public static final int icsvg_public_arrowdown_bold=2131231667;

    public static final int icsvg_public_arrowdown_filled=2131231668;

    public static final int icsvg_public_arrowdown_filled12=2131231669;

    public static final int icsvg_public_arrowdown_regular=2131231670;

    public static final int icsvg_public_arrowup=2131231671;

    public static final int icsvg_public_arrowup12=2131231672;

    public static final int icsvg_public_arrowup12_bold=2131231673;

    public static final int icsvg_public_arrowup12_regular=2131231674;

    public static final int icsvg_public_arrowup_bold=2131231675;

    public static final int icsvg_public_arrowup_filled=2131231676;

    public static final int icsvg_public_arrowup_filled12=2131231677;

    public static final int icsvg_public_arrowup_regular=2131231678;

    public static final int icsvg_public_back=2131231695;

    public static final int icsvg_public_back_bold=2131231696;

    public static final int icsvg_public_back_filled=2131231697;

    public static final int icsvg_public_back_regular=2131231698;

    /**
     * Not every word has the full set of endings. icsvg_public_biometrics_filled,
     * icsvg_public_bottom_home_filled and icsvg_public_bottom_todo_filled have no plain, _bold or
     * _regular partner among these fields.
     */
    public static final int icsvg_public_biometrics_filled=2131231707;

    public static final int icsvg_public_bottom_home_filled=2131231717;

    public static final int icsvg_public_bottom_todo_filled=2131231719;

    public static final int icsvg_public_cancel=2131231730;

    public static final int icsvg_public_cancel_bold=2131231731;

    public static final int icsvg_public_cancel_filled=2131231732;

    public static final int icsvg_public_cancel_regular=2131231733;

    public static final int icsvg_public_checkbox_doublelayer_filled=2131231738;

    public static final int icsvg_public_close=2131231743;

    public static final int icsvg_public_close_bold=2131231744;

    public static final int icsvg_public_close_doublelayer_filled=2131231745;

    public static final int icsvg_public_close_filled=2131231746;

    public static final int icsvg_public_close_regular=2131231747;

    public static final int icsvg_public_cloud_download=2131231748;

    public static final int icsvg_public_cloud_download_bold=2131231749;

    public static final int icsvg_public_cloud_download_filled=2131231750;

    public static final int icsvg_public_cloud_download_regular=2131231751;

    public static final int icsvg_public_cloud_syncerror=2131231752;

    public static final int icsvg_public_cloud_syncerror_bold=2131231753;

    public static final int icsvg_public_cloud_syncerror_filled=2131231754;

    public static final int icsvg_public_cloud_syncerror_regular=2131231755;

    public static final int icsvg_public_cloud_updatecompleted=2131231756;

    public static final int icsvg_public_cloud_updatecompleted_bold=2131231757;

    public static final int icsvg_public_cloud_updatecompleted_filled=2131231758;

    public static final int icsvg_public_cloud_updatecompleted_regular=2131231759;

    public static final int icsvg_public_cloud_updateerror=2131231760;

    public static final int icsvg_public_cloud_updateerror_bold=2131231761;

    public static final int icsvg_public_cloud_updateerror_filled=2131231762;

    public static final int icsvg_public_cloud_updateerror_regular=2131231763;

    public static final int icsvg_public_cloud_updating=2131231764;

    public static final int icsvg_public_cloud_updating_bold=2131231765;

    public static final int icsvg_public_cloud_updating_filled=2131231766;

    public static final int icsvg_public_cloud_updating_regular=2131231767;

    /**
     * icsvg_public_comfirm (2131231768) and icsvg_public_confirm (2131231773) are two separate
     * fields with different values. The comfirm group has _bold and _regular forms that the
     * confirm group lacks, so one name cannot stand in for the other.
     */
    public static final int icsvg_public_comfirm=2131231768;

    public static final int icsvg_public_comfirm_bold=2131231769;

    public static final int icsvg_public_comfirm_filled=2131231770;

    public static final int icsvg_public_comfirm_regular=2131231771;

    public static final int icsvg_public_confidentiality_filled=2131231772;

    public static final int icsvg_public_confirm=2131231773;

    public static final int icsvg_public_confirm_filled=2131231774;

    public static final int icsvg_public_defraudcall=2131231779;

    public static final int icsvg_public_defraudcall_bold=2131231780;

    public static final int icsvg_public_defraudcall_doublelayer_filled=2131231781;

    public static final int icsvg_public_defraudcall_filled=2131231782;

    public static final int icsvg_public_defraudcall_regular=2131231783;

    public static final int icsvg_public_double_arrows=2131231794;

    public static final int icsvg_public_double_arrows_bold=2131231795;

    public static final int icsvg_public_double_arrows_filled=2131231796;

    public static final int icsvg_public_double_arrows_regular=2131231797;

    public static final int icsvg_public_download=2131231798;

    public static final int icsvg_public_download_bold=2131231799;

    public static final int icsvg_public_download_filled=2131231800;

    /**
     * icsvg_public_download_highlight_filled sits between icsvg_public_download_filled and
     * icsvg_public_download_regular as one more distinct value, 2131231801.
     */
    public static final int icsvg_public_download_highlight_filled=2131231801;

    public static final int icsvg_public_download_regular=2131231802;

    public static final int icsvg_public_edit_fullscreen=2131231808;

    public static final int icsvg_public_edit_fullscreen_bold=2131231809;

    public static final int icsvg_public_edit_fullscreen_filled=2131231810;

    public static final int icsvg_public_edit_fullscreen_regular=2131231811;

    public static final int icsvg_public_emoji=2131231812;

    public static final int icsvg_public_emoji_bold=2131231813;

    public static final int icsvg_public_emoji_filled=2131231814;

    public static final int icsvg_public_emoji_regular=2131231815;

    public static final int icsvg_public_eye=2131231816;

    public static final int icsvg_public_eye_bold=2131231817;

    public static final int icsvg_public_eye_filled=2131231818;

    public static final int icsvg_public_eye_regular=2131231819;

    public static final int icsvg_public_eyeconfortclosed=2131231820;

    public static final int icsvg_public_eyeconfortclosed_bold=2131231821;

    public static final int icsvg_public_eyeconfortclosed_filled=2131231822;

    public static final int icsvg_public_eyeconfortclosed_regular=2131231823;

    public static final int icsvg_public_face=2131231824;

    public static final int icsvg_public_face_bold=2131231825;

    public static final int icsvg_public_face_filled=2131231826;

    public static final int icsvg_public_face_regular=2131231827;

    public static final int icsvg_public_floating_window=2131231845;

    public static final int icsvg_public_floating_window_bold=2131231846;

    public static final int icsvg_public_floating_window_filled=2131231847;

    public static final int icsvg_public_floating_window_regular=2131231848;

    public static final int icsvg_public_fullscreen=2131231849;

    public static final int icsvg_public_fullscreen_bold=2131231850;

    public static final int icsvg_public_fullscreen_filled=2131231851;

    public static final int icsvg_public_fullscreen_regular=2131231852;

    public static final int icsvg_public_fullscreen_right=2131231853;

    public static final int icsvg_public_fullscreen_right_bold=2131231854;

    public static final int icsvg_public_fullscreen_right_filled=2131231855;

    public static final int icsvg_public_fullscreen_right_regular=2131231856;

    public static final int icsvg_public_help=2131231863;

    public static final int icsvg_public_help_bold=2131231864;

    public static final int icsvg_public_help_doublelayer_filled=2131231865;

    public static final int icsvg_public_help_filled=2131231866;

    public static final int icsvg_public_help_regular=2131231867;

    /**
     * icsvg_public_hneditor_remove_demibold is the only field here whose name ends in _demibold.
     * Its value 2131231876 has no relation to icsvg_public_remove at 2131232009.
     */
    public static final int icsvg_public_hneditor_remove_demibold=2131231876;

    public static final int icsvg_public_home=2131231877;

    public static final int icsvg_public_home_bold=2131231878;

    public static final int icsvg_public_home_filled=2131231879;

    public static final int icsvg_public_home_regular=2131231880;

    public static final int icsvg_public_honorcloud=2131231881;

    public static final int icsvg_public_honorcloud_bold=2131231882;

    public static final int icsvg_public_honorcloud_filled=2131231883;

    public static final int icsvg_public_honorcloud_regular=2131231884;

    public static final int icsvg_public_lock=2131231906;

    public static final int icsvg_public_lock_bold=2131231907;

    public static final int icsvg_public_lock_filled=2131231908;

    public static final int icsvg_public_lock_regular=2131231909;

    public static final int icsvg_public_logo=2131231910;

    public static final int icsvg_public_logo_bold=2131231911;

    public static final int icsvg_public_logo_filled=2131231912;

    public static final int icsvg_public_logo_regular=2131231913;

    /**
     * icsvg_public_more12, icsvg_public_more24 and icsvg_public_more_width are three families, and
     * no plain icsvg_public_more field exists. Their values run from 2131231930 to 2131231941.
     */
    public static final int icsvg_public_more12=2131231930;

    public static final int icsvg_public_more12_bold=2131231931;

    public static final int icsvg_public_more12_filled=2131231932;

    public static final int icsvg_public_more12_regular=2131231933;

    public static final int icsvg_public_more24=2131231934;

    public static final int icsvg_public_more24_bold=2131231935;

    public static final int icsvg_public_more24_filled=2131231936;

    public static final int icsvg_public_more24_regular=2131231937;

    public static final int icsvg_public_more_width=2131231938;

    public static final int icsvg_public_more_width_bold=2131231939;

    public static final int icsvg_public_more_width_filled=2131231940;

    public static final int icsvg_public_more_width_regular=2131231941;

    public static final int icsvg_public_next=2131231954;

    public static final int icsvg_public_next12=2131231955;

    public static final int icsvg_public_next12_bold=2131231956;

    public static final int icsvg_public_next12_regular=2131231957;

    public static final int icsvg_public_next_bold=2131231958;

    public static final int icsvg_public_next_filled=2131231959;

    public static final int icsvg_public_next_filled12=2131231960;

    public static final int icsvg_public_next_regular=2131231961;

    public static final int icsvg_public_password=2131231975;

    public static final int icsvg_public_password_bold=2131231976;

    public static final int icsvg_public_password_filled=2131231977;

    public static final int icsvg_public_password_regular=2131231978;

    public static final int icsvg_public_previous=2131231987;

    public static final int icsvg_public_previous12=2131231988;

    public static final int icsvg_public_previous12_bold=2131231989;

    public static final int icsvg_public_previous12_regular=2131231990;

    public static final int icsvg_public_previous_bold=2131231991;

    public static final int icsvg_public_previous_filled=2131231992;

    public static final int icsvg_public_previous_filled12=2131231993;

    public static final int icsvg_public_previous_regular=2131231994;

    public static final int icsvg_public_privacy=2131231995;

    public static final int icsvg_public_privacy_filled=2131231996;

    public static final int icsvg_public_remove=2131232009;

    public static final int icsvg_public_remove_bold=2131232010;

    public static final int icsvg_public_remove_doublelayer_filled=2131232011;

    public static final int icsvg_public_remove_filled=2131232012;

    public static final int icsvg_public_remove_regular=2131232013;

    /**
     * The three safe_ families each have a plain, _bold and _regular form but no _filled form.
     * Their nine values therefore run from 2131232026 to 2131232034.
     */
    public static final int icsvg_public_safe_ai_face_swap=2131232026;

    public static final int icsvg_public_safe_ai_face_swap_bold=2131232027;

    public static final int icsvg_public_safe_ai_face_swap_regular=2131232028;

    public static final int icsvg_public_safe_message_interception=2131232029;

    public static final int icsvg_public_safe_message_interception_bold=2131232030;

    public static final int icsvg_public_safe_message_interception_regular=2131232031;

    public static final int icsvg_public_safe_telephone_interception=2131232032;

    public static final int icsvg_public_safe_telephone_interception_bold=2131232033;

    public static final int icsvg_public_safe_telephone_interception_regular=2131232034;

    public static final int icsvg_public_security=2131232047;

    public static final int icsvg_public_security_bold=2131232048;

    public static final int icsvg_public_security_doublelayer_filled=2131232049;

    public static final int icsvg_public_security_filled=2131232050;

    public static final int icsvg_public_security_regular=2131232051;

    public static final int icsvg_public_tips=2131232108;

    public static final int icsvg_public_tips_bold=2131232109;

    public static final int icsvg_public_tips_doublelayer_filled=2131232110;

    public static final int icsvg_public_tips_filled=2131232111;

    public static final int icsvg_public_tips_regular=2131232112;

    public static final int icsvg_public_todo=2131232113;

    public static final int icsvg_public_todo_bold=2131232114;

    public static final int icsvg_public_todo_doublelayer_filled=2131232115;

    public static final int icsvg_public_todo_filled=2131232116;

    public static final int icsvg_public_todo_regular=2131232117;

    /**
     * icsvg_public_top is 2131232187, which is 70 above icsvg_public_todo_regular at 2131232117.
     * No field holds a value between them.
     */
    public static final int icsvg_public_top=2131232187;

    public static final int icsvg_public_top_bold=2131232188;

    public static final int icsvg_public_top_filled=2131232189;

    public static final int icsvg_public_top_regular=2131232190;

    /**
     * icsvg_public_top_regular is 2131232190 and icsvg_public_unlock is 2131232192, so 2131232191
     * has no name here.
     */
    public static final int icsvg_public_unlock=2131232192;

    public static final int icsvg_public_unlock_bold=2131232193;

    public static final int icsvg_public_unlock_filled=2131232194;

    public static final int icsvg_public_unlock_regular=2131232195;

    public static final int icsvg_public_untop=2131232196;

    public static final int icsvg_public_untop_bold=2131232197;

    public static final int icsvg_public_untop_filled=2131232198;

    public static final int icsvg_public_untop_regular=2131232199;

    /**
     * icsvg_public_vpn_filled has only the _filled form. Its value 2131232204 is the highest in
     * the icsvg_public_ range.
     */
    public static final int icsvg_public_vpn_filled=2131232204;

    /**
     * The magic_horizontal_ divider fields start at 2131232278 and come in pairs with and without
     * _dark. There are four forms: bolded, bolded with _no_padding, plain, and _nopadding, where
     * the last is written without an inner underscore.
     */
    public static final int magic_horizontal_bolded_divider=2131232278;

    public static final int magic_horizontal_bolded_divider_dark=2131232279;

    public static final int magic_horizontal_bolded_divider_no_padding=2131232280;

    public static final int magic_horizontal_bolded_divider_no_padding_dark=2131232281;

    public static final int magic_horizontal_divider=2131232282;

    public static final int magic_horizontal_divider_dark=2131232283;

    public static final int magic_horizontal_divider_nopadding=2131232284;

    public static final int magic_horizontal_divider_nopadding_dark=2131232285;

    /**
     * The magicui_hovered values are spaced unevenly: 2131232292, 2131232296, then 2131232300 to
     * 2131232302, and finally 2131232306. Neighbouring names here are not neighbouring ids.
     */
    public static final int magicui_hovered=2131232292;

    public static final int magicui_hovered_dark=2131232296;

    public static final int magicui_hovered_linear=2131232300;

    public static final int magicui_hovered_linear_dark=2131232301;

    public static final int magicui_hovered_linear_translucent=2131232302;

    public static final int magicui_hovered_translucent=2131232306;

    /**
     * The notification_ values begin at 2131232586, which is 280 above
     * magicui_hovered_translucent. They run by one up to notification_icon_background at
     * 2131232593.
     */
    public static final int notification_action_background=2131232586;

    public static final int notification_bg=2131232587;

    public static final int notification_bg_low=2131232588;

    public static final int notification_bg_low_normal=2131232589;

    public static final int notification_bg_low_pressed=2131232590;

    public static final int notification_bg_normal=2131232591;

    public static final int notification_bg_normal_pressed=2131232592;

    public static final int notification_icon_background=2131232593;

    /**
     * notification_template_icon_bg is 2131232595, and no field holds 2131232594. The run restarts
     * here and continues to notify_panel_notification_icon_bg at 2131232598.
     */
    public static final int notification_template_icon_bg=2131232595;

    public static final int notification_template_icon_low_bg=2131232596;

    public static final int notification_tile_bg=2131232597;

    public static final int notify_panel_notification_icon_bg=2131232598;

    /**
     * tooltip_frame_dark and tooltip_frame_light are the last two fields and hold the two highest
     * values, 2131232688 and 2131232689. Across the class the values span 1960 from the first
     * field to the last, yet only 503 fields are declared, so ids here cannot be assumed dense.
     */
    public static final int tooltip_frame_dark=2131232688;

    public static final int tooltip_frame_light=2131232689;
}
