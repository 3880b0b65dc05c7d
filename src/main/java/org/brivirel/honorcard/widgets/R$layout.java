package org.brivirel.honorcard.widgets;

/**
 * Layout resource ids as static int constants, one per inflatable layout, with rising values
 * matching the names' alphabetical order.
 */
public final class R$layout {
      public static final int card_dialog_oaid_permission_layout=2131492939;
      public static final int card_geolocation_map_list_item=2131492944;
      public static final int card_geolocation_map_list_layout=2131492945;
      /**
       * card_glsurface_view (2131492946) and card_surface_view (2131492986) are different layouts,
       * so swapping the names inflates the other view tree.
       */
      public static final int card_glsurface_view=2131492946;
      public static final int card_item_phone_list=2131492950;
      public static final int card_media_dialog_brightness=2131492972;
      public static final int card_media_dialog_progress=2131492973;
      public static final int card_media_dialog_volume=2131492974;
      public static final int card_select_text=2131492980;
      public static final int card_slide_view_item_button=2131492983;
      public static final int card_slider=2131492984;
      public static final int card_surface_view=2131492986;
      public static final int card_video_layout=2131492990;
      public static final int card_web_download_dialog=2131492991;
      public static final int dialog_input_text=2131493022;
      /**
       * The private constructor stops instantiation.
       */
      private R$layout() {}
    }
