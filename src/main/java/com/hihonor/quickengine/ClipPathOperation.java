/*
 * Clips the draw context's canvas to the path held in its path state; when the context has no
 * canvas, executing does nothing.
 */
package com.hihonor.quickengine;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public final class ClipPathOperation extends PathCommand {
    public ClipPathOperation(String str, String str2) {
        super(str, str2);
    }

    @Override
    public final void execute(@NonNull DrawContext2 drawContext2) {
        Canvas canvas = drawContext2.canvas;
        if (canvas != null) {
            canvas.clipPath(drawContext2.pathState.path);
        }
    }
}
