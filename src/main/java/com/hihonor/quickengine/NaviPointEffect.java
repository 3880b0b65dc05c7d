package com.hihonor.quickengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.dorbebex.vieweffect.hnfusioneffect.HnFusionView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dots of a page indicator drawn over an HnFusionView: up to 20 unselected and 2 selected
 * balls, each a filled circle of its colour and radius at its position, mirrored for a
 * right-to-left layout. This plain stand-in draws the balls apart; the fused outline between
 * neighbouring balls is not rendered.
 */
public final class NaviPointEffect {
    public final HnFusionView view;
    public final ArrayList<Ball> selectedBalls = new ArrayList<>();
    public final ArrayList<Ball> unselectedBalls = new ArrayList<>();
    public final HashMap<String, Integer> tagIndexMap = new HashMap<>();
    public final float[] selectedPositions = new float[4];
    public final float[] unselectedPositions = new float[40];
    public Color selectedColor = Color.valueOf(0xFF256FFF);
    public Color unselectedColor = Color.valueOf(0x33000000);
    public float selectRadius1;
    public float selectRadius2;
    public float unselectRadius;
    public int selectedCount;
    public int unselectedCount;
    /** 0 when the last move of a selected ball was horizontal, 1 when vertical. */
    public int moveAxis;
    public boolean visible = true;
    public boolean shouldRtlLayout;
    /** The animation constant of the minor balls, set by the indicator from the smallest radius. */
    public float animK;
    private final BallsDrawable drawable = new BallsDrawable();

    public NaviPointEffect(HnFusionView view) {
        this.view = view;
        view.getOverlay().add(drawable);
    }

    /**
     * Draws the balls again with their current state.
     */
    public void refresh() {
        drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
        drawable.invalidateSelf();
        view.invalidate();
    }

    public static final class Ball {
        public float radius;
        public Color color;

        public Ball(float radius, Color color) {
            this.radius = radius;
            this.color = color;
        }
    }

    private final class BallsDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            if (!visible) {
                return;
            }
            drawBalls(canvas, unselectedBalls, unselectedPositions, unselectedCount);
            drawBalls(canvas, selectedBalls, selectedPositions, selectedCount);
        }

        private void drawBalls(Canvas canvas, ArrayList<Ball> balls, float[] positions, int count) {
            int width = view.getWidth();
            for (int i = 0; i < count && i < balls.size() && i * 2 + 1 < positions.length; i++) {
                Ball ball = balls.get(i);
                if (ball == null || ball.color == null) {
                    continue;
                }
                float x = shouldRtlLayout ? width - positions[i * 2] : positions[i * 2];
                paint.setColor(ball.color.toArgb());
                canvas.drawCircle(x, positions[i * 2 + 1], ball.radius, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
