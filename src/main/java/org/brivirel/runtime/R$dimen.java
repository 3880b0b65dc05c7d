/*
 * Holds int ids of dimension resources. Because each is a constant expression, a field can serve
 * as a switch case label, and its value is fixed into callers when they are built.
 */
package org.brivirel.runtime;

public final class R$dimen {
    /**
     * The ten dialog_* ids are consecutive, 2131165361 through 2131165370, and they follow
     * alphabetical name order.
     */
    public static final int dialog_checkbox_horizontal_padding = 2131165361;
    public static final int dialog_checkbox_vertical_padding = 2131165362;
    public static final int dialog_custom_horizontal_padding = 2131165363;
    public static final int dialog_custom_vertical_padding = 2131165364;
    public static final int dialog_icon_drawable_padding = 2131165365;
    public static final int dialog_message_horizontal_padding = 2131165366;
    public static final int dialog_message_vertical_padding = 2131165367;
    public static final int dialog_text_size = 2131165368;
    public static final int dialog_title_horizontal_padding = 2131165369;
    public static final int dialog_title_vertical_padding = 2131165370;
    /**
     * dip_8 comes after dip_72 because names are ordered as text, with '7' before '8'. Its id,
     * 2131165414, is the highest of the four, so the ids follow name order rather than the number
     * inside the name.
     */
    public static final int dip_12 = 2131165411;
    public static final int dip_20 = 2131165412;
    public static final int dip_72 = 2131165413;
    public static final int dip_8 = 2131165414;
    public static final int js_exception_view_padding = 2131166142;
    public static final int menubar_dialog_about_paddingleft = 2131166355;
    public static final int menubar_dialog_about_size = 2131166356;
    public static final int menubar_dialog_item_top_margin = 2131166357;
    public static final int menubar_dialog_menu_close_image_height = 2131166358;
    public static final int menubar_dialog_menu_close_image_width = 2131166359;
    public static final int page_loading_progress_height = 2131166662;

    private R$dimen() {
    }
}
