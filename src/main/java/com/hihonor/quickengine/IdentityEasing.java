/*
 * Linear easing that returns the progress unchanged, so 0.25 stays 0.25.
 */
package com.hihonor.quickengine;

public final class IdentityEasing implements Easing {
    @Override
    public final float apply(float f) {
        return f;
    }
}
