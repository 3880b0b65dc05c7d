/*
 * Drawing operation that passes both of its strings to ImageTarget, and whose draw leaves the
 * context untouched.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

/**
 * drawing operation that draws nothing
 */
public final class EmptyPathDrawable extends ImageTarget {

    public EmptyPathDrawable(String drawing, String shape) {
        super(drawing, shape);
    }

    @Override
    public final void draw(@NonNull DashRenderContext context) {
        // no-op
    }
}
