/*
 * Integer resource IDs for media notification button drawables and a transparent pixel shape.
 */
package org.brivirel.third.sdk.base;

public final class R$drawable {
  public static final int ic_media_notification_next;
  public static final int ic_media_notification_pause;
  public static final int ic_media_notification_play;
  public static final int ic_media_notification_previous;
  public static final int shape_transparent_pixel;

  static {
    ic_media_notification_next = 2131231574;
    ic_media_notification_pause = 2131231575;
    ic_media_notification_play = 2131231576;
    ic_media_notification_previous = 2131231577;
    shape_transparent_pixel = 2131232662;
  }

  private R$drawable() {}
}
