/*
 * Maps dimension names to int identifiers, all set inline. That makes every field a compile-time
 * constant, so a reader bakes the number in when it compiles and never triggers initialization of
 * this class.
 */
package org.brivirel.widgets;

public final class R$dimen {
    /**
     * Values rise in the same order as the sorted names, e.g. slider_max_height 2131166677 then
     * video_button_height 2131166715. The fifteen video_* entries run without gaps from 2131166715
     * to 2131166729.
     */
    public static final int slider_max_height = 2131166677;
    public static final int video_button_height = 2131166715;
    public static final int video_controls_height = 2131166716;
    public static final int video_controls_restry_bg_radius = 2131166717;
    public static final int video_controls_seekbar_height = 2131166718;
    public static final int video_default_padding = 2131166719;
    public static final int video_default_text_size = 2131166720;
    public static final int video_dialog_bg_radius = 2131166721;
    public static final int video_dialog_height = 2131166722;
    public static final int video_dialog_pg_height = 2131166723;
    public static final int video_dialog_progress_height = 2131166724;
    public static final int video_dialog_progress_radius = 2131166725;
    public static final int video_dialog_width = 2131166726;
    public static final int video_error_text_padding = 2131166727;
    public static final int video_error_text_size = 2131166728;
    public static final int video_title_text_size = 2131166729;

    private R$dimen() {
    }
}
