/*
 * Maps drawable resource names to int identifiers. The values rise in declaration order and none
 * repeats, so each int names exactly one drawable. Code hands one of these ints to a resource
 * lookup to get the image instead of naming a file. Because the values are compile-time constants,
 * they are inlined into the classes that read them, and those classes must be recompiled to pick
 * up a change.
 */
package org.brivirel.features;

public final class R$drawable {
    public static final int barcode_flash_off_normal = 2131230815;
    public static final int barcode_flash_on_normal = 2131230816;
    public static final int barcode_flash_selector = 2131230817;
    public static final int choose_search_bg = 2131230865;
    public static final int ic_back = 2131231539;
    public static final int ic_cancel = 2131231540;
    public static final int ic_flashlight = 2131231546;
    public static final int ic_flashlight_trun_off = 2131231547;
    public static final int ic_flashlight_trun_on = 2131231548;
    public static final int ic_media_close = 2131231564;
    public static final int ic_move_location = 2131231587;
    public static final int ic_move_location_normal = 2131231588;
    public static final int ic_move_location_pressed = 2131231589;
    public static final int ic_navigation = 2131231596;
    public static final int ic_save_pic = 2131231608;
    public static final int ic_search_edittext = 2131231609;
    public static final int ic_share_pic = 2131231611;
    public static final int icon_comfirm = 2131231620;
    public static final int icon_search = 2131231622;
    public static final int location_loading = 2131232269;
    public static final int move_location_bgc = 2131232574;
    public static final int open_location_bgc = 2131232599;
    public static final int progress_indeterminate_circle = 2131232606;
    public static final int progressbar_indeterminate_circle = 2131232609;
    public static final int selector_choose_done_btn = 2131232637;
    public static final int white_round_bottom_bg = 2131232693;

    /**
     * The private constructor stops the class from being instantiated, so it serves only as a
     * namespace for the constants above.
     */
    private R$drawable() {
    }
}
