/*
 * Resource identifiers for text shown by the card platform: the app name, shortcut dialog strings,
 * loading failure messages and buttons, and loading messages.
 */
package org.brivirel.honorcard.platform;

public final class R$string {
    public static final int app_name = 2131820722;
    /**
     * The shortcut dialog strings cover the title, the ok, cancel and silent choices, and three
     * messages named on_count, on_exit and on_timing.
     */
    public static final int dlg_shortcut_cancel = 2131820838;
    public static final int dlg_shortcut_message_on_count = 2131820839;
    public static final int dlg_shortcut_message_on_exit = 2131820840;
    public static final int dlg_shortcut_message_on_timing = 2131820841;
    public static final int dlg_shortcut_ok = 2131820842;
    public static final int dlg_shortcut_silent = 2131820843;
    public static final int dlg_shortcut_title = 2131820844;
    /**
     * Loading failure strings cover the back, refresh, continue and reinstall actions and messages
     * for an incompatible platform, an install error, no network, a changed package certificate
     * and an unavailable package.
     */
    public static final int loading_fail_back = 2131820944;
    public static final int loading_fail_btn_continue = 2131820945;
    public static final int loading_fail_btn_reinstall = 2131820946;
    public static final int loading_fail_message_incompatible_platform = 2131820947;
    public static final int loading_fail_message_install_error = 2131820948;
    public static final int loading_fail_message_no_network = 2131820949;
    public static final int loading_fail_message_package_certificate_changed = 2131820950;
    public static final int loading_fail_message_package_unavailable = 2131820951;
    public static final int loading_fail_refresh = 2131820952;
    public static final int loading_message = 2131820954;
    public static final int loading_slogan = 2131820955;
    public static final int webview_loading = 2131821383;

    private R$string() {
    }
}
