/*
 * Maps drawable names to int identifiers. The inline fields are compile-time constants that
 * callers copy, while the blank finals get their values from the static initializer when the class
 * is first initialized. Fields are listed in name order and their values rise in that same order,
 * whichever way a field is set.
 */
package org.brivirel.widgets;

public final class R$drawable {
    public static final int btn_default_bg_selector;
    public static final int btn_media_controls_retry_bg = 2131230844;
    public static final int ic_clear = 2131231541;
    public static final int ic_media_back = 2131231563;
    public static final int ic_media_controls_bg = 2131231565;
    /**
     * The ic_media_dialog_* entries form one run from 2131231566 to 2131231570, whether set inline
     * or below, with ic_media_dialog_brightness at 2131231568 in the middle.
     */
    public static final int ic_media_dialog_add_volume;
    public static final int ic_media_dialog_backward;
    public static final int ic_media_dialog_brightness = 2131231568;
    public static final int ic_media_dialog_close_volume;
    public static final int ic_media_dialog_forward;
    public static final int ic_media_enter_fullscreen;
    public static final int ic_media_exit_fullscreen;
    public static final int ic_media_loading_bg = 2131231573;
    public static final int ic_media_pause;
    public static final int ic_media_play;
    public static final int ic_media_restart_video = 2131231580;
    public static final int ic_media_star_video;
    public static final int ic_rating_background;
    public static final int ic_rating_foreground;
    public static final int media_dialog_bg = 2131232317;
    public static final int media_progressbar_horizontal = 2131232318;
    public static final int pg_media_dialog_progress = 2131232602;
    public static final int pg_media_loading;
    public static final int popup_background;
    public static final int seekbar_thumb = 2131232613;
    public static final int select_background;
    public static final int shape_media_title_background = 2131232659;
    /**
     * skb_media_contorls_progress, skb_media_contorls_thumb_normal,
     * skb_media_contorls_thumb_pressed and skb_media_controls_thumb are four distinct fields with
     * the consecutive values 2131232665 to 2131232668, so each name refers to its own entry.
     */
    public static final int skb_media_contorls_progress = 2131232665;
    public static final int skb_media_contorls_thumb_normal = 2131232666;
    public static final int skb_media_contorls_thumb_pressed = 2131232667;
    public static final int skb_media_controls_thumb = 2131232668;
    public static final int webprogress_head;
    public static final int webprogress_highlight;
    public static final int webprogress_tail;

    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * values.
     */
    private R$drawable() {
    }

    static {
        // Runs once at class initialization, and each blank final above must be assigned exactly
        // once here or compilation fails.
        btn_default_bg_selector = 2131230843;
        ic_media_dialog_add_volume = 2131231566;
        ic_media_dialog_backward = 2131231567;
        ic_media_dialog_close_volume = 2131231569;
        ic_media_dialog_forward = 2131231570;
        ic_media_enter_fullscreen = 2131231571;
        ic_media_exit_fullscreen = 2131231572;
        ic_media_pause = 2131231578;
        ic_media_play = 2131231579;
        ic_media_star_video = 2131231581;
        ic_rating_background = 2131231605;
        ic_rating_foreground = 2131231606;
        pg_media_loading = 2131232603;
        popup_background = 2131232604;
        select_background = 2131232614;
        webprogress_head = 2131232690;
        webprogress_highlight = 2131232691;
        webprogress_tail = 2131232692;
    }
}
