package org.brivirel.honorcard.widgets;

/**
 * String resource ids as static int constants, in alphabetical order with rising values from
 * 2131820722 to 2131821382. Related messages share a name prefix, such as location_, oaid_, web_
 * and webrtc_, and within each group the ids run consecutively, for example the webrtc_warn_ ids
 * from 2131821376 to 2131821382. Because the values are compile-time constants, callers hold
 * copies of them.
 */
public final class R$string {
      public static final int app_name=2131820722;
      public static final int card_js_sdk_url=2131820747;
      public static final int dlg_permission_ok=2131820835;
      public static final int location_a_map=2131820956;
      public static final int location_baidu_map=2131820957;
      public static final int location_install_map_cancel=2131820958;
      public static final int location_install_map_desc=2131820959;
      public static final int location_install_map_ok=2131820960;
      public static final int location_install_map_title=2131820961;
      /**
       * The location_select_map_always and location_select_map_once ids differ by one (2131820962,
       * 2131820963), so choosing the wrong one shows the other label with no error.
       */
      public static final int location_select_map_always=2131820962;
      public static final int location_select_map_once=2131820963;
      public static final int location_select_map_title=2131820964;
      public static final int location_warn_allow=2131820965;
      public static final int location_warn_message=2131820966;
      public static final int location_warn_reject=2131820967;
      public static final int location_warn_remember_pref=2131820968;
      public static final int location_warn_title=2131820969;
      public static final int media_contorls_restart=2131820994;
      public static final int media_contorls_retry=2131820995;
      public static final int no_canvas=2131821189;
      public static final int no_map=2131821190;
      public static final int oaid_permission_dialog_cancel=2131821195;
      public static final int oaid_permission_dialog_confirm=2131821196;
      public static final int oaid_permission_dialog_content=2131821197;
      public static final int oaid_permission_dialog_title=2131821198;
      /**
       * The spelling "symbal" is part of the field name, and callers must match it exactly.
       */
      public static final int oaid_privacy_comma_symbal=2131821199;
      public static final int permission_request_location_service=2131821230;
      public static final int text_cancel=2131821327;
      public static final int text_ok=2131821328;
      public static final int web_dialog_file_name=2131821369;
      public static final int web_dialog_file_size=2131821370;
      public static final int web_dialog_save_file=2131821371;
      public static final int web_download_invalid_url=2131821372;
      public static final int web_download_no_file_name=2131821373;
      public static final int web_download_no_permission=2131821374;
      public static final int web_loading_name=2131821375;
      public static final int webrtc_warn_allow=2131821376;
      public static final int webrtc_warn_camera=2131821377;
      /**
       * webrtc_warn_double_permission and webrtc_warn_single_permission are separate strings,
       * 2131821378 and 2131821381, with other ids between them.
       */
      public static final int webrtc_warn_double_permission=2131821378;
      public static final int webrtc_warn_microphone=2131821379;
      public static final int webrtc_warn_reject=2131821380;
      public static final int webrtc_warn_single_permission=2131821381;
      public static final int webrtc_warn_title=2131821382;
      /**
       * The private constructor blocks instances; all access is static.
       */
      private R$string() {}
    }
