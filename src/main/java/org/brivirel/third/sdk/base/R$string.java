/*
 * Integer string resource IDs, all assigned in the static block below, so none of them is a
 * compile-time constant.
 */
package org.brivirel.third.sdk.base;

public final class R$string {
  /**
   * Three strings for the settings guide dialog: its negative button, positive button and title.
   */
  public static final int card_honordownload_setting_guide_dialog_negative;
  public static final int card_honordownload_setting_guide_dialog_positive;
  public static final int card_honordownload_setting_guide_dialog_title;
  /**
   * Single text resource for the updater traffic message.
   */
  public static final int honor_updater_traffic_text;
  /**
   * One string per updater status named in the suffix: download states from init through wait,
   * install states from cancel to success, and none.
   */
  public static final int updater_msg_status_download_fail;
  public static final int updater_msg_status_download_init;
  public static final int updater_msg_status_download_pause;
  public static final int updater_msg_status_download_running;
  public static final int updater_msg_status_download_start;
  public static final int updater_msg_status_download_success;
  public static final int updater_msg_status_download_wait;
  public static final int updater_msg_status_install_cancel;
  public static final int updater_msg_status_install_fail;
  public static final int updater_msg_status_install_running;
  public static final int updater_msg_status_install_success;
  public static final int updater_msg_status_none;
  /**
   * An app ID string followed by four result messages for the wx_sdk, one per error case named in
   * the suffix.
   */
  public static final int wx_sdk_appid;
  public static final int wx_sdk_result_illegal_argument;
  public static final int wx_sdk_result_other_err;
  public static final int wx_sdk_result_request_err;
  public static final int wx_sdk_result_wx_not_install;

  static {
    card_honordownload_setting_guide_dialog_negative = 2131820742;
    card_honordownload_setting_guide_dialog_positive = 2131820743;
    card_honordownload_setting_guide_dialog_title = 2131820744;
    honor_updater_traffic_text = 2131820912;
    updater_msg_status_download_fail = 2131821346;
    updater_msg_status_download_init = 2131821347;
    updater_msg_status_download_pause = 2131821348;
    updater_msg_status_download_running = 2131821349;
    updater_msg_status_download_start = 2131821350;
    updater_msg_status_download_success = 2131821351;
    updater_msg_status_download_wait = 2131821352;
    updater_msg_status_install_cancel = 2131821353;
    updater_msg_status_install_fail = 2131821354;
    updater_msg_status_install_running = 2131821355;
    updater_msg_status_install_success = 2131821356;
    updater_msg_status_none = 2131821357;
    wx_sdk_appid = 2131821384;
    wx_sdk_result_illegal_argument = 2131821385;
    wx_sdk_result_other_err = 2131821386;
    wx_sdk_result_request_err = 2131821387;
    wx_sdk_result_wx_not_install = 2131821388;
  }

  private R$string() {}
}
