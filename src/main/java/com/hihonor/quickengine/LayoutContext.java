package com.hihonor.quickengine;

import android.content.Context;

/**
 * What the collectors of layout values (screen size, orientation, viewport) read from: the
 * context of the page being laid out.
 */
public final class LayoutContext {
    public final Context context;

    public LayoutContext(Context context) {
        this.context = context;
    }
}
