/*
 * Holds one int constant per named string entry, so other code can refer to an entry by a field
 * name instead of a literal number. Every field is static final with a constant initializer, so
 * Java inlines each value into the classes that read it. Editing a number here changes those
 * callers only after they are recompiled.
 */
package com.hihonor.uikit.phone.hwrecyclerview;

/**
 * Value references
 */
public final class R$string {
    /**
     * Private and empty so the class can't be instantiated; it only holds static fields.
     */
    private R$string() {
    }

    /**
     * The abc_ entries run in name order, each value one above the last, from this field through
     * abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 2131820557;
    public static final int abc_action_bar_up_description = 2131820558;
    public static final int abc_action_menu_overflow_description = 2131820559;
    public static final int abc_action_mode_done = 2131820560;
    public static final int abc_activity_chooser_view_see_all = 2131820561;
    public static final int abc_activitychooserview_choose_application = 2131820562;
    public static final int abc_capital_off = 2131820563;
    public static final int abc_capital_on = 2131820564;
    public static final int abc_menu_alt_shortcut_label = 2131820565;
    public static final int abc_menu_ctrl_shortcut_label = 2131820566;
    public static final int abc_menu_delete_shortcut_label = 2131820567;
    public static final int abc_menu_enter_shortcut_label = 2131820568;
    public static final int abc_menu_function_shortcut_label = 2131820569;
    public static final int abc_menu_meta_shortcut_label = 2131820570;
    public static final int abc_menu_shift_shortcut_label = 2131820571;
    public static final int abc_menu_space_shortcut_label = 2131820572;
    public static final int abc_menu_sym_shortcut_label = 2131820573;
    public static final int abc_prepend_shortcut_label = 2131820574;
    public static final int abc_search_hint = 2131820575;
    public static final int abc_searchview_description_clear = 2131820576;
    public static final int abc_searchview_description_query = 2131820577;
    public static final int abc_searchview_description_search = 2131820578;
    public static final int abc_searchview_description_submit = 2131820579;
    public static final int abc_searchview_description_voice = 2131820580;
    public static final int abc_shareactionprovider_share_with = 2131820581;
    public static final int abc_shareactionprovider_share_with_application = 2131820582;
    public static final int abc_toolbar_collapse_description = 2131820583;
    /**
     * Values are not contiguous across groups: this one follows the abc_ run after a gap, so
     * neighbouring fields need not differ by one.
     */
    public static final int app_name = 2131820722;
    public static final int copy = 2131820809;
    public static final int expand_button_title = 2131820868;
    public static final int hwalphaindexerlistview_label = 2131820917;
    public static final int hwalphaindexerlistview_text_medium = 2131820918;
    public static final int hwalphaindexerlistview_text_regular = 2131820919;
    /**
     * The four magic_text_font_family_ weights take consecutive values, demibold through regular
     * in name order.
     */
    public static final int magic_text_font_family_demibold = 2131820970;
    public static final int magic_text_font_family_light = 2131820971;
    public static final int magic_text_font_family_medium = 2131820972;
    public static final int magic_text_font_family_regular = 2131820973;
    public static final int not_set = 2131821193;
    public static final int preference_copied = 2131821238;
    public static final int search_menu_title = 2131821300;
    public static final int status_bar_notification_info_overflow = 2131821325;
    public static final int summary_collapsed_preference_list = 2131821326;
    /**
     * The off and on entries form an adjacent pair, with off one below on.
     */
    public static final int v7_preference_off = 2131821360;
    public static final int v7_preference_on = 2131821361;
}
