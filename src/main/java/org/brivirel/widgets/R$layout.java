/*
 * Maps layout names to int identifiers. Only surface_view and video_error_msg_layout are inline
 * compile-time constants; the other fifteen are blank finals filled by the static initializer, so
 * callers read those at run time after the class initializes.
 */
package org.brivirel.widgets;

public final class R$layout {
    public static final int click_essential_view;
    public static final int glsurface_view;
    public static final int item_phone_list;
    public static final int media_controller;
    public static final int media_dialog_brightness;
    public static final int media_dialog_progress;
    public static final int media_dialog_volume;
    public static final int picture_ad_root;
    public static final int reader_page_container;
    public static final int select_text;
    public static final int slide_view_item_button;
    public static final int slider;
    public static final int surface_view = 2131493539;
    public static final int text_essential_view;
    public static final int video_error_msg_layout = 2131493562;
    public static final int video_layout;
    public static final int web_download_dialog;

    private R$layout() {
    }

    static {
        // Values rise in name order across both kinds of assignment. For example, video_layout's
        // 2131493563 follows the inline video_error_msg_layout at 2131493562, and
        // web_download_dialog comes next at 2131493564.
        click_essential_view = 2131493001;
        glsurface_view = 2131493041;
        item_phone_list = 2131493341;
        media_controller = 2131493382;
        media_dialog_brightness = 2131493383;
        media_dialog_progress = 2131493384;
        media_dialog_volume = 2131493385;
        picture_ad_root = 2131493504;
        reader_page_container = 2131493525;
        select_text = 2131493532;
        slide_view_item_button = 2131493536;
        slider = 2131493537;
        text_essential_view = 2131493552;
        video_layout = 2131493563;
        web_download_dialog = 2131493564;
    }
}
