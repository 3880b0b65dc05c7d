/*
 * Collects GradientDrawable settings in public fields and on/off flags. build then creates a new
 * drawable and applies only the enabled features, in a fixed order: shape, solid color, stroke,
 * corner radii, gradient, padding. Instances come from create, and each setter both stores its
 * values and turns its flag on. Setters that resolve colors need GlobalContextHolder.appContext to
 * be set first. Each build call returns a fresh drawable, so one helper can produce several
 * identical ones.
 */
package com.hihonor.quickengine.card.editable.selector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.GlobalContextHolder;

/**
 * 选择器帮助类
 */
public final class ShapeHelper {
    public @interface Shape {
    }

    public boolean solidEnabled = false;
    public boolean strokeEnabled = false;
    public boolean paddingEnabled = false;
    public boolean cornerEnabled = false;
    public float cornerRadius = 0.0f;
    public boolean gradientEnabled = false;
    public int solidColor;
    public int strokeWidth;
    public int strokeColor;
    public int padding;
    public int[] colors;
    /**
     * Read by build only when gradientEnabled is true; together these defaults give a
     * top-to-bottom linear gradient.
     */
    public int gradientType = GradientDrawable.LINEAR_GRADIENT;
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;

    public int shape = GradientDrawable.RECTANGLE;

    private ShapeHelper() {
    }

    public final GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        // 设置形状
        drawable.setShape(shape);
        // 设置背景颜色
        if (solidEnabled) {
            drawable.setColor(solidColor);
        }
        // 设置边框宽度和颜色
        if (strokeEnabled) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // 设置4个角的弧度
        if (cornerEnabled) {
            // Eight values, an x and y radius for each corner in the order top-left, top-right,
            // bottom-right, bottom-left; here all are equal, so every corner gets cornerRadius.
            drawable.setCornerRadii(
                    new float[] {
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius
                    });
        }
        // 设置渐变色
        if (gradientEnabled) {
            // The gradient is applied after the solid color, and GradientDrawable keeps only the
            // later of setColor and setColors, so a gradient replaces solidColor when both flags
            // are on.
            drawable.setGradientType(gradientType);
            drawable.setColors(colors);
            switch (gradientType) {
                case GradientDrawable.LINEAR_GRADIENT:
                    drawable.setOrientation(orientation);
                    break;
                case GradientDrawable.RADIAL_GRADIENT:
                    drawable.setGradientCenter(0, 0);
                    drawable.setGradientRadius(0);
                    break;
                case GradientDrawable.SWEEP_GRADIENT:
                    break;
                default:
                    break;
            }
        }
        // 设置内边距（android 10及以上才设置）
        if (paddingEnabled) {
            // GradientDrawable.setPadding exists only from API 29, so on older systems padding is
            // skipped even when paddingEnabled is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setPadding(padding, padding, padding, padding);
            }
        }
        return drawable;
    }

    /**
     * 设置边框.
     *
     * @param strokeWidthRes 宽度
     * @param strokeColorRes 颜色
     */
    public final void setStroke(int strokeWidthRes, @ColorRes int strokeColorRes) {
        this.strokeEnabled = true;
        // The width is used as a pixel size exactly as given; only the color argument is resolved
        // as a resource.
        this.strokeWidth = strokeWidthRes;
        Context context = GlobalContextHolder.appContext;
        // Throws ExceptionInInitializerError when no application context has been stored; by then
        // strokeEnabled and strokeWidth are already set.
        if (context == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 SelectorHelper.init() 初始化！");
        }
        this.strokeColor = ContextCompat.getColor(context, strokeColorRes);
    }

    public final void setDefaultSolid() {
        this.solidEnabled = true;
        Context context = GlobalContextHolder.appContext;
        if (context == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 SelectorHelper.init() 初始化！");
        }
        this.solidColor = ContextCompat.getColor(context, android.R.color.white);
    }

    /**
     * 设置线性渐变色，至少需要2个颜色。
     *
     * @param orientation 渐变方向
     * @param colorValues 颜色值
     */
    public final void setGradientColors(
            GradientDrawable.Orientation orientation,
            @NonNull String... colorValues) {
        this.gradientEnabled = true;
        // Forces a linear gradient, replacing any gradientType set earlier.
        this.gradientType = GradientDrawable.LINEAR_GRADIENT;
        this.orientation = orientation;
        // Fewer than two strings throw before colors is touched. Otherwise each string is parsed
        // with Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
        if (colorValues.length <= 1) {
            throw new IllegalArgumentException("参数错误，至少需要2个渐变颜色！");
        } else {
            colors = new int[colorValues.length];
            for (int i = 0; i < colorValues.length; i++) {
                colors[i] = Color.parseColor(colorValues[i]);
            }
        }
    }

    /**
     * 创建一个实例
     *
     * @return 实例返回
     */
    public static ShapeHelper create() {
        return new ShapeHelper();
    }
}
