/*
 * Holds the qq_share_provider_paths xml resource identifier; the class cannot be instantiated.
 */
package org.brivirel.features.service.share;

public final class R$xml {
  public static final int qq_share_provider_paths = 2132017163;

  private R$xml() {}
}
