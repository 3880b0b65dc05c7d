package com.hihonor.quickengine;

/**
 * A QR alignment pattern candidate: its centre and the estimated size of one module.
 */
public final class AlignmentPattern extends ResultPoint {
    public final float estimatedModuleSize;

    public AlignmentPattern(float x, float y, float estimatedModuleSize) {
        super(x, y);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
