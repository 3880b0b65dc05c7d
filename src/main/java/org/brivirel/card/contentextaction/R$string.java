package org.brivirel.card.contentextaction;

/**
 * Holds only constant IDs; app_name equals the value in org.brivirel.card.support.R$string.
 */
public final class R$string {
  public static final int app_name = 0x7f1100b2;

  private R$string() {}
}
