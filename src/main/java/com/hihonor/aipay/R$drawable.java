/*
 * Holds the generated resource id of one bundled drawable icon.
 */
package com.hihonor.aipay;

public final class R$drawable {
  public static final int hos_icon_honor_coin_16 = 2131231116;

  private R$drawable() {
  }
}
