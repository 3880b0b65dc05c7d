/*
 * Holds one named int constant; instances cannot be created.
 */
package org.brivirel.honorcard.features;

public final class R$raw {
   public static final int beep = 2131755008;

   private R$raw() {
   }
}
