/*
 * Holds drawable resource identifiers for the share package as int constants; the private
 * constructor keeps the class from being instantiated.
 */
package org.brivirel.features.service.share;

public final class R$drawable {
  public static final int checkable_dialog_bgc = 2131230864;
  public static final int feature_share_more = 2131230896;
  /**
   * This name and feature_share_sina, ic_share_to_wechat, ic_share_to_wechat_circle and
   * ic_share_to_system are the ones Platform references through R.drawable as icons.
   */
  public static final int feature_share_qq = 2131230897;
  public static final int feature_share_sina = 2131230898;
  public static final int feature_share_wechat = 2131230899;
  public static final int feature_share_wxcircle = 2131230900;
  public static final int ic_share_to_system = 2131231612;
  public static final int ic_share_to_wechat = 2131231613;
  public static final int ic_share_to_wechat_circle = 2131231614;
  public static final int icon_frame_bgc = 2131231621;
  public static final int share_dialog_bgc = 2131232663;
  public static final int share_dialog_button_bgc = 2131232664;

  private R$drawable() {}
}
