/*
 * Draws a floating bubble with a pointed arrow around its child views, and works out where it
 * should sit relative to an anchor view or a fixed anchor point. calculateLayout gathers window
 * size, rotation, insets and fold-device decoration data, and resolves the arrow side when the
 * direction is AUTO, START or END. It then caps width and height, measures, and calls
 * calculatePosition, which places the bubble, builds the arrow and rounded-rectangle path, and
 * sets the scale pivot. onDraw, the outline provider and the shadow paint all use the path held in
 * mBubblePath. Show and exit ValueAnimators built in the constructor drive scale and alpha through
 * listener objects, while the blur, pressed-colour and alpha setters change the fill and shadow
 * paints.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.hihonor.hnanimscene.AnimScene;
import com.hihonor.hnanimscene.ParameterInvalidException;
import com.hihonor.quickengine.HwWidgetLogger;
import com.hihonor.quickengine.BubbleAlphaExitUpdateListener;
import com.hihonor.quickengine.BubbleAlphaUpdateListener;
import com.hihonor.quickengine.BubbleScaleExitUpdateListener;
import com.hihonor.quickengine.BubbleScaleUpdateListener;
import com.hihonor.quickengine.CardDimensionHelper;
import com.hihonor.quickengine.CompatUtils;
import com.hihonor.quickengine.DisplaySafeInsetsUtils;
import com.hihonor.quickengine.ImmersiveEffectController;
import com.hihonor.quickengine.ReflectUtils;
import com.hihonor.quickengine.SpringInterpolator;
import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hnbubble.R;
import com.hihonor.uikit.hncurvatureround.widget.HnCurvatureRoundUtils;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class HnBubbleFrameLayout extends FrameLayout implements HnBubbleStyle {
    /**
     * Width of the arrow base along the bubble edge. setArrowDirectionInternal sets it to the
     * vertical or horizontal arrow width, and getReferencePosition uses half of it to center the
     * arrow.
     */
    public int mArrowWidth;
    /**
     * Insets supplied through setSafeInsets. Once mHasSafeInsets is true and this is non-null,
     * calculateLayout copies it into mSafeInsetPadding in place of the rotated screen insets.
     */
    public Rect mSafeInsets;
    /**
     * Pixels the bubble is moved to stay inside the screen margins: sideways for TOP/BOTTOM
     * arrows, up or down for LEFT/RIGHT arrows. computeArrowShift or the auto-fit branch of
     * calculatePosition fills them, and the end of calculatePosition zeroes them again.
     */
    public int mHorizontalArrowShift;
    public int mVerticalArrowShift;
    /**
     * Orientation used for the available-size math. calculateLayout decides it from
     * setWhetherPortrait, activity embedding or rotation, in that order of precedence.
     */
    public boolean mLayoutPortrait;
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * Display rotation as a Surface.ROTATION_* value from 0 to 3, refreshed on every
     * calculateLayout and used by the safe-inset rotation and the fold-device tests.
     */
    public int mRotation;
    public ImmersiveEffectController mBlurSwitch;
    /**
     * Anchor center in window coordinates, or the fixed anchor point when mAnchorFixed is set.
     * Arrow direction, shifts and placement are all measured from these two values.
     */
    public int mAnchorCenterX;
    public int mAnchorCenterY;
    public boolean mBlurStatus;
    /**
     * Results of reflective calls made in calculateLayout. They stay null until then, and
     * getDecoMode and getDecoRegion fall back to -1 and an empty Rect whenever the stored value is
     * not of the expected type.
     */
    public Object mDecoMode;
    public Object mDisplayDecoRegionEx;
    public float mFromAlpha;
    public Object mDecoRegion;
    /**
     * Measured size copied at the start of calculatePosition. Arrow offset limits and placement
     * read these copies instead of calling getMeasuredWidth again.
     */
    public int mBubbleWidth;
    public float mToAlpha;
    public Object mDecoSafeInset;
    public int mBubbleHeight;
    public float mFromScale;
    /**
     * Computed window position of the bubble's top-left corner. This class only writes it, in
     * calculatePosition.
     */
    public int mBubbleTop;
    public float mToScale;
    public int mBubbleLeft;
    public int mLongDuration;
    public Interpolator mScaleExitInterpolator;
    public Interpolator mAlphaExitInterpolator;
    /**
     * Signed arrow displacement from the center of the bubble edge, in pixels; positive moves the
     * arrow right or down. getReferencePosition only honours it when its magnitude fits within
     * getArrowAvailableOffset.
     */
    public int mArrowOffset;
    public View mAnchorView;
    public boolean mActivityEmbedded;
    public boolean mArrowVertical;
    public int mAnimDuration;
    /**
     * When true, mFixedAnchorX and mFixedAnchorY replace the anchor view's geometry in layout, and
     * isAnchorValid skips the view checks.
     */
    public boolean mAnchorFixed;
    public boolean mWhetherPortrait;
    public boolean mPortraitSet;
    /**
     * Anchor bounds relative to the window, rebuilt on each calculateLayout. The anchor center and
     * bubble placement use this rect, while the width and height limits use mAnchorScreenRect.
     */
    public RectF mAnchorWindowRect;
    public boolean mRtl;
    /**
     * Bubble body rectangle inside the view, that is, the view bounds minus the arrow band on the
     * arrow side. calculatePosition sets it, and the arrow paths start from its edges.
     */
    public int mContentLeft;
    public int mContentTop;
    public AnimScene mAnimScene;
    public int mContentRight;
    public int mContentBottom;
    /**
     * When false, startShowAnimation jumps the show animators to their end values instead of
     * running them.
     */
    public boolean mAnimationEnabled = true;
    public RectF mAnchorScreenRect = new RectF();
    public boolean mBlurInitialized = false;
    /**
     * Side the arrow is actually drawn on. It always holds a concrete side once calculateLayout
     * has resolved AUTO, START or END.
     */
    public HnBubbleStyle.ArrowDirection mArrowDirection = HnBubbleStyle.ArrowDirection.BOTTOM;
    public int mCutoutMode = 0;
    /**
     * A value of -1 means onMeasure uses the built-in minimum for that dimension; any other value
     * set through setMinWidth or setMinHeight replaces it.
     */
    public int mMinWidthOverride = -1;
    public int mMinHeightOverride = -1;
    /**
     * Final and set to -1 in the constructor. calculateLayout derives the available size from the
     * screen only when both of these are -1.
     */
    public final int mFixedWidth;
    public final int mFixedHeight;
    public int mMaxWidth;
    public int mDefaultWidth;
    /**
     * Anchor point used instead of the anchor view when mAnchorFixed is set. The skewed-arrow top
     * calculation also uses mFixedAnchorY whenever it isn't -1.
     */
    public int mFixedAnchorX;
    public int mFixedAnchorY;
    /**
     * Upper bounds on bubble width and height, taken from the space beside the anchor; a value of
     * 0 or less means no limit. calculateLayout sets them and onMeasure applies them again.
     */
    public int mHorizontalLimit;
    public int mVerticalLimit;
    /**
     * When true, calculateLayout uses the window's own width and height as the available size
     * instead of reordering them by orientation.
     */
    public boolean mConfigChangeRebuild;
    /**
     * Set when the anchor falls in a skew band near the left or right edge, which makes
     * calculatePosition draw a skewed arrow beside a rounded corner. Both flags are reset at the
     * end of calculatePosition.
     */
    public boolean mArrowInRange;
    public boolean mArrowOnLeft;
    /**
     * When false, safe padding is zero unless setSafeInsets supplied explicit insets.
     */
    public boolean mApplySafeInsets;
    public boolean mHasSafeInsets;
    public PorterDuff.Mode mColorBlendMode;
    public final Paint mShadowPaint;
    public int mBlurGrade;
    public float mBackgroundAlpha;
    /**
     * Flags set in the horizontal-arrow auto-fit branch on inward-fold decoration layouts. Once
     * set, they keep the decoration-height clamp on later passes until the anchor moves into the
     * decoration band.
     */
    public boolean mTopArrowClamped;
    public boolean mBottomArrowClamped;
    public boolean mVerticalInwardFold;
    public final Context mContext;
    /**
     * Display density captured at construction; getColumnSuggestWidth passes it to the column
     * helper.
     */
    public final float mDensity;
    public final Paint mFillPaint;
    public final Path mArrowPath;
    /**
     * Rounded body plus arrow contour, replaced by a new Path each time the arrow is rebuilt. The
     * shadow, the fill and the view outline all draw from it.
     */
    public Path mBubblePath;
    public final Path mBlurClipPath;
    /**
     * Column grid helper that supplies a suggested bubble width. The constructor,
     * onConfigurationChanged and onMeasure each set column type 16 and refresh its configuration.
     */
    public final CardDimensionHelper mColumnHelper;
    public int mShadowStartColor;
    public float mDisplayDensity;
    /**
     * Direction as requested, which may be AUTO, START or END; mArrowDirection holds the concrete
     * side chosen from it.
     */
    public HnBubbleStyle.ArrowDirection mRequestedArrowDirection;
    /**
     * Requested arrow offset in pixels. It defaults to Integer.MAX_VALUE when the attribute is
     * absent, which exceeds any available offset and so sends calculatePosition into its auto-fit
     * branch.
     */
    public int mArrowOffsetPx;
    /**
     * Offset as a fraction of getArrowAvailableOffset. When nonzero, calculatePosition overwrites
     * mArrowOffsetPx with it.
     */
    public float mArrowOffsetRatio;
    public int mBubbleColor;
    public boolean mArrowInCenter;
    /**
     * Gap between the anchor's edge and the bubble on the arrow side. It is added into both the
     * placement and the width and height limits.
     */
    public int mArrowPointSpace;
    public boolean mColumnEnabled;
    public boolean mSupportRtl;
    public boolean mShadowEnabled;
    public int mShadowBaseType;
    public int mShadowElevation;
    public int mShadowOffsetX;
    public int mShadowOffsetY;
    public int mShadowColor;
    /**
     * Top byte of mShadowColor taken with an arithmetic shift, so it is negative for alpha values
     * above 127. setBubbleAlpha masks it with 0xFF before scaling.
     */
    public int mShadowAlpha;
    public int mBubbleRadius;
    /**
     * Extra clearance the arrow keeps from a rounded corner, subtracted in
     * getArrowAvailableOffset.
     */
    public int mArrowOffsetLimit;
    /**
     * Distances from the left or right edge that bound the skew band. Anchors closer to the edge
     * than mHorizontalArrowThreshold get a side arrow, and anchors between the two thresholds get
     * a skewed arrow.
     */
    public int mSkewArrowThreshold;
    public int mHorizontalArrowThreshold;
    public int mVerticalArrowWidth;
    public int mHorizontalArrowWidth;
    public int mDefaultArrowHeight;
    /**
     * Margin kept between the bubble and the screen edges, in addition to the safe padding.
     */
    public int mEdgeSpace;
    public int mVerticalMinWidth;
    public int mHorizontalMinWidth;
    public int mMinHeight;
    public int mClickEffectColor;
    /**
     * Offsets of the quadratic Bezier control points and end points tracing a TOP or BOTTOM arrow.
     * They are measured from the arrow's reference position and from the content edge.
     */
    public int mVerticalCtrlX1;
    public int mVerticalCtrlX2;
    public int mVerticalCtrlY2;
    public int mVerticalCtrlX3;
    public int mVerticalTargetX1;
    public int mVerticalTargetY1;
    public int mVerticalTargetX2;
    public int mVerticalTargetY2;
    public int mVerticalTargetX3;
    public int mVerticalTargetY3;
    public int mVerticalTargetX4;
    public int mVerticalTargetY4;
    public int mVerticalTargetX5;
    /**
     * Same kind of offsets for LEFT and RIGHT arrows, with x measured outward from the content
     * edge and y measured from the reference position.
     */
    public int mHorizontalCtrlY1;
    public int mHorizontalCtrlX2;
    public int mHorizontalCtrlY2;
    public int mHorizontalCtrlX3;
    public int mHorizontalCtrlY3;
    public int mHorizontalTargetX1;
    public int mHorizontalTargetY1;
    public int mHorizontalTargetX2;
    public int mHorizontalTargetY2;
    public int mHorizontalTargetX3;
    public int mHorizontalTargetY3;
    public int mHorizontalTargetX4;
    public int mHorizontalTargetY4;
    public int mHorizontalTargetY5;
    /**
     * Offsets for the skewed arrow drawn next to a bubble corner, measured from the content edge
     * inset by the corner radius.
     */
    public int mSkewCtrlX1;
    public int mSkewCtrlX2;
    public int mSkewCtrlY2;
    public int mSkewCtrlX3;
    public int mSkewTargetX1;
    public int mSkewTargetY1;
    public int mSkewTargetX2;
    public int mSkewTargetY2;
    public int mSkewTargetX3;
    public int mSkewTargetY3;
    public int mSkewTargetX4;
    public int mSkewTargetY4;
    public int mSkewTargetX5;
    /**
     * Display safe insets in natural orientation, ordered left, top, right, bottom.
     * calculateLayout may overwrite the top and bottom entries on inward-fold decoration layouts.
     */
    public int[] mScreenInsets;
    /**
     * Safe insets rotated to the current rotation, ordered left, top, right, bottom. They are all
     * zero when insets are disabled.
     */
    public int[] mSafeInsetPadding;
    /**
     * Width and height the bubble may use, recomputed on every calculateLayout.
     */
    public int[] mAvailableSize;
    /**
     * Spring interpolator shared by both show animators; its own duration sets their length.
     */
    public SpringInterpolator mArrowInterpolator;
    public int mShowDuration;
    /**
     * Show animators run from the from-value to the to-value, and exit animators run the same
     * range backwards; each reports progress through its listener object.
     */
    public ValueAnimator mScaleAnimator;
    public ValueAnimator mAlphaAnimator;
    public ValueAnimator mScaleExitAnimator;
    public ValueAnimator mAlphaExitAnimator;
    /**
     * Window attributes of the host Activity, or null when the context is not an Activity. They
     * are handed to the reflective layout-params extension.
     */
    public WindowManager.LayoutParams mLayoutParams;
    public Object mWindowParamsEx;
    public Object mHwFoldScreenManagerEx;

    /**
     * Delegates to the three-argument constructor with the bubble style attribute as the default
     * style.
     */
    public HnBubbleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hnBubbleStyle);
    }

    /**
     * Wraps the context in the bubble theme, reads style attributes and dimension resources,
     * primes the paints and safe insets, then builds the animators. getParameters must run before
     * the animators are created because they read its alpha, scale and duration values.
     */
    public HnBubbleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeContextHelper.wrapContext(context, defStyleAttr, R.style.Theme_Magic_HnBubble), attrs, defStyleAttr);
        // -1 marks each size and anchor field as unset.
        this.mFixedWidth = -1;
        this.mFixedHeight = -1;
        this.mMaxWidth = -1;
        this.mDefaultWidth = -1;
        this.mFixedAnchorX = -1;
        this.mFixedAnchorY = -1;
        this.mHorizontalLimit = -1;
        this.mVerticalLimit = -1;
        this.mConfigChangeRebuild = false;
        this.mArrowInRange = false;
        this.mArrowOnLeft = false;
        this.mApplySafeInsets = true;
        this.mHasSafeInsets = false;
        this.mColorBlendMode = PorterDuff.Mode.SRC_OVER;
        this.mShadowPaint = new Paint(1);
        this.mBlurGrade = -1;
        this.mBackgroundAlpha = 0.0f;
        this.mTopArrowClamped = false;
        this.mBottomArrowClamped = false;
        this.mVerticalInwardFold = false;
        // mContext keeps the caller's context, while getContext returns the themed wrapper passed
        // to super. Reflection, the animation scene and calculateLayout all use mContext.
        this.mContext = context;
        this.mDensity = getResources().getDisplayMetrics().density;
        this.mFillPaint = new Paint(5);
        this.mArrowPath = new Path();
        this.mBubblePath = new Path();
        this.mBlurClipPath = new Path();
        this.mColumnHelper = new CardDimensionHelper(context, -1);
        this.mColumnHelper.setColumnType(16);
        this.mColumnHelper.updateConfiguration(context, false);
        // FrameLayout skips onDraw by default, and the bubble body is painted in onDraw, so
        // drawing has to be enabled.
        setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HnBubble, defStyleAttr, R.style.Widget_Magic_HnBubble);
        Resources resources = getResources();
        this.mShadowStartColor = resources.getColor(R.color.shadow_paint_start_color);
        this.mDisplayDensity = resources.getDisplayMetrics().density;
        // AUTO is the default, so unless the style names a side, the direction is chosen on each
        // layout pass.
        this.mRequestedArrowDirection = HnBubbleStyle.ArrowDirection.getDirection(typedArray.getInt(R.styleable.HnBubble_hnArrowDirection, HnBubbleStyle.ArrowDirection.AUTO.value));
        this.mArrowOffsetPx = typedArray.getDimensionPixelOffset(R.styleable.HnBubble_hnArrowOffset, Integer.MAX_VALUE);
        this.mArrowOffsetRatio = typedArray.getFloat(R.styleable.HnBubble_hnArrowOffsetRatio, 0.0f);
        this.mBubbleColor = typedArray.getColor(R.styleable.HnBubble_hnBubbleColor, resources.getColor(R.color.magic_color_tooltips_bg));
        this.mMaxWidth = typedArray.getDimensionPixelOffset(R.styleable.HnBubble_hnBubbleMaxWidth, -1);
        this.mDefaultWidth = typedArray.getDimensionPixelOffset(R.styleable.HnBubble_hnBubbleDefaultWidth, -1);
        this.mArrowInCenter = typedArray.getBoolean(R.styleable.HnBubble_hnArrowInCenter, false);
        this.mArrowPointSpace = typedArray.getDimensionPixelSize(R.styleable.HnBubble_hnArrowPointSpace, resources.getDimensionPixelSize(R.dimen.hnbubble_arrow_point_space));
        // hnArrowInCenter forces the offset to 0. The content rect is still zero at this point, so
        // calculatePosition rebuilds the path later with real bounds.
        if (this.mArrowInCenter) {
            this.mArrowOffsetPx = 0;
            boolean rtl = this.mRtl;
            setArrowOffsetInternal(0);
        }
        this.mColumnEnabled = typedArray.getBoolean(R.styleable.HnBubble_hnColumnEnabled, true);
        this.mSupportRtl = typedArray.getBoolean(R.styleable.HnBubble_hnSupportRTL, true);
        this.mShadowEnabled = typedArray.getBoolean(R.styleable.HnBubble_hnShadowEnabled, true);
        typedArray.getInt(R.styleable.HnBubble_hnShadowLevel, 2);
        this.mShadowBaseType = typedArray.getInt(R.styleable.HnBubble_hnShadowBaseType, 0);
        // Shadow defaults come from row 2 of DEFAULT_SHADOW_LEVELS: column 0 is the y offset and
        // column 1 the blur radius, each scaled by density, and column 2 is a color resource.
        this.mShadowElevation = typedArray.getDimensionPixelOffset(R.styleable.HnBubble_hnShadowElevation, (int) (HnBubbleStyle.DEFAULT_SHADOW_LEVELS[2][1] * this.mDisplayDensity));
        this.mShadowOffsetX = typedArray.getDimensionPixelOffset(R.styleable.HnBubble_hnShadowOffsetX, 0);
        this.mShadowOffsetY = typedArray.getDimensionPixelOffset(R.styleable.HnBubble_hnShadowOffsetY, (int) (HnBubbleStyle.DEFAULT_SHADOW_LEVELS[2][0] * this.mDisplayDensity));
        this.mShadowColor = typedArray.getColor(R.styleable.HnBubble_hnShadowColor, resources.getColor(HnBubbleStyle.DEFAULT_SHADOW_LEVELS[2][2]));
        // Keeps the shadow color's alpha byte for setBubbleAlpha to scale.
        this.mShadowAlpha = this.mShadowColor >> 24;
        typedArray.recycle();
        this.mBubbleRadius = resources.getDimensionPixelOffset(R.dimen.hnbubble_bubble_radius);
        this.mArrowOffsetLimit = resources.getDimensionPixelSize(R.dimen.hnbubble_arrow_offset_limit_value);
        this.mSkewArrowThreshold = resources.getDimensionPixelSize(R.dimen.hnbubble_bubble_offset_limit_value);
        this.mHorizontalArrowThreshold = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_bubble_offset_limit_value);
        this.mVerticalArrowWidth = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_arrow_width);
        this.mHorizontalArrowWidth = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_arrow_width);
        this.mDefaultArrowHeight = resources.getDimensionPixelSize(R.dimen.hnbubble_default_arrow_height);
        // Runs after the arrow widths and arrow height are loaded, because
        // setArrowDirectionInternal reads them to set mArrowWidth and the arrow-side padding. With
        // AUTO nothing changes until calculateLayout.
        applyArrowDirection(this.mRequestedArrowDirection);
        this.mEdgeSpace = resources.getDimensionPixelSize(R.dimen.hnbubble_bubble_edge_space);
        this.mVerticalMinWidth = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_min_width);
        this.mHorizontalMinWidth = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_min_width);
        this.mMinHeight = resources.getDimensionPixelSize(R.dimen.hnbubble_min_height);
        resources.getDimensionPixelSize(R.dimen.hnbubble_threshold_height);
        resources.getDimensionPixelSize(R.dimen.hnbubble_hot_rect_plus);
        this.mClickEffectColor = resources.getColor(R.color.magic_clickeffic_default_color);
        this.mVerticalCtrlX1 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_control_offset_x1);
        resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_control_offset_y1);
        this.mVerticalCtrlX2 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_control_offset_x2);
        this.mVerticalCtrlY2 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_control_offset_y2);
        this.mVerticalCtrlX3 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_control_offset_x3);
        resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_control_offset_y3);
        this.mVerticalTargetX1 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_target_offset_x1);
        this.mVerticalTargetY1 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_target_offset_y1);
        this.mVerticalTargetX2 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_target_offset_x2);
        this.mVerticalTargetY2 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_target_offset_y2);
        this.mVerticalTargetX3 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_target_offset_x3);
        this.mVerticalTargetY3 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_target_offset_y3);
        this.mVerticalTargetX4 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_target_offset_x4);
        this.mVerticalTargetY4 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_target_offset_y4);
        this.mVerticalTargetX5 = resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_target_offset_x5);
        resources.getDimensionPixelSize(R.dimen.hnbubble_vertical_bezier_target_offset_y5);
        resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_control_offset_x1);
        this.mHorizontalCtrlY1 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_control_offset_y1);
        this.mHorizontalCtrlX2 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_control_offset_x2);
        this.mHorizontalCtrlY2 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_control_offset_y2);
        this.mHorizontalCtrlX3 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_control_offset_x3);
        this.mHorizontalCtrlY3 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_control_offset_y3);
        this.mHorizontalTargetX1 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_target_offset_x1);
        this.mHorizontalTargetY1 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_target_offset_y1);
        this.mHorizontalTargetX2 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_target_offset_x2);
        this.mHorizontalTargetY2 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_target_offset_y2);
        this.mHorizontalTargetX3 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_target_offset_x3);
        this.mHorizontalTargetY3 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_target_offset_y3);
        this.mHorizontalTargetX4 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_target_offset_x4);
        this.mHorizontalTargetY4 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_target_offset_y4);
        resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_target_offset_x5);
        this.mHorizontalTargetY5 = resources.getDimensionPixelSize(R.dimen.hnbubble_horizontal_bezier_target_offset_y5);
        this.mSkewCtrlX1 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_control_offset_x1);
        resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_control_offset_y1);
        this.mSkewCtrlX2 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_control_offset_x2);
        this.mSkewCtrlY2 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_control_offset_y2);
        this.mSkewCtrlX3 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_control_offset_x3);
        resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_control_offset_y3);
        this.mSkewTargetX1 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_target_offset_x1);
        this.mSkewTargetY1 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_target_offset_y1);
        this.mSkewTargetX2 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_target_offset_x2);
        this.mSkewTargetY2 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_target_offset_y2);
        this.mSkewTargetX3 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_target_offset_x3);
        this.mSkewTargetY3 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_target_offset_y3);
        this.mSkewTargetX4 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_target_offset_x4);
        this.mSkewTargetY4 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_target_offset_y4);
        this.mSkewTargetX5 = resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_target_offset_x5);
        resources.getDimensionPixelSize(R.dimen.hnbubble_skew_vertical_bezier_target_offset_y5);
        this.mFillPaint.setStyle(Paint.Style.FILL);
        // The shadow paint's own color is transparent, so drawing with it shows only its shadow
        // layer.
        this.mFillPaint.setColor(this.mBubbleColor);
        this.mShadowPaint.setColor(0);
        // The first shadow uses mShadowStartColor. mShadowColor is applied later by
        // setShadowParams, or by startShowAnimation when animation is off.
        this.mShadowPaint.setShadowLayer(this.mShadowElevation, this.mShadowOffsetX, this.mShadowOffsetY, this.mShadowStartColor);
        // Display safe insets are captured once in natural order; calculateLayout rotates them on
        // each pass.
        Rect safeInsetsRect = DisplaySafeInsetsUtils.getSafeInsets();
        this.mScreenInsets = new int[4];
        this.mSafeInsetPadding = new int[4];
        this.mAvailableSize = new int[2];
        int[] iArr = this.mScreenInsets;
        iArr[0] = safeInsetsRect.left;
        iArr[1] = safeInsetsRect.top;
        iArr[2] = safeInsetsRect.right;
        iArr[3] = safeInsetsRect.bottom;
        getParameters();
        // Show animations take their duration from the spring interpolator's own getDuration, so
        // both show animators last the same time.
        this.mArrowInterpolator = new SpringInterpolator(600.0f, 36.0f);
        this.mShowDuration = (int) this.mArrowInterpolator.getDuration();
        this.mScaleAnimator = ValueAnimator.ofFloat(this.mFromScale, this.mToScale);
        this.mScaleAnimator.setDuration((long) this.mShowDuration);
        this.mScaleAnimator.setInterpolator(this.mArrowInterpolator);
        this.mScaleAnimator.addUpdateListener(new BubbleScaleUpdateListener(this));
        this.mAlphaAnimator = ValueAnimator.ofFloat(this.mFromAlpha, this.mToAlpha);
        this.mAlphaAnimator.setDuration((long) this.mShowDuration);
        this.mAlphaAnimator.setInterpolator(this.mArrowInterpolator);
        this.mAlphaAnimator.addUpdateListener(new BubbleAlphaUpdateListener(this));
        // Exit animators reverse the show ranges and use the scene's duration and exit
        // interpolators instead of the spring.
        this.mScaleExitAnimator = ValueAnimator.ofFloat(this.mToScale, this.mFromScale);
        this.mScaleExitAnimator.setDuration((long) this.mAnimDuration);
        this.mScaleExitAnimator.setInterpolator(this.mScaleExitInterpolator);
        this.mScaleExitAnimator.addUpdateListener(new BubbleScaleExitUpdateListener(this));
        this.mAlphaExitAnimator = ValueAnimator.ofFloat(this.mToAlpha, this.mFromAlpha);
        this.mAlphaExitAnimator.setDuration((long) this.mAnimDuration);
        this.mAlphaExitAnimator.setInterpolator(this.mAlphaExitInterpolator);
        this.mAlphaExitAnimator.addUpdateListener(new BubbleAlphaExitUpdateListener(this));
        Object obj = this.mContext;
        if (obj instanceof Activity) {
            this.mLayoutParams = ((Activity) obj).getWindow().getAttributes();
        }
        // Builds the reflective layout-params extension around the window attributes;
        // calculateLayout calls getDisplayDecoRegion on it.
        this.mWindowParamsEx = ReflectUtils.newInstance("com.hihonor.android.view.WindowManagerEx$LayoutParamsEx",
                new Class[]{WindowManager.LayoutParams.class}, new Object[]{this.mLayoutParams});
        Object foldScreenManager = ReflectUtils.newInstance("com.hihonor.android.fsm.HwFoldScreenManagerEx", null, null);
        this.mHwFoldScreenManagerEx = foldScreenManager;
        // Inward-fold detection runs once. Any result that isn't a Boolean is treated as not
        // inward-fold and logged.
        if (foldScreenManager != null) {
            Object inwardFold = ReflectUtils.invokeMethod(foldScreenManager, "isVerticalInwardFoldDevice", null, null,
                    "com.hihonor.android.fsm.HwFoldScreenManagerEx");
            if (inwardFold instanceof Boolean) {
                this.mVerticalInwardFold = (Boolean) inwardFold;
            } else {
                this.mVerticalInwardFold = false;
                HwWidgetLogger.error("HnBubbleFrameLayout", " No reflection successful.", null);
            }
        }
    }

    /**
     * Largest arrow offset in either direction that keeps the arrow clear of the rounded corners
     * plus mArrowOffsetLimit. For a TOP arrow with bubble width 300, arrow width 40, radius 20 and
     * limit 10: (300 - 40) / 2 = 130, minus 20 and 10, gives 100. Small bubbles can make it
     * negative.
     */
    private int getArrowAvailableOffset() {
        int room;
        int limit;
        if (this.mArrowVertical) {
            room = ((this.mBubbleWidth - this.mVerticalArrowWidth) / 2) - this.mBubbleRadius;
            limit = this.mArrowOffsetLimit;
        } else {
            room = ((this.mBubbleHeight - this.mHorizontalArrowWidth) / 2) - this.mBubbleRadius;
            limit = this.mArrowOffsetLimit;
        }
        return room - limit;
    }

    /**
     * Height of the decoration region. It is 0 when the region is missing, because getDecoRegion
     * then returns an empty Rect.
     */
    private int getDecoHeight() {
        return getDecoRegion().bottom - getDecoRegion().top;
    }

    /**
     * Returns the reflected decoration mode, or -1 when calculateLayout has not stored an Integer,
     * which keeps isInwardFoldDecoMode false.
     */
    private int getDecoMode() {
        Object obj = this.mDecoMode;
        if (obj instanceof Integer) {
            return ((Integer) obj).intValue();
        }
        HwWidgetLogger.error("HnBubbleFrameLayout", "DecoMode is illegal.", null);
        return -1;
    }

    /**
     * Returns the reflected decoration rect, or a fresh empty Rect when none of the right type is
     * stored.
     */
    private Rect getDecoRegion() {
        Object obj = this.mDecoRegion;
        if (obj instanceof Rect) {
            return (Rect) obj;
        }
        HwWidgetLogger.error("HnBubbleFrameLayout", "DecoMode is illegal.", null);
        return new Rect();
    }

    /**
     * Width of the decoration region, 0 when the region is missing.
     */
    private int getDecoWidth() {
        return getDecoRegion().right - getDecoRegion().left;
    }

    /**
     * Asks the fold manager for its display mode by reflection on every call. Returns -1 without a
     * manager or for a non-Integer result.
     */
    private int getDisplayMode() {
        Object obj = this.mHwFoldScreenManagerEx;
        if (obj == null) {
            HwWidgetLogger.error("HnBubbleFrameLayout", "mHwFoldScreenManagerEx is null.", null);
            return -1;
        }
        Object displayMode = ReflectUtils.invokeMethod(obj, "getDisplayMode", null, null, "com.hihonor.android.fsm.HwFoldScreenManagerEx");
        if (displayMode instanceof Integer) {
            return ((Integer) displayMode).intValue();
        }
        HwWidgetLogger.error("HnBubbleFrameLayout", "DisplayMode can not instanceof Integer.", null);
        return -1;
    }

    /**
     * Loads entry and exit alpha, scale, duration and the exit interpolators from the named
     * animation scene. On ParameterInvalidException the error is logged, and fields not yet read
     * keep their defaults of 0 or null; a null interpolator on a ValueAnimator falls back to
     * linear.
     */
    private void getParameters() {
        try {
            this.mAnimScene = new AnimScene(this.mContext, "anim_bubble_show_and_dismiss");
            this.mFromAlpha = ((Float) this.mAnimScene.getParameter("bubble", "bubbleAnim", "fromAlpha", AnimScene.TypeValue.TYPE_FLOAT)).floatValue();
            this.mToAlpha = ((Float) this.mAnimScene.getParameter("bubble", "bubbleAnim", "toAlpha", AnimScene.TypeValue.TYPE_FLOAT)).floatValue();
            this.mFromScale = ((Float) this.mAnimScene.getParameter("bubble", "bubbleAnim", "fromScale", AnimScene.TypeValue.TYPE_FLOAT)).floatValue();
            this.mToScale = ((Float) this.mAnimScene.getParameter("bubble", "bubbleAnim", "toScale", AnimScene.TypeValue.TYPE_FLOAT)).floatValue();
            this.mLongDuration = ((Integer) this.mAnimScene.getParameter("bubble", "bubbleAnim", "longDuration", AnimScene.TypeValue.TYPE_INT)).intValue();
            this.mScaleExitInterpolator = (Interpolator) this.mAnimScene.getParameter("bubble", "bubbleAnim", "scaleExitInterpolator", AnimScene.TypeValue.TYPE_INTERPOLATOR);
            this.mAlphaExitInterpolator = (Interpolator) this.mAnimScene.getParameter("bubble", "bubbleAnim", "alphaExitInterpolator", AnimScene.TypeValue.TYPE_INTERPOLATOR);
            this.mAnimDuration = this.mLongDuration;
        } catch (ParameterInvalidException e) {
            HwWidgetLogger.error("HnBubbleFrameLayout", e.getMessage(), null);
        }
    }

    /**
     * Start coordinate of the arrow base along the bubble edge: half the bubble size minus half
     * the arrow width, plus the content origin, plus mArrowOffset when it is nonzero and within
     * getArrowAvailableOffset. Width 300, arrow width 40, offset 30 and content left 0 give 150 -
     * 20 + 30 = 160. An offset beyond the limit falls back to the centered 130 rather than being
     * clamped.
     */
    private int getReferencePosition() {
        int arrowAvailableOffset = getArrowAvailableOffset();
        if (Math.abs(this.mArrowOffset) <= arrowAvailableOffset && this.mArrowOffset != 0) {
            return this.mArrowVertical ? (this.mBubbleWidth / 2) - (this.mArrowWidth / 2) + this.mArrowOffset + this.mContentLeft : (this.mBubbleHeight / 2) - (this.mArrowWidth / 2) + this.mArrowOffset + this.mContentTop;
        }
        return this.mArrowVertical ? (this.mBubbleWidth / 2) - (this.mArrowWidth / 2) + this.mContentLeft : (this.mBubbleHeight / 2) - (this.mArrowWidth / 2) + this.mContentTop;
    }

    /**
     * Records a concrete side, derives the arrow axis and base width, and pads the arrow side by
     * mDefaultArrowHeight so the children stay inside the body. START and END can arrive here
     * through applyArrowDirection; they count as horizontal with no padding until calculateLayout
     * maps them.
     */
    private void setArrowDirectionInternal(HnBubbleStyle.ArrowDirection arrowDirection) {
        this.mArrowDirection = arrowDirection;
        if (arrowDirection == HnBubbleStyle.ArrowDirection.TOP || arrowDirection == HnBubbleStyle.ArrowDirection.BOTTOM) {
            this.mArrowVertical = true;
            this.mArrowWidth = this.mVerticalArrowWidth;
        } else {
            this.mArrowVertical = false;
            this.mArrowWidth = this.mHorizontalArrowWidth;
        }
        setArrowPadding(this.mDefaultArrowHeight);
    }

    /**
     * Stores the offset and rebuilds mBubblePath. The arrow outline is traced from the reference
     * position out to the tip and back with quadratic curves and straight runs, closed, and
     * appended to a rounded rectangle covering the content rect. The fill color is reset to
     * mBubbleColor, which clears any pressed color.
     */
    private void setArrowOffsetInternal(int offset) {
        this.mArrowOffset = offset;
        this.mFillPaint.setColor(this.mBubbleColor);
        Path path = this.mArrowPath;
        path.reset();
        int referencePosition = getReferencePosition();
        switch (this.mArrowDirection) {
            // LEFT arrow grows leftward from mContentLeft, running downward from the reference y
            // and returning to the edge at reference + mHorizontalTargetY5.
            case LEFT: {
                path.moveTo((float) this.mContentLeft, (float) referencePosition);
                int i2 = this.mContentLeft;
                path.quadTo((float) i2, (float) (this.mHorizontalCtrlY1 + referencePosition), i2 - this.mHorizontalTargetX1, referencePosition + this.mHorizontalTargetY1);
                path.lineTo(this.mContentLeft - this.mHorizontalTargetX2, referencePosition + this.mHorizontalTargetY2);
                int i3 = this.mContentLeft;
                path.quadTo(i3 - this.mHorizontalCtrlX2, (float) (this.mHorizontalCtrlY2 + referencePosition), i3 - this.mHorizontalTargetX3, referencePosition + this.mHorizontalTargetY3);
                path.lineTo(this.mContentLeft - this.mHorizontalTargetX4, referencePosition + this.mHorizontalTargetY4);
                int i4 = this.mContentLeft;
                path.quadTo(i4 - this.mHorizontalCtrlX3, (float) (this.mHorizontalCtrlY3 + referencePosition), (float) i4, referencePosition + this.mHorizontalTargetY5);
                break;
            }
            // TOP arrow rises above mContentTop, running rightward from the reference x and
            // returning to the edge at reference + mVerticalTargetX5.
            case TOP: {
                path.moveTo((float) referencePosition, (float) this.mContentTop);
                float f = referencePosition + this.mVerticalCtrlX1;
                int i5 = this.mContentTop;
                path.quadTo(f, (float) i5, referencePosition + this.mVerticalTargetX1, i5 - this.mVerticalTargetY1);
                path.lineTo(referencePosition + this.mVerticalTargetX2, this.mContentTop - this.mVerticalTargetY2);
                float f2 = referencePosition + this.mVerticalCtrlX2;
                int i6 = this.mContentTop;
                path.quadTo(f2, (float) (i6 - this.mVerticalCtrlY2), referencePosition + this.mVerticalTargetX3, i6 - this.mVerticalTargetY3);
                path.lineTo(referencePosition + this.mVerticalTargetX4, this.mContentTop - this.mVerticalTargetY4);
                float f3 = referencePosition + this.mVerticalCtrlX3;
                float f4 = this.mContentTop;
                path.quadTo(f3, f4, referencePosition + this.mVerticalTargetX5, f4);
                break;
            }
            // Mirror of LEFT, growing rightward from mContentRight.
            case RIGHT: {
                path.moveTo((float) this.mContentRight, (float) referencePosition);
                int i7 = this.mContentRight;
                path.quadTo((float) i7, (float) (this.mHorizontalCtrlY1 + referencePosition), i7 + this.mHorizontalTargetX1, referencePosition + this.mHorizontalTargetY1);
                path.lineTo(this.mContentRight + this.mHorizontalTargetX2, referencePosition + this.mHorizontalTargetY2);
                int i8 = this.mContentRight;
                path.quadTo(i8 + this.mHorizontalCtrlX2, (float) (this.mHorizontalCtrlY2 + referencePosition), i8 + this.mHorizontalTargetX3, referencePosition + this.mHorizontalTargetY3);
                path.lineTo(this.mContentRight + this.mHorizontalTargetX4, referencePosition + this.mHorizontalTargetY4);
                int i9 = this.mContentRight;
                path.quadTo(i9 + this.mHorizontalCtrlX3, (float) (this.mHorizontalCtrlY3 + referencePosition), (float) i9, referencePosition + this.mHorizontalTargetY5);
                break;
            }
            // Mirror of TOP, hanging below mContentBottom.
            case BOTTOM: {
                path.moveTo((float) referencePosition, (float) this.mContentBottom);
                float f5 = referencePosition + this.mVerticalCtrlX1;
                int i10 = this.mContentBottom;
                path.quadTo(f5, (float) i10, referencePosition + this.mVerticalTargetX1, i10 + this.mVerticalTargetY1);
                path.lineTo(referencePosition + this.mVerticalTargetX2, this.mContentBottom + this.mVerticalTargetY2);
                float f6 = referencePosition + this.mVerticalCtrlX2;
                int i11 = this.mContentBottom;
                path.quadTo(f6, (float) (i11 + this.mVerticalCtrlY2), referencePosition + this.mVerticalTargetX3, i11 + this.mVerticalTargetY3);
                path.lineTo(referencePosition + this.mVerticalTargetX4, this.mContentBottom + this.mVerticalTargetY4);
                float f7 = referencePosition + this.mVerticalCtrlX3;
                float f8 = this.mContentBottom;
                path.quadTo(f7, f8, referencePosition + this.mVerticalTargetX5, f8);
                break;
            }
            // START, END or AUTO leave the arrow contour empty, so only the rounded body is drawn.
            default:
                break;
        }
        path.close();
        RectF rectF = new RectF((float) this.mContentLeft, (float) this.mContentTop, (float) this.mContentRight, (float) this.mContentBottom);
        // The rounded body comes from HnCurvatureRoundUtils using this view's round type, and the
        // arrow is added to it as a separate contour.
        this.mBubblePath = HnCurvatureRoundUtils.getRoundPathWithType(this.mContext, (Path) null, HnCurvatureRoundUtils.getWidgetsRoundType(this), rectF, (float) this.mBubbleRadius);
        this.mBubblePath.addPath(path);
        invalidate();
    }

    /**
     * Puts the given padding on the arrow side only and clears the other three, so padding set
     * anywhere else is overwritten.
     */
    private void setArrowPadding(int i) {
        switch (this.mArrowDirection) {
            case LEFT:
                setPadding(i, 0, 0, 0);
                break;
            case TOP:
                setPadding(0, i, 0, 0);
                break;
            case RIGHT:
                setPadding(0, 0, i, 0);
                break;
            case BOTTOM:
                setPadding(0, 0, 0, i);
                break;
            default:
                setPadding(0, 0, 0, 0);
                break;
        }
    }

    private void setColorContrastEnhance(boolean z) {
    }

    /**
     * Reloads the y offset, blur radius and color from row i of one of two tables, where a base
     * type of 1 selects BASE_TYPE_SHADOW_LEVELS. It then reapplies the shadow layer;
     * mShadowOffsetX keeps its configured value.
     */
    private void setShadowParams(int i) {
        if (this.mShadowBaseType != 1) {
            this.mShadowOffsetY = (int) (HnBubbleStyle.DEFAULT_SHADOW_LEVELS[i][0] * this.mDisplayDensity);
            this.mShadowElevation = (int) (HnBubbleStyle.DEFAULT_SHADOW_LEVELS[i][1] * this.mDisplayDensity);
            this.mShadowColor = getResources().getColor(HnBubbleStyle.DEFAULT_SHADOW_LEVELS[i][2]);
        } else {
            this.mShadowOffsetY = (int) (HnBubbleStyle.BASE_TYPE_SHADOW_LEVELS[i][0] * this.mDisplayDensity);
            this.mShadowElevation = (int) (HnBubbleStyle.BASE_TYPE_SHADOW_LEVELS[i][1] * this.mDisplayDensity);
            this.mShadowColor = getResources().getColor(HnBubbleStyle.BASE_TYPE_SHADOW_LEVELS[i][2]);
        }
        this.mShadowPaint.setShadowLayer(this.mShadowElevation, this.mShadowOffsetX, this.mShadowOffsetY, this.mShadowColor);
        this.mShadowAlpha = this.mShadowColor >> 24;
    }

    /**
     * Starts the shift at -mArrowOffset so the bubble slides opposite to the arrow and the arrow
     * stays over the anchor. It then adds the overflow past the screen margin (safe padding plus
     * mEdgeSpace) on whichever side is short, checking the start side first. Width 300, offset 0,
     * anchor x 100, no padding and edge 16 give arrow center 150 and start space 100 - 150 - 16 =
     * -66, so the shift becomes 66.
     */
    public final void computeArrowShift() {
        if (this.mArrowVertical) {
            int bubbleWidth = this.mBubbleWidth;
            int arrowOffset = this.mArrowOffset;
            int arrowCenter = (bubbleWidth / 2) + arrowOffset;
            int startSpace = ((this.mAnchorCenterX - arrowCenter) - this.mSafeInsetPadding[0]) - this.mEdgeSpace;
            int endSpace = (((this.mAvailableSize[0] - this.mAnchorCenterX) - (bubbleWidth - arrowCenter)) - this.mSafeInsetPadding[2]) - this.mEdgeSpace;
            int shift = -arrowOffset;
            this.mHorizontalArrowShift = shift;
            if (startSpace < 0) {
                this.mHorizontalArrowShift = shift + (-startSpace);
            } else if (endSpace < 0) {
                this.mHorizontalArrowShift = shift + endSpace;
            }
        } else {
            // Same calculation for LEFT and RIGHT arrows along y, using the top and bottom
            // padding.
            int bubbleHeight = this.mBubbleHeight;
            int arrowOffset = this.mArrowOffset;
            int arrowCenter = (bubbleHeight / 2) + arrowOffset;
            int topSpace = ((this.mAnchorCenterY - arrowCenter) - this.mSafeInsetPadding[1]) - this.mEdgeSpace;
            int bottomSpace = (((this.mAvailableSize[1] - this.mAnchorCenterY) - (bubbleHeight - arrowCenter)) - this.mSafeInsetPadding[3]) - this.mEdgeSpace;
            if (topSpace < 0) {
                this.mVerticalArrowShift = (-topSpace) - arrowOffset;
            } else if (bottomSpace < 0) {
                this.mVerticalArrowShift = bottomSpace - arrowOffset;
            } else {
                this.mVerticalArrowShift = -arrowOffset;
            }
        }
    }

    /**
     * Jumps any running exit animation to its end state so a new show animation doesn't run
     * against it.
     */
    public final void endExitAnimators() {
        ValueAnimator valueAnimator = this.mAlphaExitAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.mAlphaExitAnimator.end();
        }
        ValueAnimator valueAnimator2 = this.mScaleExitAnimator;
        if (valueAnimator2 != null && valueAnimator2.isRunning()) {
            this.mScaleExitAnimator.end();
        }
    }

    /**
     * A fixed anchor point always passes. Otherwise the anchor view must be set, VISIBLE and
     * attached to a window, because calculateLayout reads its window and screen location.
     */
    public final boolean isAnchorValid() {
        if (this.mAnchorFixed) {
            return true;
        }
        View view = this.mAnchorView;
        if (view != null && view.getVisibility() == 0 && this.mAnchorView.isAttachedToWindow()) {
            return true;
        }
        HwWidgetLogger.error("HnBubbleFrameLayout", "anchor view is null or view is gone,do not show bubble", null);
        return false;
    }

    /**
     * True while either show animator is still running; startShowAnimation uses it to avoid
     * restarting them.
     */
    public final boolean isShowAnimating() {
        return this.mAlphaAnimator.isRunning() || this.mScaleAnimator.isRunning();
    }

    /**
     * True only on a vertical inward-fold device in display mode 2 with decoration mode 1. The
     * field check runs first, so other devices skip both reflective calls.
     */
    public final boolean isInwardFoldDecoMode() {
        return this.mVerticalInwardFold && getDisplayMode() == 2 && getDecoMode() == 1;
    }

    /**
     * Null is ignored. AUTO is only recorded and leaves the current side as it is; any other value
     * is applied at once and resolved again by calculateLayout.
     */
    public final void applyArrowDirection(HnBubbleStyle.ArrowDirection arrowDirection) {
        if (arrowDirection == null) {
            return;
        }
        this.mRequestedArrowDirection = arrowDirection;
        if (arrowDirection != HnBubbleStyle.ArrowDirection.AUTO) {
            setArrowDirectionInternal(arrowDirection);
        }
    }

    /**
     * Accepts levels 0 to 3, which setShadowParams uses as the row index into the shadow tables;
     * anything else throws.
     */
    public void applyShadowLevel(int i) {
        if (i < 0 || i >= 4) {
            throw new IllegalArgumentException("Level not valid");
        }
        setShadowParams(i);
    }

    public View getAnchorView() {
        return this.mAnchorView;
    }

    public int getAnimDuration() {
        return this.mAnimDuration;
    }

    public HnBubbleStyle.ArrowDirection getArrowDirection() {
        return this.mArrowDirection;
    }

    public int getArrowOffset() {
        return this.mArrowOffset;
    }

    public int getArrowPointSpace() {
        return this.mArrowPointSpace;
    }

    public boolean getBlurStatus() {
        return this.mBlurStatus;
    }

    public ImmersiveEffectController getBlurSwitch() {
        return this.mBlurSwitch;
    }

    public int getBubbleColor() {
        return this.mBubbleColor;
    }

    /**
     * This plain bubble has no image, title, message, cancel or button views, so these accessors
     * return null and the offsets return 0.
     */
    public HwImageView getBubbleImageView() {
        return null;
    }

    public HwTextView getBubbleMessageView() {
        return null;
    }

    public int getBubbleOffsetX() {
        return 0;
    }

    public int getBubbleOffsetY() {
        return 0;
    }

    public Path getBubblePath() {
        return this.mBubblePath;
    }

    public int getBubbleRadius() {
        return this.mBubbleRadius;
    }

    public HwTextView getBubbleTitleView() {
        return null;
    }

    public HwImageView getCancelButtonView() {
        return null;
    }

    /**
     * Asks the column helper for a suggested width using margin type 1 and the current
     * mAvailableSize, first removing the decoration width when the bubble overlaps the decoration.
     * mAvailableSize must already be filled by calculateLayout. Callers ignore a result that is
     * negative or larger than the available width.
     */
    public int getColumnSuggestWidth() {
        int[] availableSize = this.mAvailableSize;
        int availableWidth = availableSize[0];
        int availableHeight = availableSize[1];
        CardDimensionHelper helper = this.mColumnHelper;
        int marginType = helper.marginType;
        helper.setMarginType(1);
        boolean overlapping = isOverlappingDeco();
        float density = this.mDensity;
        if (overlapping) {
            // Leave out the decoration region from the usable width.
            helper.updateScreenInfo(getContext(), this.mAvailableSize[0] - getDecoWidth(), this.mAvailableSize[1], density);
        } else {
            Context context = getContext();
            int[] size = this.mAvailableSize;
            helper.updateScreenInfo(context, size[0], size[1], density);
        }
        return helper.columnInfo.suggestWidth;
    }

    public int getCutoutMode() {
        return this.mCutoutMode;
    }

    public HwButton getFirstButton() {
        return null;
    }

    public String getHonorWidgetName() {
        return HnBubbleFrameLayout.class.getName();
    }

    public int getMinHeight() {
        return this.mMinHeight;
    }

    /**
     * Returns the built-in minimum for the current arrow axis; only onMeasure applies an override
     * from setMinWidth.
     */
    public int getMinWidth() {
        return this.mArrowVertical ? this.mVerticalMinWidth : this.mHorizontalMinWidth;
    }

    public HwButton getSecondButton() {
        return null;
    }

    public int getShadowElevation() {
        return this.mShadowElevation;
    }

    public int getShadowOffsetX() {
        return this.mShadowOffsetX;
    }

    public int getShadowOffsetY() {
        return this.mShadowOffsetY;
    }

    /**
     * Ends any exit animation first. When animation is enabled and not already running, both show
     * animators restart at mShowDuration. When animation is disabled, they jump to their end
     * values and the shadow is restored to mShadowColor at full strength.
     */
    public void startShowAnimation() {
        endExitAnimators();
        if (this.mAnimationEnabled && !isShowAnimating()) {
            this.mScaleAnimator.setDuration((long) this.mShowDuration);
            this.mAlphaAnimator.setDuration((long) this.mShowDuration);
            this.mScaleAnimator.start();
            this.mAlphaAnimator.start();
        } else if (!this.mAnimationEnabled) {
            this.mScaleAnimator.end();
            this.mAlphaAnimator.end();
            this.mShadowPaint.setShadowLayer(this.mShadowElevation, this.mShadowOffsetX, this.mShadowOffsetY, this.mShadowColor);
        }
    }

    /**
     * Decides whether the bubble would reach the decoration region on an inward-fold layout. In
     * rotations 0 and 1 this holds when the anchor center lies below screen height minus
     * decoration height. In rotations 2 and 3 it depends on the side: BOTTOM when the space above
     * the anchor, less point space, edge space and minimum height, is below the decoration height;
     * TOP when the anchor bottom is within it; RIGHT when the measured height exceeds it or the
     * anchor top minus edge space falls within it.
     */
    public final boolean isOverlappingDeco() {
        if (isInwardFoldDecoMode()) {
            if (this.mAnchorCenterY > this.mScreenHeight - getDecoHeight()) {
                if (this.mRotation == 0 || this.mRotation == 1) {
                    return true;
                }
            }
            if (this.mArrowDirection == HnBubbleStyle.ArrowDirection.BOTTOM && this.mAnchorWindowRect.top - this.mArrowPointSpace - this.mEdgeSpace - this.mMinHeight < getDecoHeight()) {
                if (this.mRotation == 3 || this.mRotation == 2) {
                    return true;
                }
            }
            if (this.mArrowDirection == HnBubbleStyle.ArrowDirection.TOP && this.mAnchorWindowRect.bottom < getDecoHeight()) {
                if (this.mRotation == 3 || this.mRotation == 2) {
                    return true;
                }
            }
            if (this.mArrowDirection == HnBubbleStyle.ArrowDirection.RIGHT && (this.mRotation == 3 || this.mRotation == 2)) {
                if (getMeasuredHeight() > getDecoHeight()) {
                    return true;
                }
                if (this.mAnchorWindowRect.top - this.mEdgeSpace < getDecoHeight()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Full layout pass. It reads insets, decoration data, window size and rotation, anchor
     * geometry and orientation, then sets the available size and safe padding, resolves the arrow
     * side, computes the width and height limits, measures, and places the bubble through
     * calculatePosition. Each step reads fields set by earlier steps, so their order matters.
     */
    public final void calculateLayout() {
        Context context = this.mContext;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsets windowInsets;
        // From API 30, insets come from the current window metrics; earlier levels use the root
        // window insets, which are null before the view is attached.
        if (sdkInt >= Build.VERSION_CODES.R) {
            windowInsets = windowManager.getCurrentWindowMetrics().getWindowInsets();
        } else {
            windowInsets = getRootWindowInsets();
        }
        // Decoration region, safe inset and mode are fetched by reflection on each pass. When the
        // region helper comes back null, the three fields keep their previous values.
        Object decoRegionEx = ReflectUtils.invokeMethod(this.mWindowParamsEx, "getDisplayDecoRegion", new Class[]{WindowInsets.class},
                new Object[]{windowInsets}, "com.hihonor.android.view.WindowManagerEx$LayoutParamsEx");
        this.mDisplayDecoRegionEx = decoRegionEx;
        if (decoRegionEx != null) {
            this.mDecoRegion = ReflectUtils.invokeMethod(decoRegionEx, "getDecoRegion", null, null, "com.hihonor.android.view.DisplayDecoRegionEx");
            this.mDecoSafeInset = ReflectUtils.invokeMethod(this.mDisplayDecoRegionEx, "getDecoSafeInset", null, null, "com.hihonor.android.view.DisplayDecoRegionEx");
            this.mDecoMode = ReflectUtils.invokeMethod(null, "getDisplayDecoMode", new Class[]{View.class}, new Object[]{this.mAnchorView},
                    "com.hihonor.android.view.WindowManagerEx$LayoutParamsEx");
            // On inward-fold decoration layouts, the top and bottom screen insets are rebuilt from
            // the live status bar, navigation bar and cutout insets. Rotations 0 and 2 also count
            // the cutout top, while rotations 1 and 3 take the larger of the system-window and
            // status-bar tops.
            if (isInwardFoldDecoMode() && windowInsets != null && sdkInt >= Build.VERSION_CODES.R) {
                Insets insetsCompat = CompatUtils.getInsetsCompat(WindowInsets.Type.statusBars(), windowInsets);
                Insets insetsCompat2 = CompatUtils.getInsetsCompat(WindowInsets.Type.navigationBars(), windowInsets);
                Insets insetsCompat3 = CompatUtils.getInsetsCompat(WindowInsets.Type.displayCutout(), windowInsets);
                Insets systemWindowInsets = windowInsets.getSystemWindowInsets();
                WindowManager windowManager2 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int rotation;
                if (windowManager2 != null) {
                    rotation = windowManager2.getDefaultDisplay().getRotation();
                } else {
                    rotation = 0;
                }
                if (rotation != 0 && rotation != 2) {
                    if (rotation == 1) {
                        this.mScreenInsets[1] = Math.max(systemWindowInsets.top, insetsCompat.top);
                        this.mScreenInsets[3] = insetsCompat2.bottom;
                    } else if (rotation == 3) {
                        this.mScreenInsets[1] = Math.max(systemWindowInsets.top, insetsCompat.top);
                        this.mScreenInsets[3] = insetsCompat2.bottom;
                    }
                } else {
                    this.mScreenInsets[1] = Math.max(systemWindowInsets.top, Math.max(insetsCompat.top, insetsCompat3.top));
                    this.mScreenInsets[3] = insetsCompat2.bottom;
                }
            }
        }
        WindowManager windowManager3;
        int width;
        // Window bounds are used on API 30 and later, display metrics otherwise, queried
        // separately for width and height.
        if (sdkInt >= Build.VERSION_CODES.R && (windowManager3 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE)) != null) {
            width = windowManager3.getCurrentWindowMetrics().getBounds().width();
        } else {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        this.mScreenWidth = width;
        // The Activity's cutout mode (LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_*: 0 default, 1
        // short edges, 2 never, 3 always) replaces any value from setCutoutMode on every pass.
        if (context instanceof Activity) {
            this.mCutoutMode = ((Activity) context).getWindow().getAttributes().layoutInDisplayCutoutMode;
        }
        WindowManager windowManager4;
        int height;
        if (sdkInt >= Build.VERSION_CODES.R && (windowManager4 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE)) != null) {
            height = windowManager4.getCurrentWindowMetrics().getBounds().height();
        } else {
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        this.mScreenHeight = height;
        WindowManager windowManager5 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.mRotation = windowManager5 != null ? windowManager5.getDefaultDisplay().getRotation() : 0;
        // Without an anchor view both rects become empty, so the anchor center falls at 0,0 unless
        // a fixed anchor is used.
        View anchorView = this.mAnchorView;
        if (anchorView == null) {
            HwWidgetLogger.error("HnBubbleFrameLayout", "you need set an anchor view", null);
            this.mAnchorWindowRect = new RectF();
        } else {
            int[] iArr = new int[2];
            anchorView.getLocationInWindow(iArr);
            this.mAnchorWindowRect = new RectF((float) iArr[0], (float) iArr[1], anchorView.getWidth() + iArr[0], anchorView.getHeight() + iArr[1]);
        }
        View anchorView2 = this.mAnchorView;
        if (anchorView2 == null) {
            HwWidgetLogger.error("HnBubbleFrameLayout", "you need set an anchor view", null);
            this.mAnchorScreenRect = new RectF();
        } else {
            int[] iArr2 = new int[2];
            anchorView2.getLocationOnScreen(iArr2);
            this.mAnchorScreenRect = new RectF((float) iArr2[0], (float) iArr2[1], anchorView2.getWidth() + iArr2[0], anchorView2.getHeight() + iArr2[1]);
        }
        // Layout direction 1 is LAYOUT_DIRECTION_RTL; it mirrors START/END and explicit arrow
        // offsets.
        this.mRtl = getLayoutDirection() == 1;
        boolean portrait;
        // A value pinned with setWhetherPortrait wins. Embedded activities compare window width to
        // height, and all other cases treat rotations 0 and 2 as portrait.
        if (this.mPortraitSet) {
            portrait = this.mWhetherPortrait;
        } else if (this.mActivityEmbedded) {
            portrait = this.mScreenWidth <= this.mScreenHeight;
        } else {
            int i2 = this.mRotation;
            portrait = i2 == 0 || i2 == 2;
        }
        this.mLayoutPortrait = portrait;
        boolean anchorFixed = this.mAnchorFixed;
        // The float sum is cast to int before halving, so left 100 and right 161 give 130.
        this.mAnchorCenterX = anchorFixed ? this.mFixedAnchorX : (int) (this.mAnchorWindowRect.right + this.mAnchorWindowRect.left) / 2;
        this.mAnchorCenterY = anchorFixed ? this.mFixedAnchorY : (int) (this.mAnchorWindowRect.bottom + this.mAnchorWindowRect.top) / 2;
        int fixedWidth = this.mFixedWidth;
        int fixedHeight = this.mFixedHeight;
        // Orders the window size by orientation: a 1080x2400 window laid out in landscape gives
        // 2400 wide by 1080 high. mConfigChangeRebuild keeps the window's own width and height
        // instead.
        if (fixedWidth == -1 && fixedHeight == -1) {
            if (this.mConfigChangeRebuild) {
                int[] iArr4 = this.mAvailableSize;
                iArr4[0] = this.mScreenWidth;
                iArr4[1] = this.mScreenHeight;
            } else if (portrait) {
                this.mAvailableSize[0] = Math.min(this.mScreenWidth, this.mScreenHeight);
                this.mAvailableSize[1] = Math.max(this.mScreenWidth, this.mScreenHeight);
            } else {
                this.mAvailableSize[0] = Math.max(this.mScreenWidth, this.mScreenHeight);
                this.mAvailableSize[1] = Math.min(this.mScreenWidth, this.mScreenHeight);
            }
            // mSafeInsetPadding is recomputed only below, so these subtractions use the raw top
            // inset from mScreenInsets.
            int i3 = this.mCutoutMode;
            if (i3 == 2) {
                if (this.mLayoutPortrait) {
                    this.mAvailableSize[1] -= this.mScreenInsets[1];
                } else if (!this.mVerticalInwardFold || getDisplayMode() != 2) {
                    this.mAvailableSize[0] -= this.mScreenInsets[1];
                }
            } else if (i3 == 0 && !this.mLayoutPortrait && (!this.mVerticalInwardFold || getDisplayMode() != 2)) {
                this.mAvailableSize[0] -= this.mScreenInsets[1];
            }
        } else {
            int[] iArr3 = this.mAvailableSize;
            iArr3[0] = fixedWidth;
            iArr3[1] = fixedHeight;
        }
        Rect safeInsets;
        // Explicit safe insets win. Otherwise the screen insets are rotated to the current
        // rotation, unless that is disabled or a fixed size is set, in which case all padding is
        // zero.
        if (this.mHasSafeInsets && (safeInsets = this.mSafeInsets) != null) {
            this.mSafeInsetPadding[0] = safeInsets.left;
            this.mSafeInsetPadding[1] = safeInsets.top;
            this.mSafeInsetPadding[2] = safeInsets.right;
            this.mSafeInsetPadding[3] = safeInsets.bottom;
        } else if (this.mApplySafeInsets && fixedWidth == -1 && fixedHeight == -1) {
            // Rotate the screen insets so that they match the current display rotation.
            int i5 = this.mRotation;
            if (i5 != 0) {
                if (i5 != 1) {
                    if (i5 != 2) {
                        if (i5 == 3) {
                            // Rotation 3 shifts indices by three: left takes bottom, top takes
                            // left, right takes top, bottom takes right. A top inset of 80
                            // therefore lands on the right, and it is cleared unless the cutout
                            // mode is 1 or 3.
                            for (int i6 = 0; i6 < 4; i6++) {
                                this.mSafeInsetPadding[i6] = this.mScreenInsets[(i6 + 3) % 4];
                            }
                            int i7 = this.mCutoutMode;
                            if (i7 != 3 && i7 != 1) {
                                this.mSafeInsetPadding[2] = 0;
                            }
                        }
                    } else {
                        // Rotation 2 swaps opposite sides, so a top inset lands on the bottom; it
                        // is cleared in cutout mode 2.
                        for (int i8 = 0; i8 < 4; i8++) {
                            this.mSafeInsetPadding[i8] = this.mScreenInsets[(i8 + 2) % 4];
                        }
                        if (this.mCutoutMode == 2) {
                            this.mSafeInsetPadding[3] = 0;
                        }
                    }
                } else {
                    // Rotation 1 shifts indices by one: left takes top, top takes right, right
                    // takes bottom, bottom takes left. A top inset of 80 therefore becomes left
                    // padding, and it is cleared unless the cutout mode is 1 or 3.
                    for (int i9 = 0; i9 < 4; i9++) {
                        this.mSafeInsetPadding[i9] = this.mScreenInsets[(i9 + 1) % 4];
                    }
                    int i10 = this.mCutoutMode;
                    if (i10 != 3 && i10 != 1) {
                        this.mSafeInsetPadding[0] = 0;
                    }
                }
            } else {
                // Rotation 0 copies the insets as they are and clears the top one in cutout mode
                // 2.
                for (int i11 = 0; i11 < 4; i11++) {
                    this.mSafeInsetPadding[i11] = this.mScreenInsets[i11];
                }
                if (this.mCutoutMode == 2) {
                    this.mSafeInsetPadding[1] = 0;
                }
            }
        } else {
            for (int i4 = 0; i4 < 4; i4++) {
                this.mSafeInsetPadding[i4] = 0;
            }
        }
        HnBubbleStyle.ArrowDirection requestedDirection = this.mRequestedArrowDirection;
        directionBlock:
        {
            // AUTO picks a side. With available width W, no padding, a horizontal threshold of 40
            // and a skew threshold of 100, the left skew band is 40 to 100 and the right one is
            // W-100 to W-40. An anchor center at 70 gets a skewed arrow at the left corner, 20
            // gets a LEFT arrow and W-20 a RIGHT arrow. The extra clauses repeat these tests with
            // the decoration width removed when the anchor sits in or beside the decoration on an
            // inward-fold layout.
            if (requestedDirection == HnBubbleStyle.ArrowDirection.AUTO) {
                int skewThreshold = this.mSkewArrowThreshold;
                int leftPadding = this.mSafeInsetPadding[0];
                int leftSkewEnd = skewThreshold + leftPadding;
                int horizontalThreshold = this.mHorizontalArrowThreshold;
                int leftSkewStart = leftPadding + horizontalThreshold;
                int availableWidth = this.mAvailableSize[0];
                int rightPadding = this.mSafeInsetPadding[2];
                int rightSkewStart = availableWidth - skewThreshold - rightPadding;
                int rightSkewEnd = availableWidth - horizontalThreshold - rightPadding;
                int anchorCenterX = this.mAnchorCenterX;
                if (anchorCenterX >= leftSkewStart && anchorCenterX <= leftSkewEnd
                        || isInwardFoldDecoMode() && this.mRotation == 0 && this.mAnchorCenterY > this.mScreenHeight - getDecoHeight()
                        && this.mAnchorCenterX - getDecoWidth() >= leftSkewStart && this.mAnchorCenterX - getDecoWidth() <= leftSkewEnd
                        || isInwardFoldDecoMode() && this.mRotation == 3 && isOverlappingDeco()
                        && this.mAnchorCenterX - getDecoWidth() >= leftSkewStart && this.mAnchorCenterX - getDecoWidth() <= leftSkewEnd) {
                    this.mArrowInRange = true;
                    this.mArrowOnLeft = true;
                } else if (this.mAnchorCenterX >= rightSkewStart && this.mAnchorCenterX <= rightSkewEnd
                        || isInwardFoldDecoMode() && this.mRotation == 1 && this.mAnchorCenterY > this.mScreenHeight - getDecoHeight()
                        && this.mAnchorCenterX >= rightSkewStart - getDecoWidth() && this.mAnchorCenterX <= rightSkewEnd - getDecoWidth()
                        || isInwardFoldDecoMode() && this.mRotation == 2 && isOverlappingDeco()
                        && this.mAnchorCenterX >= rightSkewStart - getDecoWidth() && this.mAnchorCenterX <= rightSkewEnd - getDecoWidth()) {
                    this.mArrowInRange = true;
                    this.mArrowOnLeft = false;
                } else {
                    // A LEFT or RIGHT result leaves the block. Skew cases and anchors away from
                    // the edges fall through to the top/bottom choice below.
                    if (this.mAnchorCenterX < leftSkewStart
                            || isInwardFoldDecoMode() && this.mRotation == 0 && this.mAnchorCenterY > this.mScreenHeight - getDecoHeight()
                            && this.mAnchorCenterX - getDecoWidth() < leftSkewStart
                            || isInwardFoldDecoMode() && this.mRotation == 3 && this.mAnchorCenterY < getDecoHeight()
                            && this.mAnchorCenterX - getDecoWidth() <= leftSkewStart) {
                        setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.LEFT);
                        break directionBlock;
                    }
                    if (this.mAnchorCenterX > rightSkewEnd
                            || isInwardFoldDecoMode() && this.mRotation == 1 && this.mAnchorCenterY > this.mScreenHeight - getDecoHeight()
                            && this.mAnchorCenterX >= rightSkewEnd - getDecoWidth()
                            || isInwardFoldDecoMode() && this.mRotation == 2 && this.mAnchorCenterY < getDecoHeight()
                            && this.mAnchorCenterX >= rightSkewEnd - getDecoWidth()) {
                        setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.RIGHT);
                        break directionBlock;
                    }
                }
                // Tall areas, at least 480 dp converted to pixels with rounding, choose by
                // position. An anchor in the upper third gets a TOP arrow with the bubble below
                // it, otherwise BOTTOM. With a height of 2400 px the cut is 800, so an anchor y of
                // 700 gives TOP.
                if (this.mAvailableSize[1] >= (int) (480 * context.getResources().getDisplayMetrics().density + 0.5f)) {
                    if (this.mAnchorCenterY < this.mAvailableSize[1] / 3) {
                        setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.TOP);
                    } else {
                        setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.BOTTOM);
                    }
                } else {
                    // Shorter areas keep the current vertical side or default to BOTTOM, then
                    // compare the room above (f) and below (f2) the anchor, less safe padding and
                    // edge space. On inward-fold layouts that do not overlap the decoration, its
                    // height is also removed from the side where it sits.
                    if (this.mArrowVertical) {
                        setArrowDirectionInternal(this.mArrowDirection);
                    } else {
                        setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.BOTTOM);
                    }
                    float f = (this.mAnchorWindowRect.top - this.mSafeInsetPadding[1]) - this.mEdgeSpace;
                    float f2 = (this.mAvailableSize[1] - this.mAnchorWindowRect.bottom) - this.mEdgeSpace;
                    if (!isOverlappingDeco() && isInwardFoldDecoMode()) {
                        if (this.mRotation != 3 && this.mRotation != 2) {
                            if (this.mRotation == 0 || this.mRotation == 1) {
                                f2 = this.mAvailableSize[1] - this.mAnchorWindowRect.bottom - getDecoHeight() - this.mEdgeSpace;
                            }
                        } else {
                            f = this.mAnchorWindowRect.top - getDecoHeight() - this.mEdgeSpace;
                        }
                    }
                    // Starting from BOTTOM with room above, the side with more room wins, so f of
                    // 100 and f2 of 300 switch to TOP. Starting from TOP, the comparison runs only
                    // when there is room below. When the tested side has no room, the side stays
                    // as it is.
                    if (f > 0.0f && this.mArrowDirection == HnBubbleStyle.ArrowDirection.BOTTOM) {
                        if (f < f2) {
                            setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.TOP);
                            break directionBlock;
                        }
                        setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.BOTTOM);
                        break directionBlock;
                    }
                    if (f2 > 0.0f && this.mArrowDirection == HnBubbleStyle.ArrowDirection.TOP) {
                        if (f < f2) {
                            setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.TOP);
                        } else {
                            setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.BOTTOM);
                        }
                    }
                }
            } else if (this.mArrowVertical) {
                int skewThreshold = this.mSkewArrowThreshold;
                int leftPadding = this.mSafeInsetPadding[0];
                int horizontalThreshold = this.mHorizontalArrowThreshold;
                int availableWidth = this.mAvailableSize[0];
                int rightPadding = this.mSafeInsetPadding[2];
                int rightSkewStart = availableWidth - skewThreshold - rightPadding;
                int rightSkewEnd = availableWidth - horizontalThreshold - rightPadding;
                int anchorCenterX = this.mAnchorCenterX;
                if (anchorCenterX >= leftPadding + horizontalThreshold && anchorCenterX <= skewThreshold + leftPadding) {
                    this.mArrowInRange = true;
                    this.mArrowOnLeft = true;
                } else if (anchorCenterX >= rightSkewStart && anchorCenterX <= rightSkewEnd) {
                    this.mArrowInRange = true;
                    this.mArrowOnLeft = false;
                }
            } else if (this.mRtl && this.mSupportRtl) {
                if (requestedDirection == HnBubbleStyle.ArrowDirection.START) {
                    setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.RIGHT);
                } else if (requestedDirection == HnBubbleStyle.ArrowDirection.END) {
                    setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.LEFT);
                }
            } else if (requestedDirection == HnBubbleStyle.ArrowDirection.START) {
                setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.LEFT);
            } else if (requestedDirection == HnBubbleStyle.ArrowDirection.END) {
                setArrowDirectionInternal(HnBubbleStyle.ArrowDirection.RIGHT);
            }
        }
        // Used only to decide whether mDefaultWidth can be applied as an exact width.
        int minWidth = this.mArrowVertical ? this.mVerticalMinWidth : this.mHorizontalMinWidth;
        // Limits are reset on each pass. The width is unlimited unless the arrow is horizontal,
        // and the default height limit is the available height less the safe padding and two edge
        // spaces.
        this.mHorizontalLimit = -1;
        this.mVerticalLimit = this.mAvailableSize[1] - this.mSafeInsetPadding[1] - this.mSafeInsetPadding[3] - this.mEdgeSpace * 2;
        // A LEFT arrow puts the bubble to the right of the anchor, so the width is bounded by the
        // space from the anchor's right edge to the right margin. With anchor right 200, point
        // space 8 and edge 16: 1080 - 200 - 8 - 0 - 16 = 856. Limits use screen coordinates, while
        // placement uses window coordinates.
        if (this.mArrowDirection == HnBubbleStyle.ArrowDirection.LEFT) {
            int anchorRight = this.mAnchorFixed ? this.mFixedAnchorX : (int) this.mAnchorScreenRect.right;
            this.mHorizontalLimit = this.mAvailableSize[0] - anchorRight - this.mArrowPointSpace - this.mSafeInsetPadding[2] - this.mEdgeSpace;
            if (isInwardFoldDecoMode() && this.mRotation == 1 && this.mAnchorCenterY > this.mScreenHeight - getDecoHeight()) {
                this.mHorizontalLimit = this.mAvailableSize[0] - anchorRight - this.mArrowPointSpace - this.mSafeInsetPadding[2] - this.mEdgeSpace - getDecoWidth();
            }
        } else if (this.mArrowDirection == HnBubbleStyle.ArrowDirection.RIGHT) {
            // A RIGHT arrow bounds the width by the space between the left margin and the anchor's
            // left edge, minus the decoration width where it sits on that side.
            int anchorLeft = this.mAnchorFixed ? this.mFixedAnchorX : (int) this.mAnchorScreenRect.left;
            this.mHorizontalLimit = anchorLeft - this.mArrowPointSpace - this.mSafeInsetPadding[0] - this.mEdgeSpace;
            if (isInwardFoldDecoMode() && (this.mRotation == 0 && this.mAnchorCenterY > this.mScreenHeight - getDecoHeight() || this.mRotation == 3 && isOverlappingDeco())) {
                this.mHorizontalLimit = anchorLeft - this.mArrowPointSpace - this.mSafeInsetPadding[0] - this.mEdgeSpace - getDecoWidth();
            }
        }
        // A TOP arrow puts the bubble below the anchor, so the height is bounded by the space
        // under the anchor bottom; a BOTTOM arrow uses the space above the anchor top.
        if (this.mArrowDirection == HnBubbleStyle.ArrowDirection.TOP) {
            int anchorBottom = this.mAnchorFixed ? this.mFixedAnchorY : (int) this.mAnchorScreenRect.bottom;
            this.mVerticalLimit = this.mAvailableSize[1] - anchorBottom - this.mArrowPointSpace - this.mSafeInsetPadding[3] - this.mEdgeSpace;
            if (isInwardFoldDecoMode() && (this.mRotation == 0 || this.mRotation == 1)) {
                this.mVerticalLimit = this.mAvailableSize[1] - anchorBottom - this.mArrowPointSpace - this.mSafeInsetPadding[3] - this.mEdgeSpace - getDecoHeight();
            }
        } else if (this.mArrowDirection == HnBubbleStyle.ArrowDirection.BOTTOM) {
            int anchorTop = this.mAnchorFixed ? this.mFixedAnchorY : (int) this.mAnchorScreenRect.top;
            this.mVerticalLimit = anchorTop - this.mArrowPointSpace - this.mSafeInsetPadding[1] - this.mEdgeSpace;
            if (isInwardFoldDecoMode() && (this.mRotation == 3 || this.mRotation == 2) && !isOverlappingDeco()) {
                this.mVerticalLimit = anchorTop - this.mArrowPointSpace - this.mSafeInsetPadding[1] - this.mEdgeSpace - getDecoHeight();
            }
        }
        // Width cap: start from the available width, narrow it to the column suggestion when that
        // is between 0 and the available width, then to mMaxWidth and the horizontal limit when
        // they are positive.
        int i12 = this.mAvailableSize[0];
        int columnSuggestWidth = getColumnSuggestWidth();
        if (columnSuggestWidth >= 0 && columnSuggestWidth <= i12) {
            i12 = columnSuggestWidth;
        }
        if (this.mMaxWidth > 0 && i12 > this.mMaxWidth) {
            i12 = this.mMaxWidth;
        }
        if (this.mHorizontalLimit > 0 && i12 > this.mHorizontalLimit) {
            i12 = this.mHorizontalLimit;
        }
        int availableHeight = this.mAvailableSize[1];
        // Height cap is the vertical limit when it is positive and smaller than the available
        // height, and never less than mMinHeight.
        int iMax = Math.max(this.mVerticalLimit > 0 && availableHeight > this.mVerticalLimit ? this.mVerticalLimit : availableHeight, this.mMinHeight);
        int widthSpec;
        // A default width strictly between the axis minimum and the cap is forced with EXACTLY;
        // otherwise the width is AT_MOST the cap. 1073741824 and Integer.MIN_VALUE are the EXACTLY
        // and AT_MOST modes.
        if (this.mDefaultWidth > minWidth && this.mDefaultWidth < i12) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(this.mDefaultWidth, 1073741824);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(i12, Integer.MIN_VALUE);
        }
        measure(widthSpec, View.MeasureSpec.makeMeasureSpec(iMax, Integer.MIN_VALUE));
        // Content that reaches the vertical limit is measured again at exactly that height.
        if (this.mVerticalLimit > 0 && getMeasuredHeight() >= this.mVerticalLimit) {
            measure(widthSpec, View.MeasureSpec.makeMeasureSpec(this.mVerticalLimit, 1073741824));
        }
        // Has to follow measure, since calculatePosition reads the measured size.
        calculatePosition();
    }

    /**
     * Turns the measured size and resolved side into the content rect, the window position in
     * mBubbleLeft and mBubbleTop, the arrow path and the scale pivot. It uses mArrowInRange,
     * mArrowOnLeft and both shifts and then clears them, so they only hold for one pass.
     */
    public final void calculatePosition() {
        this.mBubbleWidth = getMeasuredWidth();
        this.mBubbleHeight = getMeasuredHeight();
        // The content rect leaves out a band of mDefaultArrowHeight on the arrow side. For
        // example, a BOTTOM arrow of height 10 on a 300x120 view leaves the content from 0,0 to
        // 300,110.
        this.mContentLeft = this.mArrowDirection == HnBubbleStyle.ArrowDirection.LEFT ? this.mDefaultArrowHeight : 0;
        this.mContentTop = this.mArrowDirection == HnBubbleStyle.ArrowDirection.TOP ? this.mDefaultArrowHeight : 0;
        this.mContentRight = this.mBubbleWidth - (this.mArrowDirection == HnBubbleStyle.ArrowDirection.RIGHT ? this.mDefaultArrowHeight : 0);
        this.mContentBottom = this.mBubbleHeight - (this.mArrowDirection == HnBubbleStyle.ArrowDirection.BOTTOM ? this.mDefaultArrowHeight : 0);
        if (this.mArrowInRange) {
            // Skewed arrow placed next to a rounded corner of the bubble.
            if (this.mArrowOnLeft) {
                // Skew left: the bubble's left edge sits one corner radius left of the anchor
                // center, but no closer to the screen edge than edge space plus left padding.
                // Anchor x 70, radius 20 and edge 16 give a left edge of 50, so the arrow at
                // content left plus radius lands on x 70.
                this.mBubbleLeft = Math.max(this.mAnchorCenterX - this.mBubbleRadius, this.mEdgeSpace + this.mSafeInsetPadding[0]);
                if (this.mRtl) {
                    int availableWidth = this.mAvailableSize[0];
                }
                // Scaling pivots at the skewed arrow's corner position.
                setPivotX((float) this.mBubbleRadius);
            } else {
                // Skew right mirrors this from the right edge. Width 1080, anchor x 1000, radius
                // 20 and bubble width 300 give an end space of 60 and a left edge of 720, so the
                // arrow at content right minus radius lands on x 1000.
                int availableWidth = this.mAvailableSize[0];
                int endSpace = availableWidth - this.mAnchorCenterX - this.mBubbleRadius;
                int minEndSpace = this.mEdgeSpace + this.mSafeInsetPadding[2];
                this.mBubbleLeft = availableWidth - Math.max(endSpace, minEndSpace) - this.mBubbleWidth;
                if (this.mRtl) {
                    Math.max(endSpace, minEndSpace);
                }
                setPivotX((float) (this.mBubbleWidth - this.mBubbleRadius));
            }
            // TOP places the bubble below the anchor bottom plus point space and pivots at its
            // top; otherwise the bubble goes above the anchor top and pivots at its bottom.
            // mFixedAnchorY replaces the anchor edge whenever it isn't -1.
            if (this.mArrowDirection == HnBubbleStyle.ArrowDirection.TOP) {
                this.mBubbleTop = (this.mFixedAnchorY == -1 ? (int) this.mAnchorWindowRect.bottom : this.mFixedAnchorY) + this.mArrowPointSpace;
                setPivotY(0.0f);
            } else {
                int i = this.mFixedAnchorY == -1 ? (int) this.mAnchorWindowRect.top : this.mFixedAnchorY;
                int i2 = this.mBubbleHeight;
                this.mBubbleTop = (i - i2) - this.mArrowPointSpace;
                setPivotY((float) i2);
            }
            this.mFillPaint.setColor(this.mBubbleColor);
            // Skewed arrow contour, starting one radius in from the near corner and using the skew
            // offsets. Signs flip for the right-side corner and between top and bottom.
            Path path2 = this.mArrowPath;
            path2.reset();
            if (this.mArrowDirection == HnBubbleStyle.ArrowDirection.TOP) {
                if (this.mArrowOnLeft) {
                    int i3 = this.mContentLeft + this.mBubbleRadius;
                    path2.moveTo((float) i3, (float) this.mContentTop);
                    float f = i3 + this.mSkewCtrlX1;
                    int i4 = this.mContentTop;
                    path2.quadTo(f, (float) i4, i3 + this.mSkewTargetX1, i4 - this.mSkewTargetY1);
                    path2.lineTo(i3 + this.mSkewTargetX2, this.mContentTop - this.mSkewTargetY2);
                    float f2 = i3 + this.mSkewCtrlX2;
                    int i5 = this.mContentTop;
                    path2.quadTo(f2, (float) (i5 - this.mSkewCtrlY2), i3 + this.mSkewTargetX3, i5 - this.mSkewTargetY3);
                    path2.lineTo(i3 + this.mSkewTargetX4, this.mContentTop - this.mSkewTargetY4);
                    float f3 = i3 + this.mSkewCtrlX3;
                    float f3y = this.mContentTop;
                    path2.quadTo(f3, f3y, i3 + this.mSkewTargetX5, f3y);
                } else {
                    int i7 = this.mContentRight - this.mBubbleRadius;
                    path2.moveTo((float) i7, (float) this.mContentTop);
                    float f4 = i7 - this.mSkewCtrlX1;
                    int i8 = this.mContentTop;
                    path2.quadTo(f4, (float) i8, i7 - this.mSkewTargetX1, i8 - this.mSkewTargetY1);
                    path2.lineTo(i7 - this.mSkewTargetX2, this.mContentTop - this.mSkewTargetY2);
                    float f5 = i7 - this.mSkewCtrlX2;
                    int i9 = this.mContentTop;
                    path2.quadTo(f5, (float) (i9 - this.mSkewCtrlY2), i7 - this.mSkewTargetX3, i9 - this.mSkewTargetY3);
                    path2.lineTo(i7 - this.mSkewTargetX4, this.mContentTop - this.mSkewTargetY4);
                    float f6 = i7 - this.mSkewCtrlX3;
                    float f6y = this.mContentTop;
                    path2.quadTo(f6, f6y, i7 - this.mSkewTargetX5, f6y);
                }
            } else if (this.mArrowOnLeft) {
                int i11 = this.mContentLeft + this.mBubbleRadius;
                path2.moveTo((float) i11, (float) this.mContentBottom);
                float f7 = i11 + this.mSkewCtrlX1;
                int i12 = this.mContentBottom;
                path2.quadTo(f7, (float) i12, i11 + this.mSkewTargetX1, i12 + this.mSkewTargetY1);
                path2.lineTo(i11 + this.mSkewTargetX2, this.mContentBottom + this.mSkewTargetY2);
                float f8 = i11 + this.mSkewCtrlX2;
                int i13 = this.mContentBottom;
                path2.quadTo(f8, (float) (i13 + this.mSkewCtrlY2), i11 + this.mSkewTargetX3, i13 + this.mSkewTargetY3);
                path2.lineTo(i11 + this.mSkewTargetX4, this.mContentBottom + this.mSkewTargetY4);
                float f9 = i11 + this.mSkewCtrlX3;
                float f9y = this.mContentBottom;
                path2.quadTo(f9, f9y, i11 + this.mSkewTargetX5, f9y);
            } else {
                int i15 = this.mContentRight - this.mBubbleRadius;
                path2.moveTo((float) i15, (float) this.mContentBottom);
                float f10 = i15 - this.mSkewCtrlX1;
                int i16 = this.mContentBottom;
                path2.quadTo(f10, (float) i16, i15 - this.mSkewTargetX1, i16 + this.mSkewTargetY1);
                path2.lineTo(i15 - this.mSkewTargetX2, this.mContentBottom + this.mSkewTargetY2);
                float f11 = i15 - this.mSkewCtrlX2;
                int i17 = this.mContentBottom;
                path2.quadTo(f11, (float) (i17 + this.mSkewCtrlY2), i15 - this.mSkewTargetX3, i17 + this.mSkewTargetY3);
                path2.lineTo(i15 - this.mSkewTargetX4, this.mContentBottom + this.mSkewTargetY4);
                float f12 = i15 - this.mSkewCtrlX3;
                float f12y = this.mContentBottom;
                path2.quadTo(f12, f12y, i15 - this.mSkewTargetX5, f12y);
            }
            path2.close();
            RectF rectF = new RectF((float) this.mContentLeft, (float) this.mContentTop, (float) this.mContentRight, (float) this.mContentBottom);
            // The rounded body is rebuilt around the new content rect, with the skewed arrow
            // appended as a second contour.
            this.mBubblePath = HnCurvatureRoundUtils.getRoundPathWithType(this.mContext, (Path) null, HnCurvatureRoundUtils.getWidgetsRoundType(this), rectF, (float) this.mBubbleRadius);
            this.mBubblePath.addPath(path2);
        } else {
            // A nonzero ratio is converted to pixels from the available offset, so 0.5 of 100
            // gives 50.
            int availableOffset = getArrowAvailableOffset();
            if (Float.compare(this.mArrowOffsetRatio, 0.0f) != 0) {
                this.mArrowOffsetPx = (int) (this.mArrowOffsetRatio * availableOffset);
            }
            // An offset too large for the bubble, including the Integer.MAX_VALUE default,
            // switches to auto-fit. The bubble is centered on the anchor and pushed back inside
            // the screen, and the arrow moves the opposite way by up to the available offset.
            if (Math.abs(this.mArrowOffsetPx) > availableOffset) {
                int availableOffset2 = getArrowAvailableOffset();
                if (this.mArrowVertical) {
                    int halfWidth = this.mBubbleWidth / 2;
                    // i3 and i4 are the spare room to the left and right of a centered bubble,
                    // where a negative value means overflow. The decoration width is subtracted on
                    // the side where the decoration sits.
                    int i3 = this.mAnchorCenterX - halfWidth - this.mSafeInsetPadding[0] - this.mEdgeSpace;
                    int i4 = this.mAvailableSize[0] - this.mAnchorCenterX - halfWidth - this.mSafeInsetPadding[2] - this.mEdgeSpace;
                    if (isInwardFoldDecoMode() && this.mAnchorCenterY > this.mScreenHeight - getDecoHeight() && this.mRotation == 0
                            || isInwardFoldDecoMode() && this.mRotation == 3 && isOverlappingDeco()) {
                        i3 = this.mAnchorCenterX - (getDecoRegion().right - getDecoRegion().left) - this.mBubbleWidth / 2 - this.mSafeInsetPadding[0] - this.mEdgeSpace;
                    } else if (isInwardFoldDecoMode() && this.mRotation == 1 && this.mAnchorCenterY > this.mScreenHeight - getDecoHeight()
                            || isInwardFoldDecoMode() && this.mRotation == 2 && isOverlappingDeco()) {
                        i4 = this.mAvailableSize[0] - this.mAnchorCenterX - this.mBubbleWidth / 2 - this.mSafeInsetPadding[2] - this.mEdgeSpace - (getDecoRegion().right - getDecoRegion().left);
                    }
                    // With anchor x 100, width 300, no padding and edge 16, i3 = 100 - 150 - 16 =
                    // -66. With an available offset of 100, the arrow moves -66 and the bubble
                    // shifts +66, keeping the arrow over the anchor. When the overflow exceeds the
                    // available offset, the arrow stops at the limit but the bubble still shifts
                    // the full overflow.
                    if (i3 < 0) {
                        if (i3 + availableOffset2 >= 0) {
                            setArrowOffsetInternal(i3);
                        } else {
                            setArrowOffsetInternal(-availableOffset2);
                        }
                        this.mHorizontalArrowShift = -i3;
                    } else if (i4 < 0) {
                        if (i4 + availableOffset2 >= 0) {
                            setArrowOffsetInternal(-i4);
                        } else {
                            setArrowOffsetInternal(availableOffset2);
                        }
                        this.mHorizontalArrowShift = i4;
                    } else {
                        setArrowOffsetInternal(0);
                        this.mHorizontalArrowShift = 0;
                    }
                } else {
                    // LEFT and RIGHT arrows do the same along y. On inward-fold layouts, the room
                    // at the bottom or top can also lose the decoration height.
                    int halfHeight = this.mBubbleHeight / 2;
                    int i7 = this.mAnchorCenterY - halfHeight - this.mSafeInsetPadding[1] - this.mEdgeSpace;
                    int i8 = this.mAvailableSize[1] - this.mAnchorCenterY - halfHeight - this.mSafeInsetPadding[3] - this.mEdgeSpace;
                    int i9 = this.mHorizontalArrowThreshold;
                    int i10 = this.mSafeInsetPadding[0] + i9;
                    int rightBound = this.mAvailableSize[0] - i9 - this.mSafeInsetPadding[2];
                    boolean clampBottom;
                    // The bottom clamp starts when the bubble's current bottom reaches the
                    // decoration band in rotation 0 or 1, the anchor center is above that band,
                    // and the anchor x lies outside the central range between the horizontal
                    // thresholds.
                    if (isInwardFoldDecoMode() && getBottom() >= this.mScreenHeight - getDecoHeight() && this.mRotation == 0
                            && this.mAnchorCenterY <= this.mScreenHeight - getDecoHeight()
                            && (this.mAnchorCenterX < i10 || this.mAnchorCenterX > rightBound)) {
                        this.mBottomArrowClamped = true;
                        clampBottom = true;
                    } else if (isInwardFoldDecoMode() && getBottom() >= this.mScreenHeight - getDecoHeight() && this.mRotation == 1
                            && this.mAnchorCenterY <= this.mScreenHeight - getDecoHeight()) {
                        if (this.mAnchorCenterX < i10 || this.mAnchorCenterX > rightBound) {
                            this.mBottomArrowClamped = true;
                            clampBottom = true;
                        } else {
                            clampBottom = false;
                        }
                    } else {
                        clampBottom = false;
                    }
                    // While the clamp is active, the room below also subtracts the decoration
                    // height. It is released once the anchor center moves into the decoration band
                    // and passes either threshold test.
                    if (clampBottom || this.mBottomArrowClamped) {
                        i8 = this.mAvailableSize[1] - this.mAnchorCenterY - this.mBubbleHeight / 2 - this.mSafeInsetPadding[3] - this.mEdgeSpace - getDecoHeight();
                        if (this.mAnchorCenterY > this.mScreenHeight - getDecoHeight() && this.mAnchorCenterX >= this.mHorizontalArrowThreshold + this.mSafeInsetPadding[0]) {
                            this.mBottomArrowClamped = false;
                        }
                        if (this.mAnchorCenterY > this.mScreenHeight - getDecoHeight() && this.mAnchorCenterX <= this.mAvailableSize[0] - this.mHorizontalArrowThreshold - this.mSafeInsetPadding[2]) {
                            this.mBottomArrowClamped = false;
                        }
                    }
                    int i12 = this.mHorizontalArrowThreshold;
                    int i13 = this.mSafeInsetPadding[0] + i12;
                    int rightBound2 = this.mAvailableSize[0] - i12 - this.mSafeInsetPadding[2];
                    boolean clampTop;
                    // The top clamp is the counterpart for rotations 3 and 2, tested against the
                    // decoration height measured from the top.
                    if (isInwardFoldDecoMode() && getTop() >= getDecoHeight() && this.mRotation == 3
                            && this.mAnchorWindowRect.top - this.mArrowPointSpace >= getDecoHeight()
                            && (this.mAnchorCenterX < i13 || this.mAnchorCenterX > rightBound2)) {
                        this.mTopArrowClamped = true;
                        clampTop = true;
                    } else if (isInwardFoldDecoMode() && getTop() >= getDecoHeight() && this.mRotation == 2
                            && this.mAnchorCenterY >= getDecoHeight()) {
                        if (this.mAnchorCenterX < i13 || this.mAnchorCenterX > rightBound2) {
                            this.mTopArrowClamped = true;
                            clampTop = true;
                        } else {
                            clampTop = false;
                        }
                    } else {
                        clampTop = false;
                    }
                    if (clampTop || this.mTopArrowClamped) {
                        i7 = this.mAnchorCenterY - this.mBubbleHeight / 2 - this.mSafeInsetPadding[1] - this.mEdgeSpace - getDecoHeight();
                        if (this.mAnchorWindowRect.top - this.mArrowPointSpace < getDecoHeight() && this.mAnchorCenterX >= this.mHorizontalArrowThreshold + this.mSafeInsetPadding[0]) {
                            this.mTopArrowClamped = false;
                        }
                        if (this.mAnchorWindowRect.top - this.mArrowPointSpace < getDecoHeight() && this.mAnchorCenterX <= this.mAvailableSize[0] - this.mHorizontalArrowThreshold - this.mSafeInsetPadding[2]) {
                            this.mTopArrowClamped = false;
                        }
                    }
                    // Same clamping rule as for vertical arrows: the arrow moves up to the
                    // available offset and the bubble shifts by the full overflow.
                    if (i7 < 0) {
                        if (i7 + availableOffset2 >= 0) {
                            setArrowOffsetInternal(i7);
                        } else {
                            setArrowOffsetInternal(-availableOffset2);
                        }
                        this.mVerticalArrowShift = -i7;
                    } else if (i8 < 0) {
                        if (i8 + availableOffset2 >= 0) {
                            setArrowOffsetInternal(-i8);
                        } else {
                            setArrowOffsetInternal(availableOffset2);
                        }
                        this.mVerticalArrowShift = i8;
                    } else {
                        setArrowOffsetInternal(0);
                        this.mVerticalArrowShift = 0;
                    }
                }
            } else {
                int offset;
                // Explicit offsets on TOP/BOTTOM arrows are negated in RTL, so a start-relative
                // offset flips sides.
                if (this.mRtl && this.mSupportRtl && this.mArrowVertical) {
                    offset = -this.mArrowOffsetPx;
                } else {
                    offset = this.mArrowOffsetPx;
                }
                // With an offset, the path is built first, and computeArrowShift then moves the
                // bubble by minus the offset plus any edge overflow.
                if (offset != 0) {
                    setArrowOffsetInternal(offset);
                    computeArrowShift();
                } else {
                    // With zero offset, the shift is computed first and the arrow is drawn at
                    // minus that shift, so it stays over the anchor when the bubble is pushed off
                    // center. mArrowOffset is then set back to 0, so the pivot below stays at the
                    // bubble center.
                    computeArrowShift();
                    setArrowOffsetInternal(offset - (this.mArrowVertical ? this.mHorizontalArrowShift : this.mVerticalArrowShift));
                    this.mArrowOffset = offset;
                }
            }
            // LEFT places the bubble just past the anchor's right edge plus point space, centered
            // vertically on the anchor. Both coordinates include the shifts, and the pivot sits at
            // the arrow so scaling grows out of it.
            switch (this.mArrowDirection) {
                case LEFT:
                    this.mBubbleLeft = (this.mAnchorFixed ? this.mFixedAnchorX : (int) this.mAnchorWindowRect.right) + this.mHorizontalArrowShift + this.mArrowPointSpace + 0;
                    if (this.mRtl) {
                        int availableWidth = this.mAvailableSize[0];
                    }
                    this.mBubbleTop = this.mAnchorCenterY - this.mBubbleHeight / 2 + this.mVerticalArrowShift + 0;
                    setPivotX(0.0f);
                    setPivotY((float) ((this.mBubbleHeight / 2) + this.mArrowOffset));
                    break;
                // TOP centers the bubble on the anchor x plus the horizontal shift and places it
                // below the anchor bottom plus point space.
                case TOP: {
                    int halfWidth = this.mBubbleWidth / 2;
                    this.mBubbleLeft = this.mAnchorCenterX - halfWidth + this.mHorizontalArrowShift + 0;
                    if (this.mRtl) {
                        int availableWidth = this.mAvailableSize[0];
                    }
                    this.mBubbleTop = (this.mAnchorFixed ? this.mFixedAnchorY : (int) this.mAnchorWindowRect.bottom) + this.mVerticalArrowShift + this.mArrowPointSpace + 0;
                    setPivotX((float) (halfWidth + this.mArrowOffset));
                    setPivotY(0.0f);
                    break;
                }
                // RIGHT ends the bubble point space before the anchor's left edge and pivots at
                // its right side.
                case RIGHT: {
                    int anchorLeft = this.mAnchorFixed ? this.mFixedAnchorX : (int) this.mAnchorWindowRect.left;
                    int bubbleWidth = this.mBubbleWidth;
                    this.mBubbleLeft = anchorLeft - bubbleWidth + this.mHorizontalArrowShift - this.mArrowPointSpace + 0;
                    if (this.mRtl) {
                        int availableWidth = this.mAvailableSize[0];
                    }
                    this.mBubbleTop = this.mAnchorCenterY - this.mBubbleHeight / 2 + this.mVerticalArrowShift + 0;
                    setPivotX((float) bubbleWidth);
                    setPivotY((float) ((this.mBubbleHeight / 2) + this.mArrowOffset));
                    break;
                }
                // BOTTOM ends the bubble point space above the anchor top and pivots at its bottom
                // edge.
                case BOTTOM: {
                    int halfWidth = this.mBubbleWidth / 2;
                    this.mBubbleLeft = this.mAnchorCenterX - halfWidth + this.mHorizontalArrowShift + 0;
                    if (this.mRtl) {
                        int availableWidth = this.mAvailableSize[0];
                    }
                    this.mBubbleTop = (this.mAnchorFixed ? this.mFixedAnchorY : (int) this.mAnchorWindowRect.top) - this.mBubbleHeight + this.mVerticalArrowShift - this.mArrowPointSpace + 0;
                    setPivotX((float) (halfWidth + this.mArrowOffset));
                    setPivotY((float) this.mBubbleHeight);
                    break;
                }
                default:
                    break;
            }
        }
        // Per-pass flags and shifts are cleared, and end() jumps any running show animation to its
        // final state.
        this.mArrowInRange = false;
        this.mArrowOnLeft = false;
        this.mHorizontalArrowShift = 0;
        this.mVerticalArrowShift = 0;
        this.mScaleAnimator.end();
        this.mAlphaAnimator.end();
    }

    /**
     * Refreshes the column helper so later width suggestions follow the new configuration.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.mColumnHelper.setColumnType(16);
        this.mColumnHelper.updateConfiguration(this.mContext, false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                if (outline == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return;
                }
                outline.setPath(HnBubbleFrameLayout.this.mBubblePath);
            }
        });
        super.onDraw(canvas);
        // With blur on, the bubble area is clipped out so the shadow appears only outside the
        // body; without blur, the shadow is drawn directly under the fill.
        if (this.mShadowEnabled && this.mBlurClipPath != null && this.mBlurStatus) {
            canvas.save();
            canvas.clipOutPath(this.mBubblePath);
            canvas.drawPath(this.mBubblePath, this.mShadowPaint);
            canvas.restore();
        } else if (this.mShadowEnabled) {
            canvas.drawPath(this.mBubblePath, this.mShadowPaint);
        }
        // The fill is drawn with a 0.1 stroke added around the path.
        this.mFillPaint.setStrokeWidth(0.1f);
        this.mFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(this.mBubblePath, this.mFillPaint);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // Turns off the parent's child and padding clipping, so drawing past this view's bounds,
        // such as the shadow, still shows.
        super.onLayout(z, i, i2, i3, i4);
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).setClipChildren(false);
            ((ViewGroup) parent).setClipToPadding(false);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size;
        if (this.mColumnEnabled) {
            this.mColumnHelper.setColumnType(16);
            this.mColumnHelper.updateConfiguration(this.mContext, false);
            int size2 = View.MeasureSpec.getSize(i);
            int mode = View.MeasureSpec.getMode(i);
            int columnSuggestWidth = getColumnSuggestWidth();
            if (columnSuggestWidth >= 0 && columnSuggestWidth <= size2) {
                size2 = columnSuggestWidth;
            }
            if (this.mMaxWidth > 0 && size2 > this.mMaxWidth) {
                size2 = this.mMaxWidth;
            }
            if (this.mHorizontalLimit > 0 && size2 > this.mHorizontalLimit) {
                size2 = this.mHorizontalLimit;
            }
            int iMakeMeasureSpec = View.MeasureSpec.makeMeasureSpec(size2, mode);
            int size3 = View.MeasureSpec.getSize(i2);
            int mode2 = View.MeasureSpec.getMode(i2);
            if (this.mVerticalLimit > 0 && size3 > this.mVerticalLimit) {
                size = this.mVerticalLimit;
            } else {
                size = size3;
            }
            super.onMeasure(iMakeMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.max(size, this.mMinHeight), mode2));
        } else {
            super.onMeasure(i, i2);
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int i3 = this.mArrowVertical ? this.mVerticalMinWidth : this.mHorizontalMinWidth;
        if (this.mMinWidthOverride != -1) {
            i3 = this.mMinWidthOverride;
        }
        int minHeight = this.mMinHeightOverride;
        if (minHeight == -1) {
            minHeight = this.mMinHeight;
        }
        // mMinHeight takes the override value, so getMinHeight and calculateLayout see it from
        // then on; setting the override back to -1 later keeps the last value.
        this.mMinHeight = minHeight;
        if (measuredWidth < i3 || measuredHeight < minHeight) {
            boolean resetOffset = this.mArrowVertical && measuredWidth < i3 || !this.mArrowVertical && measuredHeight < this.mMinHeight;
            if (measuredWidth < i3) {
                measuredWidth = i3;
            }
            if (measuredHeight < minHeight) {
                measuredHeight = minHeight;
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
            if (resetOffset) {
                setArrowOffsetInternal(0);
            }
        }
    }

    /**
     * Reads the Bundle written by onSaveInstanceState: the arrow offset, restored only when its
     * key is present, and the wrapped parent state. Any other parcelable goes straight to the
     * parent, and a BadParcelableException is logged.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof Bundle)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        Bundle bundle = (Bundle) parcelable;
        try {
            if (bundle.containsKey("arrow_position")) {
                this.mArrowOffset = bundle.getInt("arrow_position", -1);
            }
            Parcelable parcelable2 = bundle.getParcelable("instanceState");
            if (parcelable2 != null) {
                super.onRestoreInstanceState(parcelable2);
            }
        } catch (BadParcelableException unused) {
            HwWidgetLogger.error("HnBubbleFrameLayout", "Parcelable, onRestoreInstanceState error", null);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        try {
            bundle.putParcelable("instanceState", super.onSaveInstanceState());
            bundle.putInt("arrow_position", this.mArrowOffset);
        } catch (BadParcelableException unused) {
            HwWidgetLogger.error("HnBubbleFrameLayout", "Parcelable, onSaveInstanceState error", null);
        }
        return bundle;
    }

    /**
     * When true and no orientation is pinned, calculateLayout judges portrait by window aspect
     * (width <= height) instead of rotation.
     */
    public void setActivityIsEmbedded(boolean z) {
        this.mActivityEmbedded = z;
    }

    public void setApplySafeInsets(boolean z) {
        this.mApplySafeInsets = z;
    }

    /**
     * True zeroes the requested offset and redraws the arrow centered. False leaves the current
     * offset unchanged.
     */
    public void setArrowInCenter(boolean z) {
        if (z) {
            this.mArrowOffsetPx = 0;
            boolean rtl = this.mRtl;
            setArrowOffsetInternal(0);
        }
    }

    /**
     * Multiplier applied to the fill alpha in setBubbleAlpha while blur is on.
     */
    public void setBackgroundAlpha(float f) {
        this.mBackgroundAlpha = f;
    }

    /**
     * Grades 100 to 107 inclusive create a new blur controller and reapply the current blur
     * status. Any other value only resets the grade to -1, which lets setViewBlurEnable pick one
     * by night mode.
     */
    public void setBlurGrade(int i) {
        if (100 <= i && i <= 107) {
            this.mBlurGrade = i;
            this.mBlurSwitch = new ImmersiveEffectController(getContext(), this, this.mBlurGrade, false);
            this.mBlurInitialized = true;
            setViewBlurEnable(getBlurStatus());
            return;
        }
        this.mBlurGrade = -1;
    }

    public void setBlurPaintPercentage(float f) {
    }

    /**
     * Only records the flag; setViewBlurEnable both records it and drives the blur controller.
     */
    public void setBlurStatus(boolean z) {
        this.mBlurStatus = z;
    }

    public void setBluredPressPaintPercentage(float f) {
    }

    /**
     * Scales the fill alpha by f, and also by mBackgroundAlpha when blur is on, capped at 255. f
     * of 0.5 gives 127 without blur, and 51 with blur and a background alpha of 0.4. The shadow
     * becomes black at the masked shadow alpha times f, and every child gets alpha f.
     */
    public void setBubbleAlpha(float f) {
        int iF = 255;
        int i = (int) (255 * f * (getBlurStatus() ? this.mBackgroundAlpha : 1.0f));
        if (i < 255) {
            iF = i;
        }
        this.mFillPaint.setAlpha(iF);
        this.mShadowPaint.setShadowLayer(this.mShadowElevation, this.mShadowOffsetX, this.mShadowOffsetY, ((int) ((this.mShadowAlpha & 0xFF) * f)) << 24);
        for (int i2 = 0; i2 < getChildCount(); i2++) {
            getChildAt(i2).setAlpha(f);
        }
    }

    /**
     * Used the next time setIsPressed(true) runs.
     */
    public void setClickEffectColor(int i) {
        this.mClickEffectColor = i;
    }

    /**
     * Blend mode of the color filter used when setIsPressed computes the pressed fill color.
     */
    public void setColorBlendMode(PorterDuff.Mode mode) {
        this.mColorBlendMode = mode;
    }

    public void setConfigChangeWhetherRebuild(boolean z) {
        this.mConfigChangeRebuild = z;
    }

    /**
     * Calls to calculateLayout replace this with the Activity's cutout mode whenever the context
     * is an Activity.
     */
    public void setCutoutMode(int i) {
        this.mCutoutMode = i;
    }

    /**
     * Inner edge threshold: anchors closer to the edge than this get a side arrow in AUTO, and the
     * fold clamps use it for their edge tests.
     */
    public void setHorizontalArrowThreshold(int i) {
        this.mHorizontalArrowThreshold = i;
    }

    /**
     * Without blur, pressing blends mClickEffectColor over mBubbleColor on a one-pixel bitmap and
     * uses the result as the fill; release restores mBubbleColor. With blur, the fill becomes the
     * click color at alpha 12 while pressed and fully transparent on release.
     */
    public void setIsPressed(boolean z) {
        if (!this.mBlurStatus) {
            if (z) {
                int i = this.mBubbleColor;
                int i2 = this.mClickEffectColor;
                PorterDuff.Mode mode = this.mColorBlendMode;
                Paint paint = new Paint();
                Paint paint2 = new Paint();
                paint.setColor(i);
                paint.setStyle(Paint.Style.FILL);
                paint2.setColor(i2);
                paint2.setStyle(Paint.Style.FILL);
                // Blend the bubble color with the click effect color on a single pixel.
                Bitmap bitmapCreateBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapCreateBitmap);
                canvas.drawRect(0.0f, 0.0f, 1.0f, 1.0f, paint);
                canvas.drawRect(0.0f, 0.0f, 1.0f, 1.0f, paint2);
                // Before the pixel is read, the bitmap is drawn onto its own canvas through a
                // color filter built from transparent black and mColorBlendMode.
                paint.setColorFilter(new PorterDuffColorFilter(0, mode));
                canvas.drawBitmap(bitmapCreateBitmap, 0.0f, 0.0f, paint);
                this.mFillPaint.setColor(bitmapCreateBitmap.getPixel(0, 0));
            } else {
                this.mFillPaint.setColor(this.mBubbleColor);
            }
        } else if (z) {
            this.mFillPaint.setColor(this.mClickEffectColor);
            this.mFillPaint.setAlpha(12);
        } else {
            this.mFillPaint.setAlpha(0);
        }
        invalidate();
    }

    /**
     * Takes effect at the next onMeasure; -1 means the resource minimum is used.
     */
    public void setMinHeight(int i) {
        this.mMinHeightOverride = i;
    }

    /**
     * Takes effect at the next onMeasure; -1 means the minimum for the current arrow axis is used.
     */
    public void setMinWidth(int i) {
        this.mMinWidthOverride = i;
    }

    /**
     * Once called, mHasSafeInsets stays true. Passing null makes calculateLayout fall back to the
     * rotated screen insets.
     */
    public void setSafeInsets(Rect rect) {
        this.mHasSafeInsets = true;
        this.mSafeInsets = rect;
    }

    /**
     * Outer edge of the skew band: anchors between the horizontal threshold and this distance from
     * an edge get a skewed arrow.
     */
    public void setSkewArrowThreshold(int i) {
        this.mSkewArrowThreshold = i;
    }

    /**
     * Returns without change when blur is unsupported or the blur outline class lacks
     * setAlpha(float). Otherwise it records the status, picks a default grade by night mode when
     * none is set, creates the controller if there is none, and switches blur on or off.
     */
    public void setViewBlurEnable(boolean z) {
        if (!ImmersiveEffectController.isBlurSupported(getContext())) {
            return;
        }
        if (!ReflectUtils.hasMethod("setAlpha", new Class[]{Float.TYPE}, "com.hihonor.android.graphics.BlurOutlineEx")) {
            return;
        }
        setBlurStatus(z);
        int uiMode = getContext().getResources().getConfiguration().uiMode;
        getContext().getResources().getConfiguration();
        int nightMode = uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Without a grade from setBlurGrade, night mode picks 105 and other modes pick 101.
        if (this.mBlurGrade == -1) {
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                this.mBlurGrade = 105;
            } else {
                this.mBlurGrade = 101;
            }
        }
        if (this.mBlurSwitch == null) {
            this.mBlurSwitch = new ImmersiveEffectController(getContext(), this, this.mBlurGrade, false);
        }
        // Enabling makes the controller run initBlur again. The tooltip background color is
        // applied only when setBlurGrade never accepted a grade.
        if (z) {
            ImmersiveEffectController immersiveEffectController = this.mBlurSwitch;
            immersiveEffectController.blurInitialized = false;
            immersiveEffectController.initBlur();
            if (!this.mBlurInitialized) {
                this.mBlurSwitch.setBlurColor(this.mContext.getResources().getColor(R.color.magic_color_tooltips_bg));
            }
        }
        this.mBlurSwitch.setBlurEnabled(z);
        setColorContrastEnhance(z);
    }

    /**
     * Pins the orientation for calculateLayout, so embedding and rotation no longer decide it.
     */
    public void setWhetherPortrait(boolean z) {
        this.mPortraitSet = true;
        this.mWhetherPortrait = z;
    }
}
