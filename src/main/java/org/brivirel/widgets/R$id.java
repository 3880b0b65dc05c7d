/*
 * Maps view identifier names to int values, all set inline, so every field is a compile-time
 * constant. Callers embed the number when they compile, and reading a field never initializes this
 * class. The names are sorted and their values rise in the same order.
 */
package org.brivirel.widgets;

public final class R$id {
    public static final int ad_close_view = 2131296363;
    public static final int ad_div1 = 2131296379;
    public static final int ad_div2 = 2131296380;
    public static final int appName = 2131296586;
    public static final int appVersion = 2131296588;
    public static final int back_arrow = 2131296608;
    public static final int brightness_progressbar = 2131296630;
    public static final int btn_retry = 2131296682;
    public static final int button_icon = 2131296694;
    public static final int button_text = 2131296695;
    public static final int click_essential_view = 2131296746;
    public static final int controller_layout = 2131296776;
    public static final int controls_layout = 2131296777;
    public static final int delete_btn = 2131296800;
    public static final int developerName = 2131296811;
    public static final int duration_image_tip = 2131296855;
    public static final int duration_progressbar = 2131296856;
    public static final int error_layout = 2131296876;
    public static final int error_msg = 2131296878;
    public static final int file_name = 2131296903;
    public static final int file_size = 2131296904;
    public static final int full_screen = 2131296937;
    /**
     * glsurface_view, surface_view, click_essential_view and text_essential_view also appear in
     * R$layout with different numbers. For example, R$id.surface_view is 2131297888 while
     * R$layout.surface_view is 2131493539, so the enclosing class, not the name, selects the
     * value.
     */
    public static final int glsurface_view = 2131296946;
    public static final int introduce = 2131297229;
    public static final int loading_layout = 2131297350;
    public static final int mediacontroller_progress = 2131297398;
    public static final int pause = 2131297670;
    public static final int permission = 2131297675;
    public static final int phone_text = 2131297680;
    public static final int play_layout = 2131297684;
    public static final int poster_layout = 2131297689;
    public static final int privacy = 2131297696;
    public static final int reader_content_tv = 2131297724;
    /**
     * The seven reader_* entries run without gaps from 2131297724 to 2131297730.
     */
    public static final int reader_layout_view = 2131297725;
    public static final int reader_mid_page = 2131297726;
    public static final int reader_next_page = 2131297727;
    public static final int reader_pre_page = 2131297728;
    public static final int reader_title_layout = 2131297729;
    public static final int reader_title_tv = 2131297730;
    public static final int status_bar_bg = 2131297866;
    /**
     * The six stub_* entries run from 2131297873 to 2131297878, and each has a plain counterpart
     * with a separate value. For example, stub_loading_layout is 2131297875 while loading_layout
     * is 2131297350.
     */
    public static final int stub_controller_layout = 2131297873;
    public static final int stub_error_layout = 2131297874;
    public static final int stub_loading_layout = 2131297875;
    public static final int stub_play_layout = 2131297876;
    public static final int stub_poster_layout = 2131297877;
    public static final int stub_texture_view_layout = 2131297878;
    public static final int surface_view = 2131297888;
    public static final int text_essential_view = 2131297931;
    public static final int texture_view_layout = 2131297942;
    public static final int time = 2131297947;
    public static final int time_current = 2131297948;
    public static final int title = 2131297953;
    public static final int title_bar_container = 2131297956;
    public static final int title_container = 2131297957;
    public static final int tv_brightness = 2131298010;
    public static final int tv_current = 2131298018;
    public static final int tv_duration = 2131298021;
    public static final int tv_volume = 2131298066;
    public static final int volume_image_tip = 2131298118;
    public static final int volume_progressbar = 2131298119;

    /**
     * The private constructor means no instances exist and all access is through the static
     * fields.
     */
    private R$id() {
    }
}
