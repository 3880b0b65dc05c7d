/*
 * Holds a single named int constant in a final class that cannot be instantiated.
 */
package org.brivirel.honorcard.features;

public final class R$array {
   public static final int item_preview = 2130903044;

   private R$array() {
   }
}
