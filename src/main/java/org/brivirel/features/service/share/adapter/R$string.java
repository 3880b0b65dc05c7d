/*
 * Holds the app_name string resource identifier; the class cannot be instantiated.
 */
package org.brivirel.features.service.share.adapter;

public final class R$string {
  public static final int app_name = 2131820722;

  private R$string() {}
}
