package com.hihonor.quickengine;

/**
 * The measures of one smooth corner while its path is built.
 */
public final class CornerParams {
    public float extendRatio;
    public float radius;
    public float extendLength;
    public float sweepAngle;
    public float angleOffset;
    public float edgeOffset;
}
