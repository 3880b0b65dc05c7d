/*
 * Maps a layout index to a resource id from a cached base.
 */
package com.hihonor.quickengine;

public final class ResIdResolver {
    public static int baseId = -1;

    public static int getResId(int indexOfLayoutFile) {
        if (baseId == -1) {
            int layoutId = org.brivirel.honorcard.runtime.R.layout.card_hybrid_main;
            // Keeps the top byte of the layout id and adds 0x00FF0000; for example 0x7F0C0012
            // gives 0x7FFF0000, so index 3 yields 0x7FFF0003.
            baseId = (layoutId & 0xFF000000) + 0x00FF0000;
        }
        return baseId + indexOfLayoutFile;
    }
}
