package org.brivirel.honorcard.widgets;

/**
 * Drawable resource ids as static int constants, declared in alphabetical order with rising
 * values. Every value falls between 2131230843 and 2131232692, a range that does not overlap the
 * color, dimension, view id, layout, string or style constants in this package. That lets a stray
 * id from another class be spotted by its value alone. As with the other classes, the values are
 * compile-time constants and are inlined into callers.
 */
public final class R$drawable {
      public static final int btn_default_bg_selector=2131230843;
      public static final int btn_media_controls_retry_bg=2131230844;
      public static final int card_seekbar_thumb=2131230863;
      public static final int ic_clear=2131231541;
      public static final int ic_media_back=2131231563;
      public static final int ic_media_controls_bg=2131231565;
      public static final int ic_media_dialog_add_volume=2131231566;
      public static final int ic_media_dialog_backward=2131231567;
      public static final int ic_media_dialog_brightness=2131231568;
      public static final int ic_media_dialog_close_volume=2131231569;
      public static final int ic_media_dialog_forward=2131231570;
      public static final int ic_media_enter_fullscreen=2131231571;
      public static final int ic_media_exit_fullscreen=2131231572;
      public static final int ic_media_loading_bg=2131231573;
      public static final int ic_media_pause=2131231578;
      public static final int ic_media_play=2131231579;
      public static final int ic_media_restart_video=2131231580;
      public static final int ic_media_star_video=2131231581;
      /**
       * The two ic_navi_ entries are one apart (2131231594, 2131231595), but ic_rating_background
       * follows at 2131231605, so neighbouring names do not mean neighbouring values.
       */
      public static final int ic_navi_baidu_map=2131231594;
      public static final int ic_navi_gaode_map=2131231595;
      public static final int ic_rating_background=2131231605;
      public static final int ic_rating_foreground=2131231606;
      public static final int media_dialog_bg=2131232317;
      public static final int media_progressbar_horizontal=2131232318;
      public static final int pg_media_dialog_progress=2131232602;
      public static final int pg_media_loading=2131232603;
      public static final int popup_background=2131232604;
      public static final int select_background=2131232614;
      public static final int shape_bg_dialog_input_text=2131232645;
      public static final int shape_media_title_background=2131232659;
      public static final int shape_nav_map_background=2131232660;
      /**
       * skb_media_contorls_progress and the two skb_media_contorls_thumb_ constants sit next to
       * skb_media_controls_thumb, one letter apart in name and one apart in value (2131232667,
       * 2131232668); a slip between "contorls" and "controls" silently picks a different drawable.
       */
      public static final int skb_media_contorls_progress=2131232665;
      public static final int skb_media_contorls_thumb_normal=2131232666;
      public static final int skb_media_contorls_thumb_pressed=2131232667;
      public static final int skb_media_controls_thumb=2131232668;
      public static final int webprogress_head=2131232690;
      public static final int webprogress_highlight=2131232691;
      public static final int webprogress_tail=2131232692;
      /**
       * The private constructor stops any instance from being made; all access is static.
       */
      private R$drawable() {}
    }
