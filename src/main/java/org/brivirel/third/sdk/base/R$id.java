/*
 * Integer view resource IDs for notification title, audio text and playback control views.
 */
package org.brivirel.third.sdk.base;

public final class R$id {
  public static final int audio_artist;
  public static final int audio_title;
  /**
   * Initialized inline, so this field and textLinearLayout are compile-time constants that the
   * compiler may copy into classes using them, unlike the fields set in the static block.
   */
  public static final int layout_notification = 2131297305;
  public static final int ll_notification_title;
  public static final int next;
  public static final int notification_icon;
  public static final int notification_title;
  public static final int play;
  public static final int previous;
  public static final int textLinearLayout = 2131297925;
  public static final int v_contentMarginLeft;

  static {
    audio_artist = 2131296598;
    audio_title = 2131296599;
    ll_notification_title = 2131297340;
    next = 2131297636;
    notification_icon = 2131297643;
    notification_title = 2131297646;
    play = 2131297683;
    previous = 2131297695;
    v_contentMarginLeft = 2131298085;
  }

  private R$id() {}
}
