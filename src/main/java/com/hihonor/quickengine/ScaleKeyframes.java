/*
 * Animatable scale source. The no-arg form holds a fixed ScaleXY of 1 by 1, and the list form
 * holds keyframes. createKeyframes wraps the held keyframes in a ScaleKeyframeAnimation.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.value.ScaleXY;

public final class ScaleKeyframes extends PathSourceBase {
    public ScaleKeyframes() {
        super(new ScaleXY(1f, 1f));
    }

    public ScaleKeyframes(ArrayList list) {
        super(list, 0);
    }

    @Override public final BaseKeyframeAnimation<ScaleXY, ScaleXY>
    createKeyframes() {
        return new ScaleKeyframeAnimation((List) keyframes);
    }
}
