/*
 * Resource identifiers for the card layouts: splash, loading, retriable and nonretriable loading
 * failure screens, the app name view and the launcher page-not-found screen.
 */
package org.brivirel.honorcard.platform;

public final class R$layout {
    public static final int card_activity_launcher_page_not_found_layout = 2131492922;
    public static final int card_app_name_view = 2131492925;
    public static final int card_loading = 2131492968;
    public static final int card_loading_nonretriable_fail = 2131492969;
    public static final int card_loading_retriable_fail = 2131492970;
    public static final int card_splash = 2131492985;

    private R$layout() {
    }
}
