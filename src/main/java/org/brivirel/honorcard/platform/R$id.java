/*
 * Resource identifiers for views in the card layouts: the splash root, app icon, logo and name
 * views, the loading message, the hybrid view, the loading failure view with its image, message
 * and top and bottom buttons, the back and refresh buttons, and the page-not-found root.
 */
package org.brivirel.honorcard.platform;

public final class R$id {
    public static final int activity_launcher_page_not_found = 2131296339;
    public static final int appName = 2131296586;
    public static final int appNameStub = 2131296587;
    public static final int app_icon = 2131296589;
    public static final int app_logo = 2131296591;
    public static final int app_name = 2131296592;
    public static final int back_btn = 2131296609;
    public static final int error_app_icon = 2131296869;
    public static final int error_app_name = 2131296870;
    public static final int error_btn_bottom = 2131296871;
    public static final int error_btn_top = 2131296874;
    public static final int error_image = 2131296875;
    public static final int error_message = 2131296877;
    public static final int hybrid_view = 2131297197;
    public static final int loadingMsg = 2131297347;
    public static final int loading_failed_view = 2131297349;
    public static final int refresh_btn = 2131297738;
    public static final int splash_root = 2131297845;

    private R$id() {
    }
}
