/*
 * Holds one drawable resource ID as a constant; the class can't be instantiated.
 */
package com.hihonor.quickengine.base;

public final class R$drawable {
    public static final int back_9_0 = 2131230814;

    private R$drawable() {
    }
}
