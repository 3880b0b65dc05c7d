package com.hihonor.quickengine;

/**
 * Maps animation progress to eased progress.
 */
public interface Easing {
    float apply(float progress);
}
