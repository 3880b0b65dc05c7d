/*
 * Mutable point whose public double coordinates start at 0.0.
 */
package com.hihonor.quickengine;

/**
 * 数学上的点
 */
public final class DoublePoint {
    public DoublePoint() {
    }

    /**
     * x坐标值
     */
    public double xCoord;

    /**
     * y坐标
     */
    public double yCoord;
}
