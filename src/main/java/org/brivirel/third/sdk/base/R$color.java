/*
 * Integer resource IDs for two audio text colors.
 */
package org.brivirel.third.sdk.base;

public final class R$color {
  public static final int color_audio_artist = 2131099743;
  public static final int color_audio_title = 2131099744;

  private R$color() {}
}
