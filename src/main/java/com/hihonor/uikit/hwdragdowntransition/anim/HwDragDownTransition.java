/*
 * Declares a drag-down transition with two progress setters marked @Keep, and an inner view,
 * DragBackgroundView, that paints its whole canvas black each time it draws.
 */
package com.hihonor.uikit.hwdragdowntransition.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Keep;

/**
 * Drag Down Animator Transition
 *
 */
public class HwDragDownTransition {
    @Keep
    public void setProgress(float progress) {
        throw null;
    }

    @Keep
    public void setResetProgress(float progress) {
        throw null;
    }

    public class DragBackgroundView extends View {

        public DragBackgroundView(Context context) {
            super(context);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            if (canvas != null) {
                // Fills the whole clip with opaque black, covering whatever background View drew
                // before onDraw.
                canvas.drawColor(Color.BLACK);
            }
        }
    }
}
