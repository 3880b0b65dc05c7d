/*
 * Adapter letting an AnimationFeature serve as an AnimatorStateTracker.StateListener; each state
 * string goes unchanged to feature.B, and nothing is stored.
 */
package com.hihonor.quickengine;

import org.brivirel.component.feature.AnimationFeature;

/**
 * 将动画状态回调转发给 AnimationFeature。
 */
public final class AnimationFeatureCallback implements AnimatorStateTracker.StateListener {

    public final AnimationFeature feature;

    public AnimationFeatureCallback(AnimationFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onStateChanged(String state) {
        feature.B(state);
    }
}
