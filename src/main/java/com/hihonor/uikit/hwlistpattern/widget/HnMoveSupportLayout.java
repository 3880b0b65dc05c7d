/*
 * A ConstraintLayout list item that rearranges its children at draw time, according to its width,
 * the screen height and whether any text wraps or is cut off. onSizeChanged records a width change
 * and whether the width crossed 260dp. dispatchDraw consumes those flags: it refreshes the shared
 * ListItemSpacingHelper when text overflow or the 480dp screen-height side changes. After a width
 * change it also toggles stacking, the minimum height, the child constraints and the title start
 * margin. Every adjustment depends on the helper being bound to this view, which happens in
 * onAttachedToWindow and is undone in onDetachedFromWindow.
 */
package com.hihonor.uikit.hwlistpattern.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.quickengine.HwWidgetLogger;
import com.hihonor.quickengine.LayoutHost;
import com.hihonor.quickengine.ListItemHost;
import com.hihonor.quickengine.ViewVisibilityRunnable;
import com.hihonor.uikit.hwlistpattern.R;

/**
 * 根据宽度、屏幕高度和文本是否溢出调整子View排布的列表项布局。
 */
public class HnMoveSupportLayout extends ConstraintLayout implements LayoutHost, ListItemHost {

    /**
     * Id集合。
     */
    public static final class ViewIds {
        /**
         * icon图标View的Id。
         */
        public static final int icon = R.id.hwlistpattern_icon;

        /**
         * 标题View的Id。
         */
        public static final int title = R.id.hwlistpattern_title;

        /**
         * 按钮View的Id。
         */
        public static final int button = R.id.hwlistpattern_button;

        /**
         * 标题行View的Id。
         */
        public static final int text1 = R.id.hwlistpattern_text1;

        /**
         * 副标题行View的Id。
         */
        public static final int text2 = R.id.hwlistpattern_text2;

        /**
         * 右侧主标题行View的Id。
         */
        public static final int textRight = R.id.hwlistpattern_text_right;

        /**
         * 右侧副标题行View的Id。
         */
        public static final int text2Right = R.id.hwlistpattern_text2_right;

        /**
         * 底部描述行View的Id。
         */
        public static final int summary = R.id.hwlistpattern_summary;

        /**
         * 垂直参考线的Id。
         */
        public static final int guideVertical = R.id.hwlistpattern_guide_vertical;

        /**
         * 保存的icon图标尺寸。
         */
        public int savedWidth;
        /**
         * Filled together with savedWidth by onViewAdded from the icon child's layout params, so
         * it can hold MATCH_PARENT or WRAP_CONTENT constants rather than pixel sizes.
         */
        public int savedHeight;
    }

    /**
     * 上次记录的屏幕高度。
     */
    public int lastScreenHeight;

    /**
     * 记录列表项的icon默认尺寸的对象。
     */
    public final ViewIds iconSize = new ViewIds();

    /**
     * View大小改变过的标志。
     */
    public boolean sizeChanged = false;

    /**
     * 是否跨越宽度阈值的标志。
     */
    public boolean crossedThreshold = false;

    /**
     * Built in the constructor around a ListItemLayoutHelper. Its layoutHost and the helper's host
     * point at this view only while it is attached, and dispatchDraw skips every adjustment while
     * layoutHost is null.
     */
    public ListItemSpacingHelper pattern;

    /**
     * 构造方法，由系统调用。
     *
     * @param context 应用上下文
     * @param attrs 资源属性AttributeSet
     */
    public HnMoveSupportLayout(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0.
        this(context, attrs, 0);
    }

    /**
     * 构造方法，由系统调用。
     *
     * @param context 应用上下文
     * @param attrs 资源属性AttributeSet
     * @param defStyleAttr 默认样式属性（未使用）
     */
    public HnMoveSupportLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.HnMoveSupportLayout);

        boolean isHideLeftIcon = t.getBoolean(R.styleable.HnMoveSupportLayout_hnIsHideLeftIcon, false);
        int patternType = t.getInteger(R.styleable.HnMoveSupportLayout_hnPatternType, 0);

        if (pattern == null) {
            ListItemSpacingHelper.Holder holder = new ListItemSpacingHelper.Holder();
            // patternType (attribute default 0) selects the minimum height tier and the constraint
            // adjustments in dispatchDraw. Type 0 falls into the default branches there, so
            // neither the minimum height nor the constraints change for it.
            ListItemLayoutHelper helper = new ListItemLayoutHelper(patternType, isHideLeftIcon);
            ListItemSpacingHelper spacingHelper = holder.spacingHelper;
            spacingHelper.layoutHelper = helper;
            pattern = spacingHelper;
        }
        // Both attributes have been read into locals, so the TypedArray can be returned here.
        t.recycle();
    }

    /**
     * 设置View的宽度改变标志，宽度跨越260dp时同时记录跨越阈值标志。
     *
     * @see View#onSizeChanged
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only width changes matter, so a height-only change leaves both flags untouched.
        if (w == oldw) {
            return;
        }

        sizeChanged = true;
        // 260dp is converted with the current density; at density 3.0 the threshold is 780px.
        float thresh = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260.0f,
            getResources().getDisplayMetrics());
        // A crossing in either direction counts, for example 700px to 800px against 780px. On
        // first layout oldw is 0, so any width at or above the threshold is a crossing. The flag
        // stays set until dispatchDraw clears it.
        if ((w < thresh && oldw >= thresh) || (w >= thresh && oldw < thresh)) {
            crossedThreshold = true;
        }
    }

    /**
     * 绘制前根据文本溢出、屏幕高度和宽度变化调整布局；宽度改变后的这一帧只重新请求绘制。
     *
     * @param canvas 画布
     * @see View#dispatchDraw
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        ListItemSpacingHelper spacing = this.pattern;
        LayoutHost host = spacing.layoutHost;
        if (host != null && spacing.layoutHelper != null) {
            // The cast relies on layoutHost being this class, which onAttachedToWindow ensures by
            // storing this.
            HnMoveSupportLayout layout = (HnMoveSupportLayout) host;
            // 已是堆叠排布，或任一文本换行或被截断
            boolean isTextOverflow = false;
            // Once stacked, overflow is taken as true without measuring, so the children are only
            // inspected in the unstacked arrangement.
            if (layout.pattern.stacked) {
                isTextOverflow = true;
            } else {
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView textView = (TextView) child;
                        // Any TextView child wrapping to a second line counts as overflow.
                        if (textView.getLineCount() > 1) {
                            isTextOverflow = true;
                            break;
                        }
                        Layout textLayout = textView.getLayout();
                        // Before a text layout exists, the raw text width from the paint is
                        // compared with the view width. After that, the check is whether the first
                        // line has ellipsized characters.
                        if (textLayout == null
                                ? textView.getPaint().measureText(textView.getText().toString()) > textView.getWidth()
                                : textLayout.getEllipsisCount(0) > 0) {
                            isTextOverflow = true;
                            break;
                        }
                    }
                }
            }

            // 屏幕高度跨越480dp时需要刷新
            HnMoveSupportLayout hostLayout = (HnMoveSupportLayout) spacing.layoutHost;
            float heightThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 480.0f,
                hostLayout.getResources().getDisplayMetrics());
            int lastHeight = hostLayout.lastScreenHeight;
            // The stored height is replaced before the comparison, so lastHeight is the previous
            // draw's value and 0 on the first draw.
            hostLayout.lastScreenHeight = hostLayout.getResources().getDisplayMetrics().heightPixels;
            DisplayMetrics metrics = hostLayout.getResources().getDisplayMetrics();
            boolean crossedHeight;
            // Together the two branches make crossedHeight true only when the height moves across
            // 480dp, in either direction. With 960px as the threshold, going from 800 to 1200
            // takes the else branch, and going from 1200 to 800 sets it in the first branch. A
            // first draw on a screen of 480dp or more also counts, because lastHeight starts at 0.
            if (metrics.heightPixels < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 480.0f, metrics)
                    || !(lastHeight < heightThreshold)) {
                DisplayMetrics currentMetrics = hostLayout.getResources().getDisplayMetrics();
                crossedHeight = currentMetrics.heightPixels
                        < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 480.0f, currentMetrics)
                    && lastHeight >= heightThreshold;
            } else {
                crossedHeight = true;
            }
            // textOverflow is stored here because the stacking decision below reads it. The
            // refresh runs only on a height crossing or an overflow flip, not on every frame.
            if (crossedHeight || spacing.textOverflow != isTextOverflow) {
                spacing.textOverflow = isTextOverflow;
                spacing.refresh();
            }
        }

        // Cleared first so the next frame takes the plain drawing path unless onSizeChanged sets
        // the flag again.
        if (sizeChanged) {
            sizeChanged = false;
            ListItemSpacingHelper spacingHelper = this.pattern;
            LayoutHost sizeHost = spacingHelper.layoutHost;
            if (sizeHost != null && spacingHelper.layoutHelper != null) {
                View hostView = (HnMoveSupportLayout) sizeHost;
                boolean isNarrow = hostView.getWidth() < TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    260.0f, hostView.getResources().getDisplayMetrics());
                // Stacking needs a width under 260dp plus either pattern type 7 or text overflow.
                // For example, type 5 at 700px with overflow stacks at density 3.0, while type 5
                // without overflow does not.
                boolean shouldStack = isNarrow
                    && (spacingHelper.layoutHelper.patternType == 7 || spacingHelper.textOverflow);
                boolean stacked = spacingHelper.stacked;
                // Changes are applied only on a transition, so the minimum height and constraints
                // are rewritten once per switch rather than every frame.
                if (shouldStack != stacked) {
                    boolean newStacked = !stacked;
                    spacingHelper.stacked = newStacked;
                    LayoutHost stackHost = spacingHelper.layoutHost;
                    // 最小高度档位：1为48dp，2为64dp，3为96dp
                    int heightLevel;
                    // For example, type 6 becoming stacked gives tier 3 (96dp), and unstacking
                    // gives tier 1 (48dp). Unknown types give 0, which leaves the minimum height
                    // as it was.
                    switch (spacingHelper.layoutHelper.patternType) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            heightLevel = newStacked ? 2 : 1;
                            break;
                        case 5:
                        case 7:
                        case 8:
                            heightLevel = newStacked ? 3 : 2;
                            break;
                        case 6:
                            heightLevel = newStacked ? 3 : 1;
                            break;
                        default:
                            heightLevel = 0;
                            break;
                    }
                    HnMoveSupportLayout stackLayout = (HnMoveSupportLayout) stackHost;
                    // The dp value is truncated to int. 48dp at density 2.75 is 132px.
                    if (heightLevel == 1) {
                        stackLayout.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                            stackLayout.getResources().getDisplayMetrics()));
                    } else if (heightLevel == 2) {
                        stackLayout.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                            stackLayout.getResources().getDisplayMetrics()));
                    } else if (heightLevel == 3) {
                        stackLayout.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96,
                            stackLayout.getResources().getDisplayMetrics()));
                    }

                    ListItemLayoutHelper layoutHelper = spacingHelper.layoutHelper;
                    boolean isStacked = spacingHelper.stacked;
                    // The helper host is null once detached; the constraints then stay as they
                    // are, but refresh still runs below.
                    if (layoutHelper.host != null) {
                        // Each pattern type adjusts only the regions it has. Type 7 has no adjust
                        // call for the trailing button and rewires it inline instead.
                        switch (layoutHelper.patternType) {
                            case 1:
                            case 2:
                            case 6:
                                layoutHelper.adjustTitle(isStacked);
                                layoutHelper.adjustTrailing(isStacked);
                                break;
                            case 3:
                            case 4:
                                layoutHelper.adjustLeading(isStacked);
                                layoutHelper.adjustTitle(isStacked);
                                layoutHelper.adjustTrailing(isStacked);
                                break;
                            case 5:
                                layoutHelper.adjustLeading(isStacked);
                                layoutHelper.adjustText(isStacked);
                                layoutHelper.adjustTrailing(isStacked);
                                break;
                            case 7: {
                                layoutHelper.adjustLeading(isStacked);
                                layoutHelper.adjustTitle(isStacked);
                                // 堆叠时按钮移到描述下方
                                int summaryId = ViewIds.summary;
                                View summaryView = ((HnMoveSupportLayout) layoutHelper.host).getViewById(summaryId);
                                if (summaryView != null) {
                                    ConstraintLayout.LayoutParams params =
                                        (ConstraintLayout.LayoutParams) summaryView.getLayoutParams();
                                    // When stacked, the summary's bottom is anchored to the
                                    // button's top instead of the parent bottom, so the button can
                                    // sit below it.
                                    params.bottomToTop = isStacked ? ViewIds.button
                                        : ConstraintLayout.LayoutParams.UNSET;
                                    params.bottomToBottom = isStacked ? ConstraintLayout.LayoutParams.UNSET
                                        : ConstraintLayout.LayoutParams.PARENT_ID;
                                    summaryView.setLayoutParams(params);
                                }
                                View buttonView =
                                    ((HnMoveSupportLayout) layoutHelper.host).getViewById(ViewIds.button);
                                if (buttonView != null) {
                                    ConstraintLayout.LayoutParams params =
                                        (ConstraintLayout.LayoutParams) buttonView.getLayoutParams();
                                    // When stacked, the button moves under the summary, aligned to
                                    // the title's start, with a padding_m top gap and no end
                                    // constraint. When unstacked, it returns to the parent top, to
                                    // the right of the title with a horizontal gap, and is pinned
                                    // to the parent end.
                                    params.topToTop = isStacked ? ConstraintLayout.LayoutParams.UNSET
                                        : ConstraintLayout.LayoutParams.PARENT_ID;
                                    params.startToEnd = isStacked ? ConstraintLayout.LayoutParams.UNSET
                                        : ViewIds.title;
                                    params.startToStart = isStacked ? ViewIds.title
                                        : ConstraintLayout.LayoutParams.UNSET;
                                    params.topToBottom = isStacked ? summaryId
                                        : ConstraintLayout.LayoutParams.UNSET;
                                    Resources resources = layoutHelper.context.getResources();
                                    params.setMarginStart(isStacked ? 0
                                        : resources.getDimensionPixelSize(R.dimen.magic_dimens_text_horizontal));
                                    params.topMargin = isStacked
                                        ? resources.getDimensionPixelSize(R.dimen.hwlistpattern_padding_m) : 0;
                                    params.endToEnd = isStacked ? ConstraintLayout.LayoutParams.UNSET
                                        : ConstraintLayout.LayoutParams.PARENT_ID;
                                    buttonView.setLayoutParams(params);
                                }
                                break;
                            }
                            case 8:
                                layoutHelper.adjustText(isStacked);
                                layoutHelper.adjustTrailing(isStacked);
                                break;
                            default:
                                break;
                        }
                    }
                    // Refresh follows the constraint changes so the helper can act on the new
                    // stacked state.
                    spacingHelper.refresh();
                }

                HnMoveSupportLayout marginLayout = (HnMoveSupportLayout) spacingHelper.layoutHost;
                // The margin update runs on any width change that crossed 260dp, whether or not
                // stacking changed.
                if (marginLayout.crossedThreshold) {
                    marginLayout.crossedThreshold = false;
                    // The flag is already cleared, so a layout without an icon logs once per
                    // crossing and never adjusts a margin.
                    if (marginLayout.getViewById(ViewIds.icon) == null) {
                        HwWidgetLogger.warn("HnMoveSupportLayout", "The layout template don't contains a left icon.");
                    } else {
                        // Falls back to text1 when the template has no title view.
                        View textView = marginLayout.getViewById(ViewIds.title);
                        if (textView == null) {
                            textView = marginLayout.getViewById(ViewIds.text1);
                        }
                        if (textView != null) {
                            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                            if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                                HwWidgetLogger.info("HnMoveSupportLayout",
                                    "the layoutParams is not a Constraint LayoutParams.");
                            } else {
                                Resources resources = marginLayout.getResources();
                                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                                // A narrow width uses padding_l and a wide width uses margin_l.
                                // goneStartMargin is zeroed so no start margin is substituted when
                                // the view it is constrained to is GONE.
                                params.setMarginStart(resources.getDimensionPixelSize(isNarrow
                                    ? R.dimen.hwlistpattern_padding_l : R.dimen.hwlistpattern_margin_l));
                                params.goneStartMargin = 0;
                                textView.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
            }
            // Children are not drawn in this frame. The requested redraw reaches
            // super.dispatchDraw with the updated layout params.
            invalidate();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * 方法在view被添加到window上时被调用，绑定布局辅助对象。
     *
     * @see View#onAttachedToWindow
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This binding turns on the adjustments in dispatchDraw.
        pattern.layoutHost = this;
        ListItemLayoutHelper helper = pattern.layoutHelper;
        if (helper != null) {
            helper.host = this;
            helper.context = getContext();
        }
    }

    /**
     * 方法在view从window移除时调用，解除布局辅助对象的绑定。
     *
     * @see View#onDetachedFromWindow
     */
    @Override
    public final void onDetachedFromWindow() {
        // Unbinding comes before super; the helper keeps the context it was given on attach.
        pattern.layoutHost = null;
        ListItemLayoutHelper helper = pattern.layoutHelper;
        if (helper != null) {
            helper.host = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 子View被添加到布局上后执行。
     * <p>
     * 这里记录leftIcon的尺寸作为默认尺寸。
     *
     * @see ViewGroup#onViewAdded
     */
    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);

        // The icon's size is captured from its layout params at the moment it is added, before any
        // later code changes them.
        if (child.getId() == ViewIds.icon) {
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            iconSize.savedWidth = layoutParams.width;
            iconSize.savedHeight = layoutParams.height;
        }
    }

    public void setHideLeftIcon(boolean isHide) {
        ListItemLayoutHelper helper = pattern.layoutHelper;
        boolean needsReLayout;
        // The flag is updated only when the helper exists and the value actually changes. It is
        // stored even if the layout turns out to have no icon.
        if (helper != null && helper.hideLeftIcon != isHide) {
            helper.hideLeftIcon = isHide;
            needsReLayout = true;
        } else {
            needsReLayout = false;
        }
        if (!needsReLayout) {
            return;
        }

        View leftIcon = getViewById(ViewIds.icon);
        if (leftIcon == null) {
            HwWidgetLogger.warn("HnMoveSupportLayout", "The layout does not contains a left icon.");
            return;
        }
        // The visibility change is deferred through post with the shared ViewVisibilityRunnable
        // instead of being applied inline.
        post(new ViewVisibilityRunnable(this, 0, leftIcon, isHide));
    }

    /**
     * 获取对象名。
     *
     * @return 所属Widget名
     */
    public String getHonorWidgetName() {
        // Returns the fully qualified class name.
        return HnMoveSupportLayout.class.getName();
    }
}
