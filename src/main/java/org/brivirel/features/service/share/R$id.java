/*
 * Holds the view id resource identifiers of the share package as int constants, listed in name
 * order with rising values; the private constructor keeps the class from being instantiated.
 */
package org.brivirel.features.service.share;

public final class R$id {
  public static final int btn_share_cancel = 2131296685;
  public static final int icon = 2131297198;
  public static final int icon_layout = 2131297201;
  public static final int iv_share_icon = 2131297267;
  public static final int layout_share_cancel = 2131297307;
  public static final int layout_share_dialog_container = 2131297308;
  public static final int rv_share_content = 2131297780;
  public static final int share_recyclerview = 2131297817;
  public static final int text = 2131297922;
  public static final int titlebar_dialog_top_layout = 2131297973;
  public static final int tv_share_title = 2131298060;

  private R$id() {}
}
