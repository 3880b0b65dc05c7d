package com.hihonor.quickengine;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds the background of a checkable button from two layers: one shown while it is checked and
 * one otherwise. drawable always holds the state list made of the layers set so far.
 */
public final class DrawableBuilder {
    public StateListDrawable drawable = new StateListDrawable();
    private Drawable checkedLayer;
    private Drawable uncheckedLayer;

    private DrawableBuilder() {
    }

    public static DrawableBuilder create() {
        return new DrawableBuilder();
    }

    public DrawableBuilder setLayer(Drawable layer, boolean checked) {
        if (checked) {
            checkedLayer = layer;
        } else {
            uncheckedLayer = layer;
        }
        StateListDrawable states = new StateListDrawable();
        if (checkedLayer != null) {
            states.addState(new int[] {android.R.attr.state_checked}, checkedLayer);
        }
        if (uncheckedLayer != null) {
            states.addState(new int[] {}, uncheckedLayer);
        }
        drawable = states;
        return this;
    }
}
