package com.hihonor.quickengine;

import android.graphics.drawable.GradientDrawable;

/**
 * A linear gradient of an option: its direction and at least two colour strings such as
 * "#FF0000".
 */
public final class GradientSpec {
    public final GradientDrawable.Orientation orientation;
    public final String[] colors;

    public GradientSpec(GradientDrawable.Orientation orientation, String... colors) {
        this.orientation = orientation;
        this.colors = colors;
    }
}
