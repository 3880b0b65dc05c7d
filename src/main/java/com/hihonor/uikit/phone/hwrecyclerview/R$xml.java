/*
 * One int constant for an xml entry, in a non-instantiable holder.
 */
package com.hihonor.uikit.phone.hwrecyclerview;

/**
 * Value references
 */
public final class R$xml {
    private R$xml() {
    }

    public static final int anim_scroll_list_to_top = 2132017154;
}
