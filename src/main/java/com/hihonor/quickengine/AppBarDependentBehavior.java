/*
 * Positions and sizes a CoordinatorLayout child below an AppBarLayout that a subclass picks from
 * the child's dependencies. During measure, a MATCH_PARENT or WRAP_CONTENT child is given the
 * parent's height, adjusted by the dependency height the subclass reports minus the dependency's
 * measured height. During layout, the child is placed by gravity in an area that starts at the
 * dependency's bottom, then shifted up by a ratio of maxOffset. The results of the last layout
 * stay in the public rects and in dependencyOffset. When no dependency is found, both steps fall
 * back to the parent's default handling.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public abstract class AppBarDependentBehavior extends ViewOffsetBehavior<View> {
    /**
     * Area the child may occupy below the dependency; it is rewritten on every layout that finds a
     * dependency.
     */
    public final Rect anchorBounds = new Rect();
    /**
     * Where GravityCompat placed the child inside anchorBounds, before the upward shift is
     * applied.
     */
    public final Rect layoutBounds = new Rect();
    /**
     * Gap between the child's gravity-placed top and the dependency's bottom after the last
     * layout; it is reset to 0 when no dependency is found.
     */
    public int dependencyOffset = 0;
    /**
     * Largest upward shift in pixels; 0 turns the shift off entirely.
     */
    public int maxOffset;

    @Nullable
    public abstract AppBarLayout findDependency(List<View> list);

    /**
     * Fraction of maxOffset to shift the child up; layoutChild clamps the product into [0,
     * maxOffset], so the default 1.0 gives the full maxOffset.
     */
    public float getOffsetRatio(View view) {
        return 1.0f;
    }

    /**
     * With this default the extra term in onMeasureChild cancels out, so the child gets exactly
     * the parent's height.
     */
    public int getDependencyHeight(@NonNull View dependency) {
        return dependency.getMeasuredHeight();
    }

    public AppBarDependentBehavior() {
    }

    public AppBarDependentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void layoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        View dependency = findDependency(parent.getDependencies(child));
        if (dependency != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            int availLeft = parent.getPaddingLeft() + lp.leftMargin;
            int availTop = dependency.getBottom() + lp.topMargin;
            int availRight = (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin;
            // The bottom reaches past the parent's height by the dependency's bottom, so a
            // full-height child can still start below the app bar.
            int availBottom = ((parent.getHeight() + dependency.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin;
            this.anchorBounds.set(availLeft, availTop, availRight, availBottom);
            WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            // Horizontal system-window insets are subtracted only when the parent fits system
            // windows and the child does not.
            if (parentInsets != null && ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
                this.anchorBounds.left += parentInsets.getSystemWindowInsetLeft();
                this.anchorBounds.right -= parentInsets.getSystemWindowInsetRight();
            }
            Rect out = this.layoutBounds;
            int i = lp.gravity;
            // A gravity of 0 falls back to 8388659, which is Gravity.START | Gravity.TOP.
            if (i == 0) {
                i = 8388659;
            }
            GravityCompat.apply(i, child.getMeasuredWidth(), child.getMeasuredHeight(), this.anchorBounds, out, layoutDirection);
            // Example: with maxOffset 100 and ratio 0.4 the offset is 40 and the child moves up
            // 40px; a ratio of 1.5 gives 150, which is clamped to 100.
            int offset = this.maxOffset != 0 ? MathUtils.clamp((int) (getOffsetRatio(dependency) * this.maxOffset), 0, this.maxOffset) : 0;
            child.layout(out.left, out.top - offset, out.right, out.bottom - offset);
            // This is measured from the unshifted top, so with top gravity it equals lp.topMargin
            // whatever the offset is.
            this.dependencyOffset = out.top - dependency.getBottom();
            return;
        }
        parent.onLayoutChild(child, layoutDirection);
        this.dependencyOffset = 0;
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public final boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int dependencyLpHeight = child.getLayoutParams().height;
        // Only MATCH_PARENT and WRAP_CONTENT heights are remeasured; for any other height this
        // returns false and CoordinatorLayout measures the child itself.
        if (dependencyLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || dependencyLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View dependency = findDependency(parent.getDependencies(child));
            if (dependency != null) {
                int parentHeightSize = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A zero or unspecified size in the spec falls back to the parent's current
                // height.
                if (parentHeightSize <= 0) {
                    parentHeightSize = parent.getHeight();
                } else if (ViewCompat.getFitsSystemWindows(dependency)) {
                    WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
                    if (parentInsets != null) {
                        parentHeightSize += parentInsets.getSystemWindowInsetTop() + parentInsets.getSystemWindowInsetBottom();
                    }
                }
                // Example: with a parent of 1000 and a dependency measured at 200, the default
                // getDependencyHeight gives 1000, while a subclass returning 260 gives 1060.
                int height = (parentHeightSize + getDependencyHeight(dependency)) - dependency.getMeasuredHeight();
                // MATCH_PARENT becomes EXACTLY and WRAP_CONTENT becomes AT_MOST; returning true
                // tells CoordinatorLayout that the child is already measured.
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(height, dependencyLpHeight == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST), heightUsed);
                return true;
            }
            return false;
        }
        return false;
    }
}
