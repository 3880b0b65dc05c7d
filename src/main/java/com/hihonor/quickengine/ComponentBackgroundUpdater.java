/*
 * Animation update listener that, on each frame, reads field i of the animated
 * SizeBackgroundDrawable.c value as a background position, sets it on the held component, then
 * calls applyBackground. An animator producing any other value type fails the cast.
 */
package com.hihonor.quickengine;

import android.animation.ValueAnimator;

import org.brivirel.component.Component;
import org.brivirel.component.view.drawable.SizeBackgroundDrawable;

public final class ComponentBackgroundUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Component component;

    public ComponentBackgroundUpdater(Component component) {
        this.component = component;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        String position = ((SizeBackgroundDrawable.c) valueAnimator.getAnimatedValue()).i;
        Component component = this.component;
        component.setBackgroundPosition(position);
        component.applyBackground();
    }
}
