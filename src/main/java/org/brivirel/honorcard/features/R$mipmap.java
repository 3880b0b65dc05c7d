/*
 * Names six int constants for mipmap entries; the class is final with a private constructor, so it
 * is never instantiated or extended.
 */
package org.brivirel.honorcard.features;

public final class R$mipmap {
   public static final int icon_back = 2131623940;
   public static final int icon_radio_select = 2131623941;
   public static final int icon_radio_selected = 2131623942;
   public static final int input_cancel = 2131623943;
   public static final int move_to_location = 2131623944;
   public static final int navigation_to_map_app = 2131623945;

   private R$mipmap() {
   }
}
