/*
 * Holds string resource identifiers app_name and wx_sdk_appid; the class cannot be instantiated.
 */
package org.brivirel.features.service.sdk.wx;

public final class R$string {
  public static final int app_name = 2131820722;

  public static final int wx_sdk_appid = 2131821384;

  private R$string() {}
}
