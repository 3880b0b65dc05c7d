/*
 * Corner treatment that calls e with (0, sizePercent*angle, 180, 90) and then d with the point
 * (sizePercent*angle, 0).
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

/**
 * 角处理：从(0, 尺寸)到(尺寸, 0)连一条直线
 */
public final class RoundedCornerTreatment extends CornerTreatment {
    public final float cornerSize;

    public RoundedCornerTreatment() {
        cornerSize = -1.0F;
    }

    @Override
    public void getCornerPath(float angle, float sizePercent, @NonNull com.google.android.material.shape.c shapePath) {
        // 圆角顶点起点
        shapePath.e(0f, sizePercent * angle, 180f, 90f);
        double size = sizePercent;
        double scale = angle;
        // sin(90°) is 1 and sin(0°) is 0, so the point is (sizePercent*angle, 0); e.g. 0.5 and 20
        // give (10, 0).
        float arcEndX = (float) (Math.sin(Math.toRadians(90.0F)) * size * scale);
        float arcEndY = (float) (Math.sin(Math.toRadians(0.0F)) * size * scale);
        shapePath.d(arcEndX, arcEndY);
    }
}
