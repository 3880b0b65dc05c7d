/*
 * Drawables that paint a view's margins and padding as colored bands, sized from the view's
 * current layout. Each MarginPaddingDrawable snapshots margins and padding in applyInsets and then
 * sets its own bounds. Margin bands share one color and padding bands another. InsetDrawables
 * creates one drawable of each kind, with a clip-widening drawable first. The margin bands' draw
 * methods shift the canvas, and the clip drawable enlarges the clip before drawing.
 */
package com.hihonor.quickengine;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewInsetDecor {

    @TargetApi(18)
    public static final class InsetDrawables extends ViewInsetDecor {
        public final ClipDrawable clipDrawable;
        public final MarginPaddingDrawable[] drawables;

        /**
         * The two rects are reused and overwritten on each applyInsets call, so they reflect the
         * view only as of the last call.
         */
        public static abstract class MarginPaddingDrawable extends ColorDrawable {
            public final Rect margins;
            public final Rect padding;

            public MarginPaddingDrawable(int i) {
                super(i);
                this.margins = new Rect();
                this.padding = new Rect();
            }

            public MarginPaddingDrawable() {
                this.margins = new Rect();
                this.padding = new Rect();
            }

            public void applyInsets(View view) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Layout params without margin support count as zero margins.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    Rect rect = this.margins;
                    rect.left = marginLayoutParams.leftMargin;
                    rect.top = marginLayoutParams.topMargin;
                    rect.right = marginLayoutParams.rightMargin;
                    rect.bottom = marginLayoutParams.bottomMargin;
                } else {
                    Rect rect2 = this.margins;
                    rect2.left = 0;
                    rect2.top = 0;
                    rect2.right = 0;
                    rect2.bottom = 0;
                }
                Rect rect3 = this.padding;
                rect3.left = view.getPaddingLeft();
                rect3.top = view.getPaddingTop();
                rect3.right = view.getPaddingRight();
                rect3.bottom = view.getPaddingBottom();
            }
        }

        public static final class BottomInsetDrawable extends MarginPaddingDrawable {
            public BottomInsetDrawable() {
                super(-1426797922);
            }

            @Override
            public void applyInsets(View view) {
                // super.applyInsets runs first, so the bounds below use this view's freshly read
                // margins.
                super.applyInsets(view);
                // Example: a view 100 high with an 8 px bottom margin gets bounds from y 92 to 100
                // across its full width.
                setBounds(0, view.getHeight() - this.margins.bottom, view.getWidth(), view.getHeight());
            }

            @Override // android.graphics.drawable.ColorDrawable, android.graphics.drawable.Drawable
            public void draw(Canvas canvas) {
                // Moves the band down by the bottom plus top margins before painting; top 4 and
                // bottom 8 shift it by 12.
                canvas.translate(0.0f, this.margins.bottom + this.margins.top);
                super.draw(canvas);
            }
        }

        public static final class BottomPaddingDrawable extends MarginPaddingDrawable {
            public BottomPaddingDrawable() {
                super(-1430332746);
            }

            @Override
            public void applyInsets(View view) {
                super.applyInsets(view);
                Rect rect = this.padding;
                // Spans between the left and right padding at the bottom: width 200, height 100,
                // padding left 10, right 20 and bottom 6 give (10, 94, 180, 100).
                setBounds(rect.left, view.getHeight() - rect.bottom, view.getWidth() - rect.right, view.getHeight());
            }
        }

        /**
         * Built with ColorDrawable's default color; it uses the shared margin snapshot only to
         * widen the clip.
         */
        public static final class ClipDrawable extends MarginPaddingDrawable {
            @Override
            public void applyInsets(View view) {
                super.applyInsets(view);
            }

            @Override // android.graphics.drawable.ColorDrawable, android.graphics.drawable.Drawable
            public void draw(Canvas canvas) {
                Rect clipBounds = canvas.getClipBounds();
                Rect rect = this.margins;
                // Negative insets grow the clip on both sides: margins left 4 and right 6 extend
                // it by 10 on the left and by 10 on the right.
                clipBounds.inset(-(rect.right + rect.left), -(rect.top + rect.bottom));
                // REPLACE makes this rectangle the whole clip instead of intersecting it, so later
                // drawing can fall outside the original clip.
                canvas.clipRect(clipBounds, Region.Op.REPLACE);
                super.draw(canvas);
            }
        }

        public static final class LeftInsetDrawable extends MarginPaddingDrawable {
            public LeftInsetDrawable() {
                super(-1426797922);
            }

            @Override
            public void applyInsets(View view) {
                super.applyInsets(view);
                Rect rect = this.margins;
                // A strip as wide as the left margin and as tall as the view plus its top and
                // bottom margins.
                setBounds(0, 0, rect.left, view.getHeight() + rect.top + rect.bottom);
            }

            @Override // android.graphics.drawable.ColorDrawable, android.graphics.drawable.Drawable
            public void draw(Canvas canvas) {
                Rect rect = this.margins;
                // Shifts left by the sum of the left and right margins; 4 plus 6 moves it 10 px.
                canvas.translate(-(rect.left + rect.right), 0.0f);
                super.draw(canvas);
            }
        }

        public static final class LeftPaddingDrawable extends MarginPaddingDrawable {
            public LeftPaddingDrawable() {
                super(-1430332746);
            }

            @Override
            public void applyInsets(View view) {
                super.applyInsets(view);
                // Covers the left padding over the view's full height.
                setBounds(0, 0, this.padding.left, view.getHeight());
            }
        }

        public static final class RightInsetDrawable extends MarginPaddingDrawable {
            public RightInsetDrawable() {
                super(-1426797922);
            }

            @Override
            public void applyInsets(View view) {
                super.applyInsets(view);
                int width = view.getWidth();
                Rect rect = this.margins;
                // Right-margin strip at the view's right edge, again as tall as the view plus its
                // vertical margins.
                setBounds(width - rect.right, 0, view.getWidth(), view.getHeight() + rect.top + rect.bottom);
            }

            @Override // android.graphics.drawable.ColorDrawable, android.graphics.drawable.Drawable
            public void draw(Canvas canvas) {
                Rect rect = this.margins;
                // Moves right by the right margin and up by the top plus bottom margins.
                canvas.translate(rect.right, -(rect.top + rect.bottom));
                super.draw(canvas);
            }
        }

        public static final class RightPaddingDrawable extends MarginPaddingDrawable {
            public RightPaddingDrawable() {
                super(-1430332746);
            }

            @Override
            public void applyInsets(View view) {
                super.applyInsets(view);
                // Covers the right padding over the view's full height.
                setBounds(view.getWidth() - this.padding.right, 0, view.getWidth(), view.getHeight());
            }
        }

        public static final class TopInsetDrawable extends MarginPaddingDrawable {
            public TopInsetDrawable() {
                super(-1426797922);
            }

            @Override
            public void applyInsets(View view) {
                super.applyInsets(view);
                // Full-width strip as tall as the top margin, drawn shifted up by that margin.
                setBounds(0, 0, view.getWidth(), this.margins.top);
            }

            @Override // android.graphics.drawable.ColorDrawable, android.graphics.drawable.Drawable
            public void draw(Canvas canvas) {
                canvas.translate(0.0f, -this.margins.top);
                super.draw(canvas);
            }
        }

        public static final class TopPaddingDrawable extends MarginPaddingDrawable {
            public TopPaddingDrawable() {
                super(-1430332746);
            }

            @Override
            public void applyInsets(View view) {
                super.applyInsets(view);
                Rect rect = this.padding;
                // Spans between the left and right padding and is as tall as the top padding.
                setBounds(rect.left, 0, view.getWidth() - rect.right, rect.top);
            }
        }

        public InsetDrawables() {
            ClipDrawable clipDrawable = new ClipDrawable();
            this.clipDrawable = clipDrawable;
            // Order: the clip first, then the top, bottom, right and left padding bands, then the
            // top, bottom, right and left margin bands; the clip drawable is also kept in its own
            // field.
            this.drawables = new MarginPaddingDrawable[]{clipDrawable, new TopPaddingDrawable(), new BottomPaddingDrawable(), new RightPaddingDrawable(), new LeftPaddingDrawable(), new TopInsetDrawable(), new BottomInsetDrawable(), new RightInsetDrawable(), new LeftInsetDrawable()};
        }
    }
}
