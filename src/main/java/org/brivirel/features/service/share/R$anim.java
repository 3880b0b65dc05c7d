/*
 * Holds animation resource identifiers as int constants; the private constructor blocks
 * instantiation.
 */
package org.brivirel.features.service.share;

public final class R$anim {
  public static final int anim_bottom_dialog_enter = 2130771984;
  public static final int anim_bottom_dialog_exit = 2130771985;

  private R$anim() {}
}
