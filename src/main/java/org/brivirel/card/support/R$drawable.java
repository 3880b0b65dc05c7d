/*
 * Int constants naming drawable resources; the private constructor keeps the class from being
 * instantiated.
 */
package org.brivirel.card.support;

public final class R$drawable {
  public static final int card_default_layout_bg = 0x7f080081;
  public static final int card_indicator = 0x7f080082;
  public static final int icon_card_incompatible = 0x7f080383;

  private R$drawable() {}
}
