/*
 * Plain mutable holder for the values that describe one background render: image path, size,
 * stretchable area, colors and repaint progress; it has no behavior and does no validation.
 */
package com.hihonor.quickengine;

import android.graphics.Color;
import android.graphics.Rect;

/**
 * 背景样式数据类
 */
public final class BackgroundStyle {
    /**
     * BLACK is opaque black; TRANSPARENT has zero alpha, so its RGB part has no visible effect.
     */
    public static final int BLACK = Color.parseColor("#000000");
    public static final int TRANSPARENT = Color.parseColor("#00ffffff");

    /**
     * 背景路径
     */
    public String backgroundPath;

    /**
     * 背景宽度
     */
    public int width;

    /**
     * 背景高度
     */
    public int height;

    /**
     * 绘画背景色
     */
    public int paintColor;

    /**
     * 可伸缩区域
     */
    public Rect stretchRect;

    /**
     * 重绘色进度
     */
    public int repaintProgress;

    /**
     * 本次渲染的基础背景
     */
    public String baseBackground;

    /**
     * 本次背景的颜色
     */
    public int color;

    /**
     * 基础背景颜色
     */
    public int baseColor;

}
