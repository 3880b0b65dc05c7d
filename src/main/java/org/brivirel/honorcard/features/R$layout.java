/*
 * Names fixed int values for layout entries, in a final class with a private constructor so it is
 * never instantiated. Every name begins with card_. Values climb with the alphabetical order
 * without repeats, though not in steps of one: card_choose_navi_map_layout is 2131492934 and the
 * next, card_dialog_preview, is 2131492940.
 */
package org.brivirel.honorcard.features;

public final class R$layout {
   public static final int card_audio_notification = 2131492926;
   public static final int card_audio_notification_text_artist = 2131492927;
   public static final int card_audio_notification_text_play_state = 2131492928;
   public static final int card_audio_notification_text_title = 2131492929;
   public static final int card_bottom_layout = 2131492930;
   public static final int card_choose_location_layout = 2131492931;
   public static final int card_choose_location_poi_item = 2131492932;
   public static final int card_choose_location_poi_search_item = 2131492933;
   public static final int card_choose_navi_map_layout = 2131492934;
   public static final int card_dialog_preview = 2131492940;
   public static final int card_geolocation_install_map = 2131492943;
   public static final int card_item_preview_photo = 2131492951;
   public static final int card_map_list_layout = 2131492971;
   public static final int card_open_location_layout = 2131492975;
   public static final int card_preview_image_dialog_layout = 2131492977;
   public static final int card_prompt_loading_layout = 2131492978;
   public static final int card_shortcut_dialog_content = 2131492981;
   public static final int card_simple_item = 2131492982;

   private R$layout() {
   }
}
