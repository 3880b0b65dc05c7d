package com.hihonor.quickengine;

/**
 * Callers pass the horizontal and vertical shift to apply to the safe-area inset.
 */
public interface InsetOffsetListener {
    /**
     * 应用安全区偏移
     *
     * @param offsetX 水平偏移量
     * @param offsetY 垂直偏移量
     */
    void applySafeInsetOffset(int offsetX, int offsetY);
}
