package org.brivirel.honorcard.widgets;

/**
 * View id constants, each a distinct int in the range 2131296630 to 2131298119, used to find views
 * in inflated layouts. Names appear in alphabetical order with rising values, and the gaps between
 * values vary. Some names differ only by a prefix, and each such pair is a separate id.
 */
public final class R$id {
      public static final int brightness_progressbar=2131296630;
      public static final int btn_dialog_input_text=2131296670;
      public static final int button_icon=2131296694;
      public static final int button_text=2131296695;
      public static final int delete_btn=2131296800;
      public static final int duration_image_tip=2131296855;
      public static final int duration_progressbar=2131296856;
      public static final int et_dialog_input_text=2131296880;
      public static final int file_name=2131296903;
      public static final int file_size=2131296904;
      /**
       * glsurface_view (2131296946) and surface_view (2131297888) are separate ids, so code
       * looking one up will not find a view tagged with the other.
       */
      public static final int glsurface_view=2131296946;
      public static final int iv_map_icon=2131297254;
      public static final int ll_map_container=2131297338;
      public static final int map_recyclerview=2131297374;
      public static final int phone_text=2131297680;
      public static final int poster_layout=2131297689;
      /**
       * stub_poster_layout is 2131297877 while poster_layout is 2131297689, and
       * stub_texture_view_layout and texture_view_layout also differ; each name has its own value.
       */
      public static final int stub_poster_layout=2131297877;
      public static final int stub_texture_view_layout=2131297878;
      public static final int surface_view=2131297888;
      public static final int texture_view_layout=2131297942;
      public static final int tv_brightness=2131298010;
      public static final int tv_current=2131298018;
      public static final int tv_duration=2131298021;
      public static final int tv_map_name=2131298026;
      public static final int tv_nav_dialog_desc=2131298028;
      public static final int tv_nav_dialog_title=2131298029;
      public static final int tv_oaid_dialog_desc=2131298032;
      public static final int tv_oaid_dialog_title=2131298033;
      public static final int tv_volume=2131298066;
      public static final int volume_image_tip=2131298118;
      public static final int volume_progressbar=2131298119;
      /**
       * The private constructor blocks instances; the fields are read statically.
       */
      private R$id() {}
    }
