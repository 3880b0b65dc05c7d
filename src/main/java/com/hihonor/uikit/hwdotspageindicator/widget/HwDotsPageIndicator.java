/*
 * Keeps a dots indicator in step with an HwViewPager. setViewPager registers the indicator as the
 * pager's page change listener and registers an observer on the adapter, so scroll offsets, page
 * selections and adapter count changes all reach the dot drawing in the superclass. onPageScrolled
 * turns the pager's position and offset into coordinates for the "current" ball in fusionView. In
 * shadow mode it also cross-fades a "current_shadow" ball at the far end when a cycling pager
 * wraps around. Each event is also forwarded to an optional outside listener, and
 * autoScrollRunnable can advance the pager on a timer while autoPlay is on.
 */
package com.hihonor.uikit.hwdotspageindicator.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.hihonor.quickengine.IndicatorAnimatorListener;
import com.hihonor.quickengine.IndicatorAnimatorUpdateListener;
import com.hihonor.quickengine.IndicatorAttachStateListener;
import com.hihonor.quickengine.UiKitLog;
import androidx.viewpager.widget.PagerAdapter;
import com.hihonor.uikit.hwdotspageindicator.R;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

public class HwDotsPageIndicator extends HnDotsIndicator implements HwViewPager.OnPageChangeListener {
    /**
     * Delay in milliseconds between automatic page advances, since it feeds Handler.postDelayed;
     * 5000 is five seconds.
     */
    private static final int AUTO_SCROLL_DELAY = 5000;

    private static final String TAG = "HwDotsPageIndicator";

    /**
     * Created in the constructor only when autoPlay is already true at that point;
     * autoScrollRunnable posts itself on it.
     */
    public Handler handler;

    public HwViewPager viewPager;

    /**
     * Outside listener that receives every pager event after the indicator has used it, except
     * onPageScrolled, where it is called first.
     */
    public HwViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The adapter the observer is registered on, kept so setViewPager can unregister it before
     * switching to another pager.
     */
    private PagerAdapter observedAdapter;

    /**
     * Re-reads the count from the pager's current adapter whenever that adapter reports a change,
     * so adding or removing pages resizes the dot row.
     */
    private final DataSetObserver pageCountObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            HwDotsPageIndicator.this.setPageCount(HwDotsPageIndicator.this.viewPager.getAdapter().getCount());
        }
    };

    /**
     * When true, onPageSelected passes the selected position straight to setSelectedPage;
     * otherwise the page is re-read from the pager through updatePageText.
     */
    public boolean selectedPageMode;

    /**
     * Per-instance auto-scroll period, in the same milliseconds as the default.
     */
    public int autoScrollDelay = AUTO_SCROLL_DELAY;

    /**
     * One auto-scroll step, which re-posts itself while autoPlay stays true. It does nothing
     * without a pager and adapter, or when there are fewer than two pages.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null || viewPager.getAdapter() == null) {
                UiKitLog.warn(TAG, "Runnable, mViewPager=" + viewPager);
                return;
            }
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter.getCount() < 2) {
                UiKitLog.warn(TAG, "the page count is less than two");
                return;
            }
            int position = viewPager.getCurrentItem();
            // A non-cycling pager on its last page jumps back to page 0 without animation. For
            // example, with 3 pages at position 2 the call is setCurrentItem(0, false). Every
            // other case smooth-scrolls to position + 1.
            if (!viewPager.cycleEnabled && position == adapter.getCount() - 1) {
                viewPager.setCurrentItem(0, false);
            } else {
                viewPager.setCurrentItem(position + 1, true);
            }
            // Checked after the move, so turning autoPlay off stops the loop at the next tick
            // instead of cancelling the current one.
            if (autoPlay) {
                handler.postDelayed(this, autoScrollDelay);
            }
        }
    };

    /**
     * The constructor of the Indicator.
     *
     * @param context ActivityContext
     * @param attrs   Attrs，the properties of the indicator can be configured
     */
    public HwDotsPageIndicator(@NonNull Context context, AttributeSet attrs) {
        // The same style attribute is passed to super and to initAttributes, so both read their
        // values from one themed style.
        super(context, attrs, R.attr.hwDotsPageIndicatorStyle);
        initAttributes(getContext(), attrs, R.attr.hwDotsPageIndicatorStyle);
        // The layout editor has no pager, so three dots are drawn as a preview.
        if (isInEditMode()) {
            pageCount = 3;
        }
        if (autoPlay) {
            handler = new Handler();
        }
        addOnAttachStateChangeListener(new IndicatorAttachStateListener(this));
    }

    @Override
    public String getHonorWidgetName() {
        // Returns the fully qualified class name rather than a display label.
        return HwDotsPageIndicator.class.getName();
    }

    /**
     * Takes the current page from the ViewPager before updating the Indicator.
     */
    @Override
    public final void updatePageText() {
        // Without a pager the indicator falls back to page 0. The value must be set before
        // super.updatePageText, which redraws from currentPage.
        currentPage = (viewPager != null) ? viewPager.getCurrentItem() : 0;
        super.updatePageText();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // 2: settling
        if (state == 2) {
            // On settling, the downgrade indicator's animator is rebuilt from its current
            // startPosition, endPosition, interpolator and duration, so the finishing animation
            // uses the latest targets.
            HwDotsIndicator indicator = downgradeIndicator;
            if (indicator != null) {
                // A running animation is cancelled before it is replaced, so two animators never
                // drive the same indicator at once.
                if (indicator.animator != null && indicator.animator.isRunning()) {
                    indicator.animator.cancel();
                }
                indicator.animator = ValueAnimator.ofFloat(indicator.startPosition, indicator.endPosition);
                indicator.animator.setInterpolator(indicator.interpolator);
                indicator.animator.setDuration(indicator.duration);
                indicator.animator.addListener(new IndicatorAnimatorListener(indicator));
                indicator.animator.addUpdateListener(new IndicatorAnimatorUpdateListener(indicator));
                if (indicator.animator != null && !indicator.animator.isRunning()) {
                    indicator.animator.start();
                }
            }
        }
        // Forwarded for every state, including settling.
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {
        int lastPage = currentPage;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        boolean debugEnabled = UiKitLog.debugEnabled;
        boolean condition1 = (fusionView != null);
        // With cycling on, a callback for position -1 is ignored. Every other position is shifted
        // up by one before it is used as a dot index.
        boolean condition2 = (!supportCycle || position != -1);
        if (condition1 && condition2) {
            position += (supportCycle ? 1 : 0);
            if (isHorizontal()) {
                condition1 = !(dotXs == null || dotXs.length <= 0);
            } else {
                condition1 = !(dotYs == null || dotYs.length <= 0);
            }
            if (condition1) {
                // Without a shadow the selected ball simply slides between dots, and the scroll
                // helpers are updated for the same position and offset.
                if (!hasShadow()) {
                    if (isHorizontal()) {// 横向显示
                        // Each page step is one gap (scaled by defaultScale) plus one dot
                        // diameter. With dotXs[0]=10, scaled gap 8 and diameter 6, position 1 and
                        // offset 0.5 give 10 + 1.5 * 14 = 31.
                        fusionView.updateMinorBallPosition(dotXs[0] + (position + positionOffset) * ((dotGap * defaultScale) + dotDiameter),
                                centerY, "current");
                        updateHorizontalScroll(positionOffset, position);
                        // A dotType of 1 draws a second selected ball ("current_double") one dot
                        // ahead of the first, moved with the same formula and scroll update.
                        if (dotType == 1) {
                            fusionView.updateMinorBallPosition(dotXs[0] + ((position + 1 + positionOffset) * ((dotGap * defaultScale) + dotDiameter)),
                                    centerY, "current_double");
                            updateHorizontalScroll(positionOffset, position + 1);
                        }
                    } else {// 纵向显示
                        // Vertical layout mirrors the horizontal case: the x stays at centerX and
                        // the step is applied along dotYs.
                        fusionView.updateMinorBallPosition(centerX,
                                dotYs[0] + (position + positionOffset) * ((dotGap * defaultScale) + dotDiameter),
                                "current");
                        updateVerticalScroll(positionOffset, position);
                        if (dotType == 1) {
                            fusionView.updateMinorBallPosition(centerX,
                                    dotYs[0] + ((position + 1 + positionOffset) * ((dotGap * defaultScale) + dotDiameter)),
                                    "current_double");
                            updateVerticalScroll(positionOffset, position + 1);
                        }
                    }
                } else {
                    if (isHorizontal()) {// 横向显示
                        // Shadow mode, scrolling before the first dot. The "current" ball fades
                        // and grows while a "current_shadow" ball at the last dot fades in at the
                        // inverse scale.
                        if (position + positionOffset < 0) {
                            if (positionOffset < -1) {// 左边界情况处理，防止越界
                                positionOffset = -1;
                            }
                            // Clamping the offset to -1 keeps alphaf in 0..1, and
                            // ColorUtils.setAlphaComponent rejects alpha outside 0..255. For
                            // example, offset -0.25 with scaleFactor 0.5 gives alphaf 0.75 and
                            // scalef 1.25. The "current" ball then gets alpha 191 at 1.25 ×
                            // scaledRadius, and the shadow ball gets alpha 63 at 0.8 ×
                            // scaledRadius.
                            float alphaf = positionOffset + 1;
                            float scalef = (1f / scaleFactor - 1) * Math.abs(positionOffset) + 1;
                            int alpha = ColorUtils.setAlphaComponent(selectedColor, (int) (alphaf * 255));
                            fusionView.updateBallStyle(alpha, "current", scaledRadius * scalef);
                            UiKitLog.debug("HnDotsIndicator", "setBallScaleAlpha " + alphaf + "," + scalef);

                            fusionView.updateMinorBallPosition(dotXs[dotXs.length - 1], centerY, "current_shadow");
                            alpha = ColorUtils.setAlphaComponent(selectedColor, (int) ((1 - alphaf) * 255));
                            fusionView.updateBallStyle(alpha, "current_shadow", scaledRadius * (1 / scalef));

                        } else if (position + positionOffset > dotXs.length - 1) {
                            if (positionOffset > 1) {// 右边界情况处理，防止越界
                                positionOffset = 1;
                            }
                            if (currentPage == 0) {// 针对循环模式下第一页从最后一个点继续滚动处理
                                // Here the "current" alpha rises with the offset. At offset 0.25
                                // with scaleFactor 0.5, the ball has alpha 63 and scalef 1.75, and
                                // the shadow ball at the last dot has alpha 191.
                                float alphaf = positionOffset;
                                float scalef = (1f / scaleFactor - 1) * (1 - positionOffset) + 1;
                                int alpha = ColorUtils.setAlphaComponent(selectedColor, (int) (alphaf * 255));
                                fusionView.updateBallStyle(alpha, "current", scaledRadius * scalef);
                                fusionView.updateMinorBallPosition(dotXs[dotXs.length - 1], centerY, "current_shadow");
                                alpha = ColorUtils.setAlphaComponent(selectedColor, (int) ((1 - alphaf) * 255));
                                fusionView.updateBallStyle(alpha, "current_shadow", scaledRadius * (1f / scalef));
                                UiKitLog.debug("HnDotsIndicator", "setBallScaleAlpha first " + alphaf + "," + scalef);
                            } else {// 针对循环模式下最后一页回滚到第一页的处理
                                // Here the "current" ball fades as the offset grows, and the
                                // shadow ball sits at the first dot instead of the last. At offset
                                // 0.25 with scaleFactor 0.5, "current" has alpha 191 and scalef
                                // 1.25.
                                float alphaf = 1 - positionOffset;
                                float scalef = (1f / scaleFactor - 1) * positionOffset + 1;
                                int alpha = ColorUtils.setAlphaComponent(selectedColor, (int) (alphaf * 255));
                                fusionView.updateBallStyle(alpha, "current", scaledRadius * scalef);
                                fusionView.updateMinorBallPosition(dotXs[0], centerY, "current_shadow");
                                alpha = ColorUtils.setAlphaComponent(selectedColor, (int) ((1 - alphaf) * 255));
                                fusionView.updateBallStyle(alpha, "current_shadow", scaledRadius * (1f / scalef));
                                UiKitLog.debug("HnDotsIndicator", "setBallScaleAlpha last " + alphaf + "," + scalef);
                            }
                        } else {
                            // Within the dot row, shadow mode only moves the "current" ball.
                            // Unlike the no-shadow branch, it makes no scroll-helper call.
                            fusionView.updateMinorBallPosition(dotXs[0] + (position + positionOffset) * ((dotGap * defaultScale) + dotDiameter),
                                    centerY, "current");
                        }
                    } else {// 纵向显示
                        // Vertical version of the wrap-around cross-fade: the bounds come from
                        // dotYs and the shadow ball sits at centerX on the first or last y.
                        if (position + positionOffset < 0) {
                            if (positionOffset < -1) {// 上边界情况处理，防止越界
                                positionOffset = -1;
                            }
                            float alphaf = positionOffset + 1;
                            float scalef = (1f / scaleFactor - 1) * Math.abs(positionOffset) + 1;
                            UiKitLog.debug("HnDotsIndicator", "setBallScaleAlpha " + alphaf + "," + scalef);
                            int alpha = ColorUtils.setAlphaComponent(selectedColor, (int) (alphaf * 255));
                            fusionView.updateBallStyle(alpha, "current", scaledRadius * scalef);
                            fusionView.updateMinorBallPosition(centerX, dotYs[dotYs.length - 1], "current_shadow");
                            alpha = ColorUtils.setAlphaComponent(selectedColor, (int) ((1 - alphaf) * 255));
                            fusionView.updateBallStyle(alpha, "current_shadow", scaledRadius * (1 / scalef));
                        } else if (position + positionOffset > dotYs.length - 1) {
                            if (positionOffset > 1) {// 下边界情况处理，防止越界
                                positionOffset = 1;
                            }
                            if (currentPage == 0) {// 针对循环模式下第一页从最后一个点继续滚动处理
                                float alphaf = positionOffset;
                                float scalef = (1f / scaleFactor - 1) * (1 - positionOffset) + 1;
                                int alpha = ColorUtils.setAlphaComponent(selectedColor, (int) (alphaf * 255));
                                fusionView.updateBallStyle(alpha, "current", scaledRadius * scalef);
                                fusionView.updateMinorBallPosition(centerX, dotYs[dotYs.length - 1], "current_shadow");
                                alpha = ColorUtils.setAlphaComponent(selectedColor, (int) ((1 - alphaf) * 255));
                                fusionView.updateBallStyle(alpha, "current_shadow", scaledRadius * (1 / scalef));
                                UiKitLog.debug("HnDotsIndicator", "setBallScaleAlpha first " + alphaf + "," + scalef);
                            } else {// 针对循环模式下最后一页回滚到第一页的处理
                                float alphaf = 1 - positionOffset;
                                float scalef = (1f / scaleFactor - 1) * positionOffset + 1;
                                int alpha = ColorUtils.setAlphaComponent(selectedColor, (int) (alphaf * 255));
                                fusionView.updateBallStyle(alpha, "current", scaledRadius * scalef);
                                UiKitLog.debug("HnDotsIndicator", "setBallScaleAlpha " + alphaf + "," + scalef);
                                fusionView.updateMinorBallPosition(centerX, dotYs[0], "current_shadow");
                                alpha = ColorUtils.setAlphaComponent(selectedColor, (int) ((1 - alphaf) * 255));
                                fusionView.updateBallStyle(alpha, "current_shadow", scaledRadius * (1 / scalef));
                            }
                        } else {
                            // Same linear placement as the horizontal case, along the y axis.
                            fusionView.updateMinorBallPosition(centerX,
                                    dotYs[0] + (position + positionOffset) * ((dotGap * defaultScale) + dotDiameter),
                                    "current");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // The indicator is updated before the outside listener hears of the selection.
        if (selectedPageMode) {
            this.setSelectedPage(position);
        } else {
            updatePageText();
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Sets a listener to receive various events from HwDotsPageIndicator.
     *
     * @param listener page change listener for ViewPager
     */
    public void setOnPageChangeListener(HwViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * The total counts of pages for the Indicator display.
     *
     * @param pageCount The total counts of pages.
     */
    @Override
    public void setPageCount(int pageCount) {
        super.setPageCount(pageCount);
    }

    /**
     * The selected page for the Indicator display.
     *
     * @param currentPage The selected page of the Indicator display.
     */
    @Override
    public void setSelectedPage(int currentPage) {
        super.setSelectedPage(currentPage);
    }

    /**
     * Set ViewPager for the Indicator to display the currentPage, while the ViewPager scrolls.
     *
     * @param viewPager HwViewPager object.
     */
    public void setViewPager(HwViewPager viewPager) {
        // A pager without an adapter is ignored, because the page count and the observer both need
        // one; the previous pager, if any, stays attached.
        if (viewPager == null || viewPager.getAdapter() == null) {
            UiKitLog.warn(TAG, "setViewPage, viewPager = " + viewPager);
            return;
        }
        // Detaching from the old pager and adapter first means a replaced pager no longer moves
        // the dots. Calling this twice with the same pager leaves exactly one listener and one
        // observer registered.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(pageCountObserver);
        }
        this.viewPager = viewPager;
        // The count is set before the observer is registered, so the dots match the adapter even
        // if it never reports a change.
        setPageCount(viewPager.getAdapter().getCount());
        viewPager.getPageThreshold();
        observedAdapter = viewPager.getAdapter();
        observedAdapter.registerDataSetObserver(pageCountObserver);
        // The indicator listens to page changes of the current pager only.
        viewPager.addOnPageChangeListener(this);
        // Cycling follows the pager's cycleEnabled flag, which decides the one-position shift and
        // the skipped -1 callback in onPageScrolled.
        setSupportCycle(viewPager.cycleEnabled);
        // Runs last so the current page is drawn with the new count and cycle setting already in
        // place.
        updatePageText();
    }
}
