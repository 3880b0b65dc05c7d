/*
 * Declares the ExpandTextView attribute set: an array of the five R$attr identifiers plus one
 * index constant per attribute giving that attribute's slot in the array. Code that reads the set
 * by index finds each attribute at a fixed position.
 */
package org.brivirel.honorcard.runtime;

public final class R$styleable {
    /**
     * Unlike the int fields, this array is not a compile-time constant. It is built when the class
     * initializes, and every caller shares the same array object. Its elements rise in value from
     * expandLines, 2130968974, to moreTextColor, 2130969781.
     */
    public static final int[] ExpandTextView = new int[]{R$attr.expandLines, R$attr.lessText, R$attr.lessTextColor, R$attr.moreText, R$attr.moreTextColor};
    /**
     * Each index must equal its attribute's position in ExpandTextView. For example,
     * ExpandTextView_moreText is 3, and ExpandTextView[3] is R$attr.moreText, 2130969780.
     * Inserting or reordering array entries means renumbering these indices to match.
     */
    public static final int ExpandTextView_expandLines = 0;
    public static final int ExpandTextView_lessText = 1;
    public static final int ExpandTextView_lessTextColor = 2;
    public static final int ExpandTextView_moreText = 3;
    public static final int ExpandTextView_moreTextColor = 4;


    /**
     * Private and empty, so the class holds only the array and its indices.
     */
    private R$styleable() {
    }
}
