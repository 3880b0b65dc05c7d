/*
 * Maps string resource names to int identifiers that a resource lookup turns into text. Code
 * passes these ints rather than literal strings, so the wording can change without touching the
 * callers. The fields are compile-time constants, so their values are inlined into the classes
 * that read them, and no value repeats within the class.
 */
package org.brivirel.features;

public final class R$string {

    /**
     * about is declared before a_map but holds the higher value, 2131820584 against 2131820555.
     * Lookups match by value only, so declaration order does not matter here.
     */
    public static final int about = 2131820584;
    public static final int a_map = 2131820555;
    public static final int app_manage_confirm_delete_data = 2131820721;
    public static final int app_name = 2131820722;
    public static final int audio_paused_label = 2131820725;
    public static final int audio_playing_label = 2131820726;
    public static final int baidu_map = 2131820727;
    public static final int button_ok = 2131820740;

    public static final int choose_done_btn = 2131820797;
    public static final int choose_location_title = 2131820798;
    public static final int choose_search_hint = 2131820799;
    public static final int common_cancel_text = 2131820806;
    public static final int common_ok_text = 2131820807;

    public static final int developer = 2131820818;

    public static final int dlg_permission_accept = 2131820834;
    public static final int dlg_permission_reject = 2131820836;

    public static final int feature_barcode_flight = 2131820877;
    public static final int features_dlg_shortcut_cancel = 2131820878;
    public static final int features_dlg_shortcut_message = 2131820879;
    public static final int features_dlg_shortcut_ok = 2131820880;
    public static final int features_dlg_shortcut_title = 2131820881;
    public static final int features_media_ringtone_msg = 2131820882;
    public static final int get_contactlist_tip = 2131820895;
    public static final int install_baidu_map_tip = 2131820938;
    public static final int loading_hint = 2131820953;
    public static final int msg_camera_framework_bug = 2131821150;
    public static final int msg_default_status = 2131821151;
    public static final int no_map = 2131821190;

    public static final int open_location_title = 2131821202;
    public static final int preview_save_failed = 2131821239;
    public static final int preview_save_successfully = 2131821240;
    public static final int preview_share_failed = 2131821241;
    public static final int preview_share_to = 2131821242;
    public static final int qq_map = 2131821253;
    public static final int send_sms_tip = 2131821301;
    public static final int set_alarm_tip = 2131821302;
    public static final int share_title = 2131821315;
    public static final int version = 2131821364;

    public static final int webview_loading = 2131821383;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$string() {
    }
}
