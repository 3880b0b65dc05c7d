/*
 * Color resource ids held as static int constants; the private constructor means the class is only
 * read through its fields, never instantiated.
 */
package org.brivirel.honorcard.widgets;

public final class R$color {
      public static final int image_placeholder_color=2131100134;
      public static final int image_placeholder_color_dark=2131100135;
      /**
       * Values jump here from 2131100135 to 2131101595, so one color id can never be derived from
       * another by adding an offset.
       */
      public static final int video_contorls_retry_bg_color=2131101595;
      public static final int video_pg_background_color=2131101596;
      public static final int video_primary_color=2131101597;
      public static final int video_secondary_color=2131101598;
      public static final int video_secondary_pressed_color=2131101599;
      private R$color() {}
    }
