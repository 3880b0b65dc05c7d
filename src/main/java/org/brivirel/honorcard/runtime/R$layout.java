/*
 * Holds int identifiers for layouts, all prefixed card_: permission activities and dialogs, alert
 * and exception screens, the hybrid main view, the analyzer panels and their list items, the
 * resident notification and the title bar. Each is a compile-time constant that callers embed.
 */
package org.brivirel.honorcard.runtime;

public final class R$layout {
    public static final int card_activity_card_geolocation_permission = 2131492921;
    public static final int card_activity_permission_manage = 2131492923;
    public static final int card_alert_dialog = 2131492924;
    public static final int card_create_shortcut_layout = 2131492936;
    public static final int card_dialog_item_view = 2131492938;
    public static final int card_exception_activity = 2131492941;
    public static final int card_exception_dialog_content = 2131492942;
    public static final int card_hybrid_main = 2131492947;
    /**
     * The twelve analyzer layouts run consecutively from 2131492952 to 2131492963. The three item
     * layouts spelled anayler take the last three values, 2131492961 to 2131492963, and are
     * referenced by that exact spelling.
     */
    public static final int card_layout_analyzer_collapsed = 2131492952;
    public static final int card_layout_analyzer_console = 2131492953;
    public static final int card_layout_analyzer_inspector = 2131492954;
    public static final int card_layout_analyzer_main = 2131492955;
    public static final int card_layout_analyzer_network = 2131492956;
    public static final int card_layout_analyzer_network_detail = 2131492957;
    public static final int card_layout_analyzer_notice = 2131492958;
    public static final int card_layout_analyzer_tree_group = 2131492959;
    public static final int card_layout_analyzer_tree_item = 2131492960;
    public static final int card_layout_anayler_log_item = 2131492961;
    public static final int card_layout_anayler_network_item = 2131492962;
    public static final int card_layout_anayler_notice_item = 2131492963;
    /**
     * The four card_layout_*_dialog layouts for notification permission, location permission,
     * permission management and the setting guide are consecutive, 2131492964 to 2131492967.
     */
    public static final int card_layout_notification_permission_dialog = 2131492964;
    public static final int card_layout_permission_location_dialog = 2131492965;
    public static final int card_layout_permission_manage_dialog = 2131492966;
    public static final int card_layout_permission_setting_guide_dialog = 2131492967;
    public static final int card_permission_dialog = 2131492976;
    public static final int card_resident_notify_remotes = 2131492979;
    /**
     * card_title_layout and the two titlebar layouts form a run from 2131492987 to 2131492989.
     */
    public static final int card_title_layout = 2131492987;
    public static final int card_titlebar_dialog_view = 2131492988;
    public static final int card_titlebar_view = 2131492989;

    /**
     * Private and empty, so the class holds only static identifiers.
     */
    private R$layout() {
    }

}
