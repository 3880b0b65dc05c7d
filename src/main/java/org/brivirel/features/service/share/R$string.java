/*
 * Holds string resource identifiers for the share package, not instantiable; the share_*_name
 * entries are the names Platform references through R.string as each platform's mName.
 */
package org.brivirel.features.service.share;

public final class R$string {
  public static final int app_name = 2131820722;
  public static final int share_dialog_cancel = 2131821311;
  public static final int share_dialog_title = 2131821312;
  public static final int share_more_name = 2131821313;
  public static final int share_qq_name = 2131821314;
  public static final int share_wechat_circle_name = 2131821316;
  public static final int share_wechat_name = 2131821317;
  public static final int share_weibo_name = 2131821318;

  private R$string() {}
}
