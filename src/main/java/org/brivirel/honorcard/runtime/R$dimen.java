/*
 * Holds int identifiers for the padding, margin and size dimensions used by dialogs, the JS
 * exception view, the menubar dialog, the page loading progress bar and permission detail views.
 * The fields are compile-time constants, so references elsewhere carry the number itself rather
 * than reading this class.
 */
package org.brivirel.honorcard.runtime;

public final class R$dimen {

    /**
     * The ten dialog_* identifiers are consecutive, from 2131165361 (checkbox horizontal padding)
     * to 2131165370 (title vertical padding), and each horizontal padding comes directly before
     * its vertical partner.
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
    public static final int js_exception_view_padding = 2131166142;
    /**
     * The three menubar_dialog_* entries run from 2131166357 to 2131166359, with the close image
     * height one below its width.
     */
    public static final int menubar_dialog_item_top_margin = 2131166357;
    public static final int menubar_dialog_menu_close_image_height = 2131166358;
    public static final int menubar_dialog_menu_close_image_width = 2131166359;


    /**
     * page_loading_progress_height and the four permission_* entries form one consecutive run,
     * 2131166662 to 2131166666, separate from the menubar block.
     */
    public static final int page_loading_progress_height = 2131166662;
    public static final int permission_detail_divider_margin_start = 2131166663;
    public static final int permission_detail_pd_top_padding = 2131166664;
    public static final int permission_detail_top_margin = 2131166665;
    public static final int permission_divider_margin_start = 2131166666;

    /**
     * Private and empty, so the class serves only as a holder of static identifiers and cannot be
     * instantiated from outside.
     */
    private R$dimen() {
    }

}
