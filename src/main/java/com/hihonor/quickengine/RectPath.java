/*
 * Path command that draws an axis-aligned rectangle on the render context's canvas with its
 * current paint, converting left, top, width and height from design units to pixels.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class RectPath extends PathCommand {
    public final float height;
    public final float left;
    public final float top;
    public final float width;

    public RectPath(String str, String str2, float left, float top, float width, float height) {
        super(str, str2);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void draw(@NonNull DashRenderContext dashRenderContext) {
        // Does nothing when no canvas is attached.
        if (dashRenderContext.canvas != null) {
            float x = dashRenderContext.toPixels(this.left);
            float y = dashRenderContext.toPixels(this.top);
            float w = dashRenderContext.toPixels(this.width);
            float h = dashRenderContext.toPixels(this.height);
            // drawRect takes right and bottom edges, so the converted width and height are added
            // to the origin; x 20 with w 40 gives a right edge of 60.
            dashRenderContext.canvas.drawRect(x, y, w + x, y + h, dashRenderContext.drawState.paint);
        }
    }
}
