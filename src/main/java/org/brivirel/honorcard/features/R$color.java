/*
 * Maps color names used elsewhere to fixed int values. Because they are compile-time constants,
 * javac copies them into any class that reads them, so a changed value here takes effect only
 * after those classes are recompiled. The class is final with a private constructor, so it is
 * never instantiated or extended.
 */
package org.brivirel.honorcard.features;

public final class R$color {
   public static final int audio_background_color = 2131099696;
   public static final int audio_primary_color = 2131099697;
   public static final int audio_secondary_color = 2131099698;
   public static final int card_color_audio_artist = 2131099722;
   public static final int card_color_audio_title = 2131099723;
   public static final int contents_text = 2131099753;
   public static final int encode_view = 2131099800;
   public static final int possible_result_points = 2131101509;
   public static final int prompt_loading_color = 2131101519;
   public static final int prompt_loading_view_bg_color = 2131101520;
   public static final int result_minor_text = 2131101522;
   public static final int result_points = 2131101523;
   public static final int result_text = 2131101524;
   public static final int result_view = 2131101525;
   public static final int status_text = 2131101553;
   public static final int transparent = 2131101594;
   public static final int viewfinder_laser = 2131101600;
   public static final int viewfinder_mask = 2131101601;

   private R$color() {
   }
}
