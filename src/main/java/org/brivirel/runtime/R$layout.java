/*
 * Names layout resources by int id, for Android calls that inflate a layout or set a content view.
 * The values rise with declaration order, and being constants they are fixed into callers at build
 * time.
 */
package org.brivirel.runtime;

public final class R$layout {
    /**
     * The three activity_* ids are 2131492892, 2131492905 and 2131492908. alert_dialog and
     * alert_dialog_large_display_mode follow at 2131492909 and 2131492910.
     */
    public static final int activity_about_quick_app = 2131492892;
    public static final int activity_open_source_statement = 2131492905;
    public static final int activity_quick_manager = 2131492908;
    public static final int alert_dialog = 2131492909;
    public static final int alert_dialog_large_display_mode = 2131492910;
    public static final int category_recent_group_item = 2131492992;
    public static final int category_recent_layout = 2131492993;
    public static final int category_recent_service_item = 2131492994;
    public static final int create_shortcut_layout = 2131493002;
    public static final int dialog_delete_data = 2131493021;
    public static final int dialog_item_view = 2131493023;
    public static final int dialog_itemnew_view = 2131493024;
    public static final int exception_activity = 2131493030;
    public static final int exception_dialog_content = 2131493031;
    public static final int hybrid_main = 2131493339;
    /**
     * layout_analyzer_* takes nine ids, 2131493343-2131493351. layout_anayler_* continues at
     * 2131493352-2131493354 under that spelling. No field uses 2131493355, so
     * layout_dialog_evoke_settings is 2131493356.
     */
    public static final int layout_analyzer_collapsed = 2131493343;
    public static final int layout_analyzer_console = 2131493344;
    public static final int layout_analyzer_inspector = 2131493345;
    public static final int layout_analyzer_main = 2131493346;
    public static final int layout_analyzer_network = 2131493347;
    public static final int layout_analyzer_network_detail = 2131493348;
    public static final int layout_analyzer_notice = 2131493349;
    public static final int layout_analyzer_tree_group = 2131493350;
    public static final int layout_analyzer_tree_item = 2131493351;
    public static final int layout_anayler_log_item = 2131493352;
    public static final int layout_anayler_network_item = 2131493353;
    public static final int layout_anayler_notice_item = 2131493354;
    public static final int layout_dialog_evoke_settings = 2131493356;
    public static final int layout_list_item_quick_manager_invocation = 2131493357;
    public static final int layout_list_item_quick_manager_permission = 2131493358;
    public static final int layout_mine_recall_dialog = 2131493359;
    public static final int layout_quick_manager_header = 2131493360;
    public static final int layout_rencentservicenull = 2131493361;
    public static final int permission_dialog = 2131493503;
    public static final int quick_layout_jump_dialog = 2131493524;
    public static final int resident_notify_remotes = 2131493528;
    public static final int tabbar_item_view = 2131493540;
    public static final int tabbar_view = 2131493541;
    public static final int title_layout = 2131493558;
    public static final int titlebar_dialog_view = 2131493559;
    public static final int titlebar_view = 2131493560;
    public static final int titlebarnew_dialog_view = 2131493561;

    private R$layout() {
    }
}
