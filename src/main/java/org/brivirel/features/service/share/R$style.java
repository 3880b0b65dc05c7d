/*
 * Holds style resource identifiers as int constants; the private constructor blocks instantiation.
 */
package org.brivirel.features.service.share;

public final class R$style {
  public static final int HapTheme_ShareDialog = 2131886341;
  public static final int HonorShareAnimationDialog = 2131886378;

  private R$style() {}
}
