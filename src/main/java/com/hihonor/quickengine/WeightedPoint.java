package com.hihonor.quickengine;

/**
 * 带有权重值的坐标点
 *
 */
public final class WeightedPoint extends ResultPoint {
    /**
     * 权重
     */
    public final float weight;

    /**
     * 索引值
     */
    public final int index;

    /**
     * 构造函数
     *
     * @param x X轴坐标
     * @param y Y轴坐标
     * @param weight 权重
     * @param index 索引值
     */
    public WeightedPoint(float x, float y, float weight, int index) {
        super(x, y);
        this.weight = weight;
        // The index is stored as given, with no range check.
        this.index = index;
    }
}
