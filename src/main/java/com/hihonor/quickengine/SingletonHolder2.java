package com.hihonor.quickengine;

/**
 * Single shared instance; the private constructor blocks any other.
 */
public final class SingletonHolder2 {
   public static final SingletonHolder2 INSTANCE = new SingletonHolder2();

   private SingletonHolder2() {
   }
}
