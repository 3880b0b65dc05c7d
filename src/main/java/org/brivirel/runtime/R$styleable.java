/*
 * ExpandTextView holds the five R$attr ids in ascending order, and each ExpandTextView_* int gives
 * a slot. For example, ExpandTextView_moreText = 3 selects attrs[3] = 2130969780, which is
 * R$attr.moreText.
 */
package org.brivirel.runtime;

public final class R$styleable {
    public static final int[] ExpandTextView;
    public static final int ExpandTextView_expandLines = 0;
    public static final int ExpandTextView_lessText = 1;
    public static final int ExpandTextView_lessTextColor = 2;
    public static final int ExpandTextView_moreText = 3;
    public static final int ExpandTextView_moreTextColor = 4;

    static {
        int[] attrs = new int[5];
        ExpandTextView = attrs;
        attrs[0] = 2130968974;
        attrs[1] = 2130969667;
        attrs[2] = 2130969668;
        attrs[3] = 2130969780;
        attrs[4] = 2130969781;
    }

    private R$styleable() {
    }
}
