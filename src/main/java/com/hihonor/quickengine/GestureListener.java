/*
 * Handles pinch gestures for a zoom host that must be an Attacher, since both scale callbacks cast
 * it. The ScaleGestureDetector built in the constructor reports to this object, onScale applies
 * each step's factor around the pinch focus, and onScaleEnd checks the result against a bound and
 * posts a follow-up runnable on the host's view. The drag and fling fields are not read by this
 * class.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.RectF;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import me.relex.photodraweeview.Attacher;

public final class GestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    public final ScaleGestureDetector scaleDetector;

    public final ZoomHost attacher;

    public boolean dragging;

    public float lastX;

    public float lastY;

    public VelocityTracker velocityTracker;

    public int activePointerId = -1;

    public int lastTouchCount = 0;

    public final float minFlingVelocity;

    public final float touchSlop;

    public GestureListener(Context context, ZoomHost zoomHost) {
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, this);
        scaleDetector = scaleGestureDetector;
        attacher = zoomHost;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Both values come from ViewConfiguration already scaled to screen density, in pixels per
        // second and in pixels.
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Attacher androidExtension;
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // Returning false leaves the event unhandled, so the detector keeps accumulating movement
        // instead of applying a broken factor.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        float focusX = scaleGestureDetector.getFocusX();
        float focusY = scaleGestureDetector.getFocusY();
        androidExtension = (Attacher) attacher;
        // Growth (a factor of 1 or more) applies only while f() is below g, but shrinking always
        // applies: a factor of 1.2 is dropped once f() reaches g, while 0.8 still goes through.
        if (androidExtension.f() < androidExtension.g || scaleFactor < 1.0f) {
            androidExtension.o.postScale(scaleFactor, scaleFactor, focusX, focusY);
            androidExtension.a();
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // Returning true lets the detector go on to deliver onScale calls for this gesture.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Attacher androidExtension;
        androidExtension = (Attacher) attacher;
        View baseModule = androidExtension.e();
        // Nothing happens unless e() gives a view and f() has ended below the field e.
        if (baseModule != null && androidExtension.f() < androidExtension.e) {
            androidExtension.b();
            RectF d = androidExtension.d(androidExtension.o);
            if (d != null) {
                float f = androidExtension.f();
                float f2 = androidExtension.e;
                float centerX = d.centerX();
                float centerY = d.centerY();
                // The b runnable is built from f(), e and the rectangle's centre, and runs from
                // the view's message queue after this callback returns.
                baseModule.post(androidExtension.new b(f, f2, centerX, centerY));
            }
        }
    }
}
