/*
 * Holds int resource ids for the app, channel and init string resources as constants; the private
 * constructor blocks instantiation.
 */
package org.brivirel.log;

/**
 * Class representing the resource id of strings
 */
public final class R$string{
  private R$string() {
  }

  public static final int app_id = 2131820718;
  public static final int app_key = 2131820720;
  public static final int channel_id = 2131820789;
  public static final int channel_key = 2131820790;
  public static final int init_key = 2131820936;
}
