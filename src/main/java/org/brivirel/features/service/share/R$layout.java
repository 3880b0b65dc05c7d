/*
 * Holds layout resource identifiers for the share package; the class cannot be instantiated.
 */
package org.brivirel.features.service.share;

public final class R$layout {
  public static final int feature_share_list_item = 2131493034;
  public static final int honor_share_dialog = 2131493188;
  public static final int share_chooser_layout = 2131493533;

  private R$layout() {}
}
