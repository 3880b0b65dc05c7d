/*
 * Int constants naming layout resources, read as static fields; the private constructor blocks any
 * instance.
 */
package org.brivirel.card.support;

public final class R$layout {
  public static final int card_crash_layout = 0x7f0c0047;
  public static final int card_default_layout = 0x7f0c0049;
  public static final int card_imcompatible_layout = 0x7f0c0054;
  public static final int card_imcompatible_small_layout = 0x7f0c0055;

  private R$layout() {}
}
