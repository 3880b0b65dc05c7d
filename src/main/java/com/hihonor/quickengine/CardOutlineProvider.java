package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds the corners of the card preview on the edit screen, 8dp over the full view bounds.
 */
public final class CardOutlineProvider extends ViewOutlineProvider {
    private static final float CORNER_RADIUS_DP = 8.0f;

    private final float radius;

    public CardOutlineProvider(Context context) {
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
