/*
 * Declares the attribute identifiers that R$styleable.ExpandTextView packs into its array, listed
 * here in ascending value order, the same order the array uses.
 */
package org.brivirel.honorcard.runtime;

public final class R$attr {

    public static final int expandLines = 2130968974;
    public static final int lessText = 2130969667;
    public static final int lessTextColor = 2130969668;
    public static final int moreText = 2130969780;
    public static final int moreTextColor = 2130969781;

    private R$attr() {
    }
}
