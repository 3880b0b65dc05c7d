package com.hihonor.quickengine;

/**
 * Maps an input fraction to an output fraction.
 */
public interface FloatInterpolator {
    float interpolate(float input);
}
