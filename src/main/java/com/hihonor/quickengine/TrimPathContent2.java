/*
 * Trim-path content for a shape layer. It takes start, end and offset keyframe animations from the
 * trim path model, registers each with the layer and listens to all three. A value change in any
 * of them is relayed to every listener added through addListener, in the order they were added.
 * setContents does nothing.
 */
package com.hihonor.quickengine;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.hihonor.quickengine.BaseKeyframeAnimation.AnimationListener;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent2 implements Content, AnimationListener {
    public final boolean merge;
    public final ShapeTrimPath.Type type;
    public final KeyframeFloatAnimator startAnimation;
    public final KeyframeFloatAnimator endAnimation;
    public final KeyframeFloatAnimator offsetAnimation;
    /**
     * A raw list whose entries are cast to AnimationListener on each notification.
     */
    public final ArrayList listeners = new ArrayList();

    public TrimPathContent2(com.airbnb.lottie.model.layer.a layer, ShapeTrimPath path) {
        this.merge = path.e;
        this.type = path.a;
        BaseKeyframeAnimation<Float, Float> startBase = path.b.a();
        // The casts expect KeyframeFloatAnimator instances from the model; any other animation
        // type fails here with ClassCastException.
        this.startAnimation = (KeyframeFloatAnimator) startBase;
        BaseKeyframeAnimation<Float, Float> endBase = path.c.a();
        this.endAnimation = (KeyframeFloatAnimator) endBase;
        BaseKeyframeAnimation<Float, Float> offsetBase = path.d.a();
        this.offsetAnimation = (KeyframeFloatAnimator) offsetBase;
        layer.f(startBase);
        layer.f(endBase);
        layer.f(offsetBase);
        // This object listens to all three animations, so a change to any one of them triggers one
        // relay pass.
        startBase.addUpdateListener(this);
        endBase.addUpdateListener(this);
        offsetBase.addUpdateListener(this);
    }

    @Override
    public final void setContents(List<Content> list, List<Content> list2) {
    }

    @Override
    public final void onValueChanged() {
        // The size is reread on every pass, so a listener added during notification is also called
        // in that same pass.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationListener) this.listeners.get(i)).onValueChanged();
        }
    }

    public final void addListener(AnimationListener listener) {
        this.listeners.add(listener);
    }
}
