/*
 * Confirms candidate alignment-pattern centers in a binary image. handlePossibleCenter takes three
 * horizontal run widths ending at a column, rechecks the shape vertically through the middle
 * column, sizes the runs with foundPatternCross, and compares the point with those already in
 * possibleCenters. A first sighting is stored and sent to the callback, and a later nearby one is
 * returned averaged with it. crossCheckStateCount is shared scratch space, so calls on one
 * instance must not overlap.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

public final class AlignmentPatternFinder {
    public final BitMatrix image; // 全局矩阵
    public final ArrayList<AlignmentPattern> possibleCenters; // 可能的队列
    public final int startX; // 开始
    public final int startY; // 开始
    public final int width;
    public final int height;
    public final float moduleSize; // 模块大小
    public final int[] crossCheckStateCount; // 横纵向扫描的数组向量
    public final ResultPointCallback resultPointCallback;
    public AlignmentPatternFinder(BitMatrix image, int startX, int startY, int width, int height, float moduleSize, ResultPointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList<>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.crossCheckStateCount = new int[3];
        this.resultPointCallback = resultPointCallback;
    }
    public boolean foundPatternCross(int[] stateCount) { // 检查横向或纵向的命中区域
        float moduleSize = this.moduleSize;
        // Each of the three runs must differ from moduleSize by less than half a module; with
        // moduleSize 4 only widths 3, 4 and 5 pass.
        float maxVariance = moduleSize / 2;
        for (int i = 0; i < 3; i++) { /*每段宽度与模块大小之差须小于半个模块*/
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }
    public AlignmentPattern handlePossibleCenter(int startI, int centerJ, /*黑白黑三段的宽度*/int[] stateCount) {
        int stateCount0 = stateCount[0];
        int stateCount1 = stateCount[1];
        int stateCount2 = stateCount[2];
        int stateCountTotal = stateCount0 + stateCount1 + stateCount2;
        // centerJ is one past the end of the third run, so backing up over the third run and half
        // the middle one gives its middle; runs 4,4,4 ending at 20 give 20 - 4 - 2 = 14.
        float centerX = centerJ - stateCount2 - stateCount1 / 2.0f;
        int iCx = (int) (centerX); /*计算区域的中心点*/
        int maxCount = stateCount1 * 2; /*纵向向上*/
        BitMatrix image = this.image;
        int imageHeight = image.getHeight();
        int[] crossCheckStateCount = this.crossCheckStateCount;
        crossCheckStateCount[0] = 0; /*清除之前信息*/
        crossCheckStateCount[1] = 0;
        crossCheckStateCount[2] = 0;
        int i = startI;
        // Counts the dark run through startI upward, then the light run above it; the downward
        // loop later adds to the same dark count.
        while (i >= 0 && image.get(iCx, i) && crossCheckStateCount[1] <= maxCount) { // 向上的黑与白
            crossCheckStateCount[1]++;
            --i;
        }
        if (i < 0 || crossCheckStateCount[1] > maxCount) { /*中间值是否 大于当前模块的值*/
            return null;
        }
        while (i >= 0 && !image.get(iCx, i) && crossCheckStateCount[0] <= maxCount) { // 向上的黑与白
            crossCheckStateCount[0]++;
            --i;
        }
        if (crossCheckStateCount[0] > maxCount) {
            return null;
        } /*纵向向下*/
        i = startI + 1;
        while (i < imageHeight && image.get(iCx, i) && crossCheckStateCount[1] <= maxCount) {
            crossCheckStateCount[1]++;
            i++;
        }
        if (i == imageHeight || crossCheckStateCount[1] > maxCount) {
            return null;
        }
        while (i < imageHeight && !image.get(iCx, i) && crossCheckStateCount[2] <= maxCount) {
            crossCheckStateCount[2]++;
            i++;
        }
        int crossCheckStateCount2 = crossCheckStateCount[2];
        if (crossCheckStateCount2 > maxCount) {
            return null;
        }
        int crossCheckStateCountTotal = crossCheckStateCount[0] + crossCheckStateCount[1] + crossCheckStateCount2;
        // Rejects when the vertical total differs from the horizontal total by 40% or more: with a
        // total of 12, a vertical total of 16 passes (20 < 24) but 17 fails (25 >= 24).
        if (5 * Math.abs(crossCheckStateCountTotal - stateCountTotal) >= 2 * stateCountTotal) {
            return null;
        }
        if (!foundPatternCross(crossCheckStateCount)) {
            return null;
        }
        // i now sits one past the lower light run, so backing up over it and half the dark run
        // gives the vertical middle, e.g. 30 - (4 + 2) = 24.
        float centerY = i - (crossCheckStateCount[2] + crossCheckStateCount[1] / 2.0f);
        ArrayList<AlignmentPattern> centers = this.possibleCenters;
        float estimatedModuleSize = (stateCountTotal / 3.0f);
        for (AlignmentPattern center : centers) { /*平均值和尺寸是否相同，选中一个，或者添加一个到末尾*/
            float estimateY = center.y;
            float estimateModuleSize = center.estimatedModuleSize;
            float estimateX = center.x;
            // A stored center matches when both coordinates lie within one module size and the
            // sizes differ by at most 1 or by at most the stored size.
            boolean isOver = Math.abs(centerY - estimateY) <= estimatedModuleSize && Math.abs(centerX - estimateX) <= estimatedModuleSize && (Math.abs(estimatedModuleSize - estimateModuleSize) <= 1.0f || Math.abs(estimatedModuleSize - estimateModuleSize) <= estimateModuleSize);
            if (isOver) {
                return new AlignmentPattern((estimateX + centerX) / 2.0f, (estimateY + centerY) / 2.0f, (estimateModuleSize + estimatedModuleSize) / 2.0f);
            }
        }
        AlignmentPattern point = new AlignmentPattern(centerX, centerY, estimatedModuleSize);
        centers.add(point);
        if (this.resultPointCallback != null) {
            this.resultPointCallback.onResultPoint(point);
        }
        // Null means the candidate was only recorded; a center is returned only on a later
        // matching call.
        return null;
    }
}
