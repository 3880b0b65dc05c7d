/*
 * Holds style resource identifiers as int constants; the private constructor blocks instantiation.
 */
package org.brivirel.features.service.sdk.wx;

public final class R$style {
  public static final int WXEntryActivityAnimation = 2131886746;

  public static final int WXEntryActivityTheme = 2131886747;

  private R$style() {}
}
