/*
 * Maps layout resource names to int identifiers that a resource lookup uses to find each layout.
 * The values rise in declaration order with no repeats. Like the other resource constants, they
 * are static final and inlined into readers at compile time.
 */
package org.brivirel.features;

public final class R$layout {
    public static final int audio_notification = 2131492914;
    public static final int audio_notification_text_artist = 2131492916;
    public static final int audio_notification_text_play_state = 2131492917;
    public static final int audio_notification_text_title = 2131492918;
    public static final int bottom_layout = 2131492919;
    public static final int capture = 2131492920;
    public static final int choose_location_layout = 2131492997;
    public static final int choose_location_poi_item = 2131492998;
    public static final int choose_location_poi_search_item = 2131492999;
    public static final int choose_navi_map_layout = 2131493000;
    public static final int dialog_preview = 2131493025;
    public static final int geolocation_install_map = 2131493040;
    public static final int item_preview_photo = 2131493342;
    public static final int map_list_item = 2131493366;
    public static final int map_list_layout = 2131493367;

    /**
     * The values jump from 2131493367 (map_list_layout) to 2131493501 here. No field in this class
     * takes the numbers between them.
     */
    public static final int open_location_layout = 2131493501;
    public static final int preview_image_dialog_layout = 2131493521;
    public static final int prompt_loading_layout = 2131493522;
    public static final int shortcut_dialog_content = 2131493534;
    public static final int simple_item = 2131493535;

    private R$layout() {
    }
}
