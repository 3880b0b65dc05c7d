// Stand-in for PhotoDraweeView (not served): the zoom attacher of a drawee view.
package me.relex.photodraweeview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import java.lang.ref.WeakReference;

/** Zooms a view by a matrix: o is the matrix, g the smallest and e the largest scale. */
public class Attacher {
    public final Matrix o = new Matrix();
    public float g = 1.0f;
    public float e = 3.0f;
    private final WeakReference<View> view;
    private int imageWidth;
    private int imageHeight;

    public Attacher(View view) {
        this.view = new WeakReference<>(view);
    }

    public void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        o.reset();
    }

    /** The view being zoomed. */
    public View e() {
        return view.get();
    }

    /** The current scale. */
    public float f() {
        float[] values = new float[9];
        o.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Keeps the matrix in bounds and redraws. */
    public void a() {
        b();
        View v = e();
        if (v != null) {
            v.invalidate();
        }
    }

    /** Moves the image back into the view where it left it. */
    public void b() {
        RectF rect = d(o);
        View v = e();
        if (rect == null || v == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        if (rect.width() <= v.getWidth()) {
            dx = (v.getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < v.getWidth()) {
            dx = v.getWidth() - rect.right;
        }
        if (rect.height() <= v.getHeight()) {
            dy = (v.getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < v.getHeight()) {
            dy = v.getHeight() - rect.bottom;
        }
        o.postTranslate(dx, dy);
    }

    /** The image's rectangle under the matrix, or null before its size is known. */
    public RectF d(Matrix matrix) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            View v = e();
            if (v == null || v.getWidth() == 0) {
                return null;
            }
            imageWidth = v.getWidth();
            imageHeight = v.getHeight();
        }
        RectF rect = new RectF(0, 0, imageWidth, imageHeight);
        matrix.mapRect(rect);
        return rect;
    }

    /** Moves the scale from one value to another around a point. */
    public class b implements Runnable {
        private final float from;
        private final float to;
        private final float focusX;
        private final float focusY;

        public b(float from, float to, float focusX, float focusY) {
            this.from = from;
            this.to = to;
            this.focusX = focusX;
            this.focusY = focusY;
        }

        @Override
        public void run() {
            float factor = to / f();
            o.postScale(factor, factor, focusX, focusY);
            a();
        }
    }
}
