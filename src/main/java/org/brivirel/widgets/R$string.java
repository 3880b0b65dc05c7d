/*
 * Maps string names to int identifiers. Nine fields are inline compile-time constants that callers
 * copy when they compile, while the other forty-five are blank finals assigned in the static
 * initializer and read at run time once the class is initialized. Values rise with the
 * alphabetical field order whichever way a field is set.
 */
package org.brivirel.widgets;

public final class R$string {
    public static final int app_name = 2131820722;
    public static final int click_essential_introduce = 2131820801;
    public static final int click_essential_permission = 2131820802;
    public static final int click_essential_privacy = 2131820803;
    public static final int dlg_permission_ok;
    public static final int header_2_space;
    public static final int js_sdk_url;
    public static final int location_warn_allow;
    public static final int location_warn_message;
    public static final int location_warn_reject;
    /**
     * Set inline to 2131820968, between location_warn_reject at 2131820967 and location_warn_title
     * at 2131820969, which are both assigned below. Of the five location_warn_* fields, only this
     * one is inlined into callers.
     */
    public static final int location_warn_remember_pref = 2131820968;
    public static final int location_warn_title;
    /**
     * Set inline to 2131820994, while media_contorls_retry gets 2131820995 in the static block.
     * The same split applies to no_canvas at 2131821189 and no_map at 2131821190.
     */
    public static final int media_contorls_restart = 2131820994;
    public static final int media_contorls_retry;
    public static final int no_canvas = 2131821189;
    public static final int no_map;
    public static final int permission_request_location_service;
    /**
     * The twenty-one quickengine_adbutton_* entries occupy 2131821271 through 2131821291 without
     * gaps: eight opentype values, then six valuetype_download values, then seven install-related
     * values.
     */
    public static final int quickengine_adbutton_opentype_click_go;
    public static final int quickengine_adbutton_opentype_open;
    public static final int quickengine_adbutton_opentype_open_app;
    public static final int quickengine_adbutton_opentype_open_application;
    public static final int quickengine_adbutton_opentype_open_get;
    public static final int quickengine_adbutton_opentype_open_go;
    public static final int quickengine_adbutton_opentype_open_immediately;
    public static final int quickengine_adbutton_opentype_open_unlock;
    public static final int quickengine_adbutton_valuetype_download_get;
    public static final int quickengine_adbutton_valuetype_download_read;
    public static final int quickengine_adbutton_valuetype_download_receive_now;
    public static final int quickengine_adbutton_valuetype_download_unlock;
    public static final int quickengine_adbutton_valuetype_download_unlock_chapter;
    public static final int quickengine_adbutton_valuetype_download_view;
    public static final int quickengine_adbutton_valuetype_install;
    public static final int quickengine_adbutton_valuetype_install_accept;
    public static final int quickengine_adbutton_valuetype_install_exchange;
    public static final int quickengine_adbutton_valuetype_install_get;
    public static final int quickengine_adbutton_valuetype_install_get2;
    public static final int quickengine_adbutton_valuetype_install_withdraw;
    public static final int quickengine_adbutton_valuetype_quick_installation;
    public static final int text_cancel;
    public static final int text_ok;
    /**
     * Set inline to 2131821369. The remaining web_dialog_* and web_download_* entries continue
     * from 2131821370 to 2131821374 in the static block, and web_loading_name takes 2131821375
     * inline.
     */
    public static final int web_dialog_file_name = 2131821369;
    public static final int web_dialog_file_size;
    public static final int web_dialog_save_file;
    public static final int web_download_invalid_url;
    public static final int web_download_no_file_name;
    public static final int web_download_no_permission;
    public static final int web_loading_name = 2131821375;
    /**
     * The seven webrtc_warn_* entries follow directly, from 2131821376 to 2131821382.
     */
    public static final int webrtc_warn_allow;
    public static final int webrtc_warn_camera;
    public static final int webrtc_warn_double_permission;
    public static final int webrtc_warn_microphone;
    public static final int webrtc_warn_reject;
    public static final int webrtc_warn_single_permission;
    public static final int webrtc_warn_title;

    /**
     * The private constructor blocks instantiation because the class only carries static
     * identifiers.
     */
    private R$string() {
    }

    static {
        // Each of the forty-five blank finals must be assigned exactly once in this block.
        // Dropping or duplicating an assignment is a compile error, not a run-time default.
        dlg_permission_ok = 2131820835;
        header_2_space = 2131820903;
        js_sdk_url = 2131820940;
        location_warn_allow = 2131820965;
        location_warn_message = 2131820966;
        location_warn_reject = 2131820967;
        location_warn_title = 2131820969;
        media_contorls_retry = 2131820995;
        no_map = 2131821190;
        permission_request_location_service = 2131821230;
        quickengine_adbutton_opentype_click_go = 2131821271;
        quickengine_adbutton_opentype_open = 2131821272;
        quickengine_adbutton_opentype_open_app = 2131821273;
        quickengine_adbutton_opentype_open_application = 2131821274;
        quickengine_adbutton_opentype_open_get = 2131821275;
        quickengine_adbutton_opentype_open_go = 2131821276;
        quickengine_adbutton_opentype_open_immediately = 2131821277;
        quickengine_adbutton_opentype_open_unlock = 2131821278;
        quickengine_adbutton_valuetype_download_get = 2131821279;
        quickengine_adbutton_valuetype_download_read = 2131821280;
        quickengine_adbutton_valuetype_download_receive_now = 2131821281;
        quickengine_adbutton_valuetype_download_unlock = 2131821282;
        quickengine_adbutton_valuetype_download_unlock_chapter = 2131821283;
        quickengine_adbutton_valuetype_download_view = 2131821284;
        quickengine_adbutton_valuetype_install = 2131821285;
        quickengine_adbutton_valuetype_install_accept = 2131821286;
        quickengine_adbutton_valuetype_install_exchange = 2131821287;
        quickengine_adbutton_valuetype_install_get = 2131821288;
        quickengine_adbutton_valuetype_install_get2 = 2131821289;
        quickengine_adbutton_valuetype_install_withdraw = 2131821290;
        quickengine_adbutton_valuetype_quick_installation = 2131821291;
        text_cancel = 2131821327;
        text_ok = 2131821328;
        web_dialog_file_size = 2131821370;
        web_dialog_save_file = 2131821371;
        web_download_invalid_url = 2131821372;
        web_download_no_file_name = 2131821373;
        web_download_no_permission = 2131821374;
        webrtc_warn_allow = 2131821376;
        webrtc_warn_camera = 2131821377;
        webrtc_warn_double_permission = 2131821378;
        webrtc_warn_microphone = 2131821379;
        webrtc_warn_reject = 2131821380;
        webrtc_warn_single_permission = 2131821381;
        webrtc_warn_title = 2131821382;
    }
}
