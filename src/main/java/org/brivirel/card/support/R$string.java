package org.brivirel.card.support;

/**
 * String ID constants; app_name shares its value with org.brivirel.card.contentextaction.R$string, so
 * both name the same resource.
 */
public final class R$string {
  public static final int app_name = 0x7f1100b2;
  public static final int btn_card_upgrade = 0x7f1100c0;
  public static final int card_incompatible = 0x7f1100c9;
  public static final int card_incompatible_tips = 0x7f1100ca;
  public static final int card_load_failed = 0x7f1100cc;
  public static final int card_loading = 0x7f1100cd;
  public static final int card_outdated = 0x7f1100d1;
  public static final int card_sensitive_jump_tips = 0x7f1100f2;
  public static final int game_load_failed = 0x7f110156;
  public static final int version_too_low = 0x7f110335;

  private R$string() {}
}
