/*
 * Layout attribute record extending BaseLayoutAttributes, holding size limits, text fields, a
 * type, a scale start and end, and a range.
 */
package com.hihonor.quickengine;

public final class LayoutAttributes extends BaseLayoutAttributes {
    public int minWidth = Integer.MAX_VALUE;

    public int minHeight = Integer.MAX_VALUE;

    public int maxSize = Integer.MAX_VALUE;

    public String name;

    public int type;

    public final Range range;
    public float scaleStart = 1f;
    public float scaleEnd = 0f;

    public String hint;

    public String tag;

    public String label;

    public String tip;

    public LayoutAttributes() {
        // Sets the inherited id to -1 and gives each instance its own Range from 0.5 to 1.0, so
        // changing one object's range leaves the others unchanged.
        this.id = -1;
        range = new Range();
        range.min = 0.5f;
        range.max = 1.0f;
    }

    public static final class Range {
        public float min;
        public float max;
    }
}
