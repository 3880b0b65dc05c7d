/*
 * Int constants naming view IDs; btn_card_upgrade and card_incompatible_tips reuse R$string field
 * names but hold different values.
 */
package org.brivirel.card.support;

public final class R$id {
  public static final int btn_card_upgrade = 0x7f09019c;
  public static final int card_incompatible_tips = 0x7f0901c1;
  public static final int content_root = 0x7f090204;
  public static final int iv_card_load_error = 0x7f0903de;
  public static final int tip = 0x7f09069e;
  public static final int tv_version_low = 0x7f090711;

  /**
   * Private so the class is used only through its constants.
   */
  private R$id() {}
}
