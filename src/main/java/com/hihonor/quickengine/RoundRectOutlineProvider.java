/*
 * Shapes a view's outline as a rounded rectangle over the view's full size when its background is
 * a CSSBackgroundDrawable, using that drawable's i() as the corner radius.
 */
package com.hihonor.quickengine;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import org.brivirel.honorcard.component.view.drawable.CSSBackgroundDrawable;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {

    @Override
    public final void getOutline(View view, Outline outline) {
        if (view != null && (view.getBackground() instanceof CSSBackgroundDrawable)) {
            float f = ((CSSBackgroundDrawable) view.getBackground()).i();
            // A NaN from i() falls back to radius 0, a plain rectangle; other backgrounds or a
            // null view leave the outline untouched.
            if (!Float.isNaN(f)) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), f);
            } else {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0.0f);
            }
        }
    }
}
