/*
 * Holds the integer resource ID of the audio notification layout.
 */
package org.brivirel.third.sdk.base;

public final class R$layout {
  public static final int audio_notification_impl;

  static {
    audio_notification_impl = 2131492915;
  }

  private R$layout() {}
}
